/*
 * Models a named template whose children are either project phase templates or nested subproject
 * templates. Two attribute validators, one bound to each list attribute, run the same check, so a
 * template whose two lists both have content fails validation on whichever list is checked.
 * completeClone copies the name and builds both lists through CollectionUtilities.createClone
 * after the base class has copied its own state. The getters and setters hand the list fields out
 * and take them in as they are, with no copying.
 */
package org.lannorio.apps.openteam.service.model.v7.team.project;

import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.validation.InvalidValueException;

/**
 * Template for a subproject
 */
@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public class SubprojectTemplate extends AbstractUuidIdentifiedEntity {
	/** SerialVersionUid */
	private static final long serialVersionUID = 1L;

	/**
	 * Registered for the projectPhaseTemplates attribute; its check is identical to
	 * SubprojectTemplatesValidator's, so both attributes report the same conflict.
	 */
	@AttributeValidator(attributeName = PROPERTY_PROJECT_PHASE_TEMPLATES)
	public static final class ProjectPhaseTemplatesValidator implements IAttributeValidator<SubprojectTemplate> {
		/** SerialVersionUid */
		private static final long serialVersionUID = 1L;

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Throwable check(
				SubprojectTemplate object,
				IAttributeDefinition<SubprojectTemplate, ?> attributeDefinition,
				Object value) {
			Throwable result = null;

			// Reads both lists stored on the object and ignores the value argument. For example,
			// one phase template plus one subproject template makes both hasContent calls true and
			// yields an InvalidValueException carrying the attribute name, while a template with
			// content in only one list passes.
			if (CollectionUtilities.hasContent(object.projectPhaseTemplates) && CollectionUtilities.hasContent(object.subprojectTemplates)) {
				result = new InvalidValueException(attributeDefinition.getName());
			}

			// A null result means the attribute is accepted.
			return result;
		}
	}

	/**
	 * Bound to subprojectTemplates, so editing that list also catches the case where phase
	 * templates are already present.
	 */
	@AttributeValidator(attributeName = PROPERTY_SUBPROJECT_TEMPLATES)
	public static final class SubprojectTemplatesValidator implements IAttributeValidator<SubprojectTemplate> {
		/** SerialVersionUid */
		private static final long serialVersionUID = 1L;

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Throwable check(
				SubprojectTemplate object,
				IAttributeDefinition<SubprojectTemplate, ?> attributeDefinition,
				Object value) {
			Throwable result = null;

			// Same pair of tests as in the phase-template validator; if this condition changes,
			// both copies must change together or the two attributes would disagree.
			if (CollectionUtilities.hasContent(object.projectPhaseTemplates) && CollectionUtilities.hasContent(object.subprojectTemplates)) {
				result = new InvalidValueException(attributeDefinition.getName());
			}

			return result;
		}
	}

	/** Property name */
	public static final String PROPERTY_NAME = "name";

	/** Property name */
	public static final String PROPERTY_PROJECT_PHASE_TEMPLATES = "projectPhaseTemplates";

	/** Property name */
	public static final String PROPERTY_SUBPROJECT_TEMPLATES = "subprojectTemplates";

	/** Name of subproject template */
	@StringValidator(regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$", maxLength = 128, minLength = 1)
	@Value(editable = true, identifying = true, nullable = false)
	private String name;

	/** Templates of project phases of subproject template */
	@Relation(editable = true, referenceType = ProjectPhaseTemplate.class, relationType = RelationType.OneToMany)
	private List<ProjectPhaseTemplate> projectPhaseTemplates;

	/** Subproject templates of subproject template */
	@Relation(editable = true, referenceType = SubprojectTemplate.class, relationType = RelationType.OneToMany)
	private List<SubprojectTemplate> subprojectTemplates;

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void completeClone(Object clone) throws CloneNotSupportedException {
		// The base class copies its own state first; the fields below are then set on that same
		// clone object.
		super.completeClone(clone);

		((SubprojectTemplate) clone).name = this.name;
		((SubprojectTemplate) clone).projectPhaseTemplates = CollectionUtilities.createClone(this.projectPhaseTemplates);
		((SubprojectTemplate) clone).subprojectTemplates = CollectionUtilities.createClone(this.subprojectTemplates);
	}

	/**
	 * Getter for name
	 * @return Value of name
	 */
	public final String getName() {
		return this.name;
	}

	/**
	 * Getter for projectPhaseTemplates
	 * @return Value of projectPhaseTemplates
	 */
	public final List<ProjectPhaseTemplate> getProjectPhaseTemplates() {
		// Returns the field itself, so adding to the returned list changes this template and can
		// put it into the state the validators reject.
		return this.projectPhaseTemplates;
	}

	/**
	 * Getter for subprojectTemplates
	 * @return Value of subprojectTemplates
	 */
	public final List<SubprojectTemplate> getSubprojectTemplates() {
		return this.subprojectTemplates;
	}

	/**
	 * Setter for name
	 * @param value Value for property name
	 */
	public final void setName(String value) {
		this.name = value;
	}

	/**
	 * Setter for projectPhaseTemplates
	 * @param value Value for property projectPhaseTemplates
	 */
	public final void setProjectPhaseTemplates(List<ProjectPhaseTemplate> value) {
		// Stores the caller's list directly, so later changes the caller makes to it show up in
		// this template.
		this.projectPhaseTemplates = value;
	}

	/**
	 * Setter for subprojectTemplates
	 * @param value Value for property subprojectTemplates
	 */
	public final void setSubprojectTemplates(List<SubprojectTemplate> value) {
		this.subprojectTemplates = value;
	}

}
