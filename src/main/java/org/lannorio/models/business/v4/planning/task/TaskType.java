/*
 * Defines a task type as a node in a tree: each type may name a parent type and keep a keyed list
 * of sub-types, and it carries a summary, an optional abbreviation and a color. The nested
 * ColorValidator requires a color only on a type with no parent, so sub-types may leave it unset.
 * completeClone fills the superclass-made clone field by field, sharing the parent reference and
 * cloning the sub-type list through CollectionUtilities.
 */
package org.lannorio.models.business.v4.planning.task;

import java.awt.Color;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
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
import org.lannorio.value.key.IKey;
import org.lannorio.value.validation.MissingValueException;

@Deprecated
@SuppressWarningsReason(reasons=Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class TaskType extends AbstractUuidIdentifiedEntity
{
	@AttributeValidator(attributeName=PROPERTY_COLOR)
	public static final class ColorValidator implements IAttributeValidator<TaskType>
	{
		private static final long serialVersionUID = 1L;

		@Override
		public Throwable check(final TaskType object, final IAttributeDefinition<TaskType, ?> attributeDefinition, final Object value)
		{
			Throwable result = null;
			// Example: a root type with a null color yields a MissingValueException named after
			// the attribute; a sub-type with a null color passes, and any non-null color passes.
			if ((value == null) && (object.parent == null))
			{
				result = new MissingValueException(attributeDefinition.getName());
			}
			return(result);
		}
	}


	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_ABBREVIATION = "abbreviation";
	public static final String PROPERTY_COLOR = "color";
	public static final String PROPERTY_PARENT = "parent";
	public static final String PROPERTY_SUB_TASK_TYPES = "subTaskTypes";
	public static final String PROPERTY_SUMMARY = "summary";

	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException
	{
		super.completeClone(clone);
		((TaskType)clone).abbreviation = this.abbreviation;
		((TaskType)clone).color = this.color;
		((TaskType)clone).parent = this.parent;
		((TaskType)clone).subTaskTypes = CollectionUtilities.createClone(this.subTaskTypes);;
		((TaskType)clone).summary = this.summary;
	}


	public String getAbbreviation()
	{
		return(this.abbreviation);
	}

	public Color getColor()
	{
		return(this.color);
	}

	public TaskType getParent()
	{
		return(this.parent);
	}

	public IIndexedList<IKey, TaskType> getSubTaskTypes()
	{
		return(this.subTaskTypes);
	}

	public String getSummary()
	{
		return(this.summary);
	}

	public void setAbbreviation(final String value)
	{
		this.abbreviation = value;
	}

	public void setColor(final Color value)
	{
		this.color = value;
	}

	/**
	 * Changes only this side of the relation; the sub-type lists of the old and the new parent are
	 * left as they are.
	 */
	public void setParent(final TaskType value)
	{
		this.parent = value;
	}

	public void setSubTaskTypes(final IIndexedList<IKey, TaskType> value)
	{
		this.subTaskTypes = value;
	}

	public void setSummary(final String value)
	{
		this.summary = value;
	}


	/**
	 * Abbreviation is optional and at most 8 characters. When present it must begin and end with a
	 * non-whitespace character, so "AB" passes and "AB " fails.
	 */
	@StringValidator(maxLength=8, minLength=1, regex="^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(editable=true)
	private String abbreviation;

	@Value(editable=true)
	private Color color;

	@Relation(associationType=AssociationType.Aggregation, editable=true, referenceType=TaskType.class, relationType=RelationType.ManyToOne)
	private TaskType parent;

	@Relation(editable=true, referenceType=TaskType.class, relationType=RelationType.OneToMany)
	private IIndexedList<IKey, TaskType> subTaskTypes;

	/**
	 * Summary is the only attribute here marked identifying. It is required, 1 to 64 characters
	 * long, and must begin and end with a non-whitespace character.
	 */
	@StringValidator(maxLength=64, minLength=1, regex="^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(editable=true, identifying=true, nullable=false)
	private String summary;
}
