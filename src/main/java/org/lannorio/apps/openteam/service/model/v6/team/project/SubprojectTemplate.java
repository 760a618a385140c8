/*
 * Models a template that has a required name and can hold either a list of project phase templates
 * or a list of nested templates of its own type. Two nested validators, one registered for each
 * list attribute, apply the same rule: when both lists have content at once, the check returns an
 * InvalidValueException named after the attribute being checked. The validators ignore the passed
 * value and read the object's own fields, so the result depends on the state the object holds when
 * validation runs. Cloning shares the name and passes both lists through
 * CollectionUtilities.createClone, while the accessors store and return list references as given.
 */
package org.lannorio.apps.openteam.service.model.v6.team.project;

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
 * {@link SubprojectTemplate} represents a wrapper model object for a collection of child sub project templates or
 * {@link ProjectPhaseTemplate}s.
 * 
 */
@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public class SubprojectTemplate extends AbstractUuidIdentifiedEntity
{
	/**
	 * Perform versioning.
	 */
	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_NAME = "name";
	public static final String PROPERTY_PROJECT_PHASE_TEMPLATES = "projectPhaseTemplates";
	public static final String PROPERTY_SUBPROJECT_TEMPLATES = "subprojectTemplates";

	/**
	 * The name is required and identifying, and the StringValidator limits it to 1 to 128
	 * characters.
	 */
	@Value(nullable = false, identifying = true, editable = true)
	@StringValidator(minLength = 1, maxLength = 128, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	private String name;

	@Relation(referenceType = ProjectPhaseTemplate.class, relationType = RelationType.OneToMany, editable = true)
	private List<ProjectPhaseTemplate> projectPhaseTemplates;

	/**
	 * This self-referencing relation lets templates nest, and the validators keep it exclusive
	 * with projectPhaseTemplates.
	 */
	@Relation(referenceType = SubprojectTemplate.class, relationType = RelationType.OneToMany, editable = true)
	private List<SubprojectTemplate> subprojectTemplates;

	/**
	 * {@link SubprojectTemplate} represents a wrapper model object for a collection of child sub project templates or
	 * {@link ProjectPhaseTemplate}s.
	 */
	public SubprojectTemplate()
	{
		super();
	}

	/**
	 * This is the default {@link IAttributeValidator} for the {@link SubprojectTemplate#subprojectTemplates}
	 * attribute.
	 */
	@AttributeValidator(attributeName = PROPERTY_SUBPROJECT_TEMPLATES)
	public static final class SubprojectTemplatesValidator implements IAttributeValidator<SubprojectTemplate>
	{
		/**
		 * Perform versioning.
		 */
		private static final long serialVersionUID = 1L;

		@Override
		public Throwable check(SubprojectTemplate object, IAttributeDefinition<SubprojectTemplate, ?> attributeDefinition,
			Object value)
		{
			Throwable result = null;

			// The check fails only when both lists have content as judged by hasContent, so it
			// passes if either list lacks content.
			if (CollectionUtilities.hasContent(object.projectPhaseTemplates)
				&& CollectionUtilities.hasContent(object.subprojectTemplates))
			{
				// The exception takes the checked attribute's name, so the shared rule is reported
				// against whichever list is being validated.
				result = new InvalidValueException(attributeDefinition.getName());
			}

			// Null means the attribute passed the check.
			return result;
		}
	}

	/**
	 * This is the default {@link IAttributeValidator} for the {@link SubprojectTemplate#projectPhaseTemplates}
	 * attribute.
	 */
	@AttributeValidator(attributeName = PROPERTY_PROJECT_PHASE_TEMPLATES)
	public static final class ProjectPhaseTemplatesValidator implements IAttributeValidator<SubprojectTemplate>
	{
		/**
		 * Perform versioning.
		 */
		private static final long serialVersionUID = 1L;

		@Override
		public Throwable check(SubprojectTemplate object, IAttributeDefinition<SubprojectTemplate, ?> attributeDefinition,
			Object value)
		{
			Throwable result = null;

			// This is the same rule as SubprojectTemplatesValidator. Registering it on the other
			// list means a conflict is reported whichever attribute is validated.
			if (CollectionUtilities.hasContent(object.projectPhaseTemplates)
				&& CollectionUtilities.hasContent(object.subprojectTemplates))
			{
				result = new InvalidValueException(attributeDefinition.getName());
			}

			return result;
		}
	}

	@Override
	protected void completeClone(Object clone) throws CloneNotSupportedException
	{
		// The base class completes its part of the clone before this class's fields are copied
		// onto it.
		super.completeClone(clone);

		((SubprojectTemplate) clone).name = name;
		((SubprojectTemplate) clone).projectPhaseTemplates = CollectionUtilities.createClone(projectPhaseTemplates);
		((SubprojectTemplate) clone).subprojectTemplates = CollectionUtilities.createClone(subprojectTemplates);
	}

	public final String getName()
	{
		return name;
	}

	public final List<ProjectPhaseTemplate> getProjectPhaseTemplates()
	{
		// The held list itself is returned, so a caller's edits change this object directly.
		return projectPhaseTemplates;
	}

	public final List<SubprojectTemplate> getSubprojectTemplates()
	{
		return subprojectTemplates;
	}

	public final void setName(String value)
	{
		this.name = value;
	}

	public final void setProjectPhaseTemplates(List<ProjectPhaseTemplate> value)
	{
		// Setting a list here does not check exclusivity with subprojectTemplates; only the
		// validators enforce that rule.
		this.projectPhaseTemplates = value;
	}

	public final void setSubprojectTemplates(List<SubprojectTemplate> value)
	{
		this.subprojectTemplates = value;
	}
}
