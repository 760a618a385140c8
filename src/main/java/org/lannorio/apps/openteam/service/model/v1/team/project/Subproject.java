/*
 * Groups project phases under a named part of a project, holding a color, a description, a
 * required project reference and its list of phases. Its completeClone differs from
 * ProjectPhase's: it clones the referenced project instead of sharing it. It also gives the clone
 * a phase list built by CollectionUtilities.createClone.
 */
package org.lannorio.apps.openteam.service.model.v1.team.project;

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
	extends AbstractUuidIdentifiedEntity
{

	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_COLOR = "color";
	/**
	 * Each alternateName here equals its PROPERTY_ constant, which is also the field's own name.
	 */
	@Value(defaultValue = "#C0C0C0", editable = true, alternateName = PROPERTY_COLOR, nullable = false)
	private Color color;

	public static final String PROPERTY_DESCRIPTION = "description";
	@StringValidator(maxLength = 128, minLength = 1)
	@Value(editable = true, alternateName = PROPERTY_DESCRIPTION, nullable = false)
	private String description;

	public static final String PROPERTY_NAME = "name";
	/**
	 * Identifying and required, 1 to 128 characters, with the same edge-whitespace pattern that
	 * ProjectPhaseKind uses.
	 */
	@StringValidator(maxLength = 128,
		minLength = 1,
		regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(editable = true, identifying = true, alternateName = PROPERTY_NAME, nullable = false)
	private String name;

	public static final String PROPERTY_PROJECT = "project";
	/**
	 * The reference validator refuses a missing project, whereas ProjectPhase's own project link
	 * carries no such rule.
	 */
	@ReferenceValidator(nullable = false)
	@Relation(associationType = AssociationType.Aggregation,
		editable = true,
		alternateName = PROPERTY_PROJECT,
		referenceType = Project.class,
		relationType = RelationType.ManyToOne)
	private Project project;

	public static final String PROPERTY_PROJECT_PHASES = "projectPhases";
	/**
	 * ProjectPhase keeps a subproject back-reference, but setProjectPhases only stores the list
	 * and never updates each phase's subproject.
	 */
	@Relation(editable = true,
		alternateName = PROPERTY_PROJECT_PHASES,
		referenceType = ProjectPhase.class,
		relationType = RelationType.OneToMany)
	private List<ProjectPhase> projectPhases;


	@Override
	protected void completeClone(final Object clone)
		throws CloneNotSupportedException
	{

		super.completeClone(clone);

		((Subproject) clone).color = this.color;
		((Subproject) clone).description = this.description;
		((Subproject) clone).name = this.name;
		// Guards the clone() call, which would throw on a null project; a null project stays null
		// in the clone.
		if (this.project == null)
		{
			((Subproject) clone).project = null;
		}
		else
		{
			((Subproject) clone).project = (Project) this.project.clone();
		}
		((Subproject) clone).projectPhases = CollectionUtilities.createClone(this.projectPhases);
	}

	public Color getColor()
	{
		return this.color;
	}

	public String getDescription()
	{
		return this.description;
	}

	public String getName()
	{
		return this.name;
	}

	public Project getProject()
	{
		return this.project;
	}

	public List<ProjectPhase> getProjectPhases()
	{
		return this.projectPhases;
	}

	public void setColor(final Color value)
	{
		this.color = value;

	}

	public void setDescription(final String value)
	{
		this.description = value;

	}

	public void setName(final String value)
	{
		this.name = value;

	}

	public void setProject(final Project value)
	{
		this.project = value;

	}

	public void setProjectPhases(final List<ProjectPhase> value)
	{
		this.projectPhases = value;

	}

}
