package org.lannorio.apps.openteam.service.model.v7.team.project;

import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.models.business.v2.planning.period.LinkedPlanPeriod;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.validation.InvalidValueException;
import org.lannorio.value.validation.MissingValueException;

/**
 * A sub-project
 */
@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public class Subproject extends LinkedPlanPeriod {
	/** SerialVersionUid */
	private static final long serialVersionUID = 1L;

	/**
	 * A Project may not have a parent sub-project. A non-null value is rejected only when the
	 * object is a Project. A null value, or any other Subproject, passes.
	 */
	@AttributeValidator(attributeName = PROPERTY_PARENT_SUB_PROJECT)
	public static final class ParentSubProjectValidator implements IAttributeValidator<Subproject> {
		/** SerialVersionUid */
		private static final long serialVersionUID = 1L;

		/**
		 * 	{@inheritDoc}
		 */
		@Override
		public Throwable check(
				Subproject object,
				IAttributeDefinition<Subproject, ?> attributeDefinition,
				Object value) {
			// A null result means the value is accepted.
			Throwable result = null;

			if ((object instanceof Project) && (value != null)) {
				// The returned error is an InvalidValueException that also carries a
				// MissingValueException. Both are named after the attribute, so callers see the
				// parentSubProject name on either one.
				result = new InvalidValueException(attributeDefinition.getName(), new MissingValueException(attributeDefinition.getName()));
			}

			return result;
		}
	}

	/** Property name */
	public static final String PROPERTY_ABBREVIATION = "abbreviation";

	/** Property name */
	public static final String PROPERTY_DESCRIPTION = "description";

	/** Property name */
	public static final String PROPERTY_NAME = "name";

	/** Property name */
	public static final String PROPERTY_PARENT_SUB_PROJECT = "parentSubProject";

	/** Property name */
	public static final String PROPERTY_PROJECT_PHASES = "projectPhases";

	/** Property name */
	public static final String PROPERTY_SUBPROJECTS = "subprojects";

	/** Property name */
	public static final String PROPERTY_TRACKING_SYSTEM_ID = "trackingSystemId";

	/** Abbreviation of name */
	@StringValidator(regex = "^[0-9A-Z_]+$", maxLength = 32, minLength = 1)
	@Value(editable = true, identifying = true)
	private String abbreviation;

	/** Description */
	@StringValidator(regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$", maxLength = 4096, minLength = 1)
	@Value(editable = true)
	private String description;

	/** Name */
	@StringValidator(regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$", maxLength = 128, minLength = 1)
	@Value(editable = true, identifying = true, nullable = false)
	private String name;

	/** Parent subproject */
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = Subproject.class, relationType = RelationType.ManyToOne)
	private Subproject parentSubProject;

	/** Phases of subproject */
	@Relation(editable = true, referenceType = ProjectPhase.class, relationType = RelationType.OneToMany)
	private List<ProjectPhase> projectPhases;

	/** Subprojects of subprojects */
	@Relation(editable = true, referenceType = Subproject.class, relationType = RelationType.OneToMany)
	private List<Subproject> subprojects;

	/** Id in an external system */
	@StringValidator(regex = "^[A-Z0-9]{1,32}$", maxLength = 32)
	@Value(editable = true, identifying = true)
	private String trackingSystemId;

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void completeClone(Object clone) throws CloneNotSupportedException {
		// Inherited state is copied first, then the fields of this class. The parent is assigned
		// by reference, so the clone and the original point to the same parent object. The two
		// lists go through CollectionUtilities.createClone instead.
		super.completeClone(clone);

		((Subproject) clone).abbreviation = this.abbreviation;
		((Subproject) clone).description = this.description;
		((Subproject) clone).name = this.name;
		((Subproject) clone).parentSubProject = this.parentSubProject;
		((Subproject) clone).projectPhases = CollectionUtilities.createClone(this.projectPhases);
		((Subproject) clone).subprojects = CollectionUtilities.createClone(this.subprojects);
		((Subproject) clone).trackingSystemId = this.trackingSystemId;
	}

	/**
	 * Getter for abbreviation
	 * @return Value of abbreviation
	 */
	public final String getAbbreviation() {
		return this.abbreviation;
	}

	/**
	 * Getter for description
	 * @return Value of description
	 */
	public final String getDescription() {
		return this.description;
	}

	/**
	 * Getter for name
	 * @return Value of name
	 */
	public final String getName() {
		return this.name;
	}

	/**
	 * Getter for parentSubProject
	 * @return Value of parentSubProject
	 */
	public final Subproject getParentSubProject() {
		return this.parentSubProject;
	}

	/**
	 * Getter for projectPhases
	 * @return Value of projectPhases
	 */
	public final List<ProjectPhase> getProjectPhases() {
		// This returns the held list itself. Changes made through it change this sub-project.
		return this.projectPhases;
	}

	/**
	 * Getter for subprojects
	 * @return Value of subprojects
	 */
	public final List<Subproject> getSubprojects() {
		// This returns the held list itself. Nothing here keeps the children's parentSubProject in
		// step with this list.
		return this.subprojects;
	}

	/**
	 * Getter for trackingSystemId
	 * @return Value of trackingSystemId
	 */
	public final String getTrackingSystemId() {
		return this.trackingSystemId;
	}

	/**
	 * Setter for abbreviation
	 * @param value Value for property abbreviation
	 */
	public final void setAbbreviation(String value) {
		this.abbreviation = value;
	}

	/**
	 * Setter for description
	 * @param value Value for property description
	 */
	public final void setDescription(String value) {
		this.description = value;
	}

	/**
	 * Setter for name
	 * @param value Value for property name
	 */
	public final void setName(String value) {
		this.name = value;
	}

	/**
	 * Setter for parentSubProject
	 * @param value Value for property parentSubProject
	 */
	public final void setParentSubProject(Subproject value) {
		// Only this side of the relation is set. The parent's subprojects list is not updated, so
		// both sides must be maintained separately.
		this.parentSubProject = value;
	}

	/**
	 * Setter for projectPhases
	 * @param value Value for property projectPhases
	 */
	public final void setProjectPhases(List<ProjectPhase> value) {
		// The given list is stored as is, so the caller and this object share it afterwards.
		this.projectPhases = value;
	}

	/**
	 * Setter for subprojects
	 * @param value Value for property subprojects
	 */
	public final void setSubprojects(List<Subproject> value) {
		// The given list is stored as is. The parentSubProject of the listed children is left
		// unchanged.
		this.subprojects = value;
	}

	/**
	 * Setter for trackingSystemId
	 * @param value Value for property trackingSystemId
	 */
	public final void setTrackingSystemId(String value) {
		this.trackingSystemId = value;
	}

}
