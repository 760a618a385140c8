/*
 * Represents a deprecated subproject with a name, a description, a color, a required owning
 * project and its project phases. Field rules are declared through annotations. completeClone
 * gives the clone its own copy of the project and a copy of the phase list made by
 * CollectionUtilities.createClone.
 */
package org.lannorio.apps.openteam.service.model.v2.team.project;

import java.awt.Color;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

@Deprecated
public final class Subproject
		extends
			AbstractUuidIdentifiedEntity {
	private final static long serialVersionUID = 1L;

	public final static String PROPERTY_COLOR = "color";
	public final static String PROPERTY_DESCRIPTION = "description";
	public final static String PROPERTY_NAME = "name";
	public final static String PROPERTY_PROJECT = "project";
	public final static String PROPERTY_PROJECT_PHASES = "projectPhases";

	/**
	 * A color is required. When none is supplied, the annotation names a default value.
	 */
	@Value(defaultValue = "#C0C0C0", editable = true, alternateName = Subproject.PROPERTY_COLOR, nullable = false)
	private Color color;

	/**
	 * The description is required and limited to 1 to 128 characters, with no pattern.
	 */
	@StringValidator(maxLength = 128, minLength = 1)
	@Value(editable = true, alternateName = Subproject.PROPERTY_DESCRIPTION, nullable = false)
	private String description;

	/**
	 * The name is the identifying value, with the same length limit as the description plus a
	 * pattern.
	 */
	@StringValidator(maxLength = 128, minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(editable = true, identifying = true, alternateName = Subproject.PROPERTY_NAME, nullable = false)
	private String name;

	/**
	 * ReferenceValidator and nullable = false both require a project to be set.
	 */
	@ReferenceValidator(nullable = false)
	@Relation(associationType = AssociationType.Aggregation, editable = true, alternateName = Subproject.PROPERTY_PROJECT, referenceType = Project.class, relationType = RelationType.ManyToOne)
	private Project project;

	@Relation(editable = true, alternateName = Subproject.PROPERTY_PROJECT_PHASES, referenceType = ProjectPhase.class, relationType = RelationType.OneToMany)
	private List<ProjectPhase> projectPhases;

	public Subproject() {
		super();
	}

	@Override
	protected void completeClone(final Object clone)
			throws CloneNotSupportedException {
		super.completeClone(clone);

		((Subproject) clone).color = this.color;
		((Subproject) clone).description = this.description;
		((Subproject) clone).name = this.name;

		// The project is cloned rather than shared, unlike in ProjectPhase, so the clone's project
		// is a separate object. The null check avoids calling clone on a missing project, which
		// would throw a NullPointerException.
		if (project == null) {
			((Subproject) clone).project = null;
		} else {
			((Subproject) clone).project =
					(Project) this.project.clone();
		}

		((Subproject) clone).projectPhases = CollectionUtilities
				.createClone(this.projectPhases);
	}

	public Color getColor() {
		return color;
	}

	public String getDescription() {
		return description;
	}

	public String getName() {
		return name;
	}

	public Project getProject() {
		return project;
	}

	/**
	 * Returns the internal list, not a copy.
	 */
	public List<ProjectPhase> getProjectPhases() {
		return this.projectPhases;
	}

	public void setColor(final Color value) {
		color = value;
	}

	public void setDescription(final String value) {
		description = value;
	}

	public void setName(final String value) {
		name = value;
	}

	public void setProject(final Project value) {
		project = value;
	}

	/**
	 * Stores the list as given. The subproject field of each ProjectPhase in it is not updated
	 * here.
	 */
	public void setProjectPhases(final List<ProjectPhase> value) {
		this.projectPhases = value;
	}
}
