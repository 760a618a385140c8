package org.lannorio.apps.openteam.service.model.v7.team.project;

import org.lannorio.models.business.v2.planning.period.PlanPhase;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * A phase of a project or sub-project
 */
@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class ProjectPhase extends PlanPhase {
	/** SerialVersionUid */
	private static final long serialVersionUID = 1L;

	/** Property name */
	public static final String PROPERTY_DESCRIPTION = "description";

	/** Property name */
	public static final String PROPERTY_PARENT_SUB_PROJECT = "parentSubProject";

	/** Property name */
	public static final String PROPERTY_SUMMARY = "summary";

	/** Description */
	@StringValidator(regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$", maxLength = 4096, minLength = 1)
	@Value(editable = true)
	private String description;

	/** Sub-project the phase belongs to */
	@ReferenceValidator(nullable = false)
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = Subproject.class, relationType = RelationType.ManyToOne)
	private Subproject parentSubProject;

	/** Summary */
	@StringValidator(regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$", maxLength = 255, minLength = 1)
	@Value(editable = true, nullable = false)
	private String summary;

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void completeClone(Object clone) throws CloneNotSupportedException {
		// Inherited state is copied first. The parent is shared by reference.
		super.completeClone(clone);

		((ProjectPhase) clone).description = this.description;
		((ProjectPhase) clone).parentSubProject = this.parentSubProject;
		((ProjectPhase) clone).summary = this.summary;
	}

	/**
	 * Getter for description
	 * @return Value of description
	 */
	public String getDescription() {
		return this.description;
	}

	/**
	 * Getter for parentSubProject
	 * @return Value of parentSubProject
	 */
	public Subproject getParentSubProject() {
		return this.parentSubProject;
	}

	/**
	 * Getter for summary
	 * @return Value of summary
	 */
	public String getSummary() {
		return this.summary;
	}

	/**
	 * Setter for description
	 * @param value Value for property description
	 */
	public void setDescription(String value) {
		this.description = value;
	}

	/**
	 * Setter for parentSubProject
	 * @param value Value for property parentSubProject
	 */
	public void setParentSubProject(Subproject value) {
		// Only this side of the relation is set; the parent's projectPhases list is not updated.
		this.parentSubProject = value;
	}

	/**
	 * Setter for summary
	 * @param value Value for property summary
	 */
	public void setSummary(String value) {
		this.summary = value;
	}

}
