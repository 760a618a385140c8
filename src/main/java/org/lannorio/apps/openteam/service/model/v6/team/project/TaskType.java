package org.lannorio.apps.openteam.service.model.v6.team.project;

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

/**
 * The 'TaskType' model object informs about task types used within an OPEN.team project or sub-projects.
 * 
 */
@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class TaskType extends AbstractUuidIdentifiedEntity
{
	/**
	 * Perform versioning.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * This is the name of the attribute {@link #abbreviation}.
	 */
	public static final String PROPERTY_ABBREVIATION = "abbreviation";

	/**
	 * This is the name of the attribute {@link #color}.
	 */
	public static final String PROPERTY_COLOR = "color";

	/**
	 * This is the name of the attribute {@link #parent}.
	 */
	public static final String PROPERTY_PARENT = "parent";

	/**
	 * This is the name of the attribute {@link #subTaskTypes}.
	 */
	public static final String PROPERTY_SUB_TASK_TYPES = "subTaskTypes";

	/**
	 * This is the name of the attribute {@link #summary}.
	 */
	public static final String PROPERTY_SUMMARY = "summary";

	/**
	 * This {@link String} contains a short human readable abbreviation.
	 */
	@Value(editable = true)
	@StringValidator(minLength = 1, maxLength = 8, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	private String abbreviation;

	/**
	 * This {@link Color} contains the color to display the task type for.
	 */
	@Value(editable = true)
	private Color color;

	/**
	 * This {@link TaskType} refers to the parent task type.
	 */
	@Relation(referenceType = TaskType.class, relationType = RelationType.ManyToOne, editable = true, associationType = AssociationType.Aggregation)
	private TaskType parent;

	/**
	 * This {@link IIndexedList} contains all sub task types.
	 */
	@Relation(referenceType = TaskType.class, relationType = RelationType.OneToMany, editable = true)
	private IIndexedList<IKey, TaskType> subTaskTypes;

	/**
	 * This {@link String} contains a human readable summary.
	 */
	@Value(nullable = false, identifying = true, editable = true)
	@StringValidator(minLength = 1, maxLength = 64, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	private String summary;

	/**
	 * This is the default {@link IAttributeValidator} for the {@link TaskType#color} attribute.
	 */
	@AttributeValidator(attributeName = PROPERTY_COLOR)
	public static final class ColorValidator implements IAttributeValidator<TaskType>
	{
		/**
		 * Perform versioning.
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * A color is required only for a root task type, one whose parent is null. A missing color
		 * on such a type yields a MissingValueException named after this attribute. When a parent
		 * is set, a null color passes. The parent is read at validation time, so clearing the
		 * parent can make a colorless task type that used to pass fail.
		 */
		@Override
		public Throwable check(TaskType object, IAttributeDefinition<TaskType, ?> attributeDefinition, Object value)
		{
			Throwable result = null;

			if ((null == value) && (null == object.parent))
			{
				result = new MissingValueException(attributeDefinition.getName());
			}

			return result;
		}
	}

	/**
	 * The parent is copied as a reference, so the clone and the original point to the same parent
	 * object. Only subTaskTypes goes through CollectionUtilities.createClone. The strings and the
	 * java.awt.Color, which has no setters, are shared as they are.
	 */
	@Override
	protected void completeClone(Object clone) throws CloneNotSupportedException
	{
		super.completeClone(clone);

		((TaskType) clone).abbreviation = abbreviation;
		((TaskType) clone).color = color;
		((TaskType) clone).parent = parent;
		((TaskType) clone).subTaskTypes = CollectionUtilities.createClone(subTaskTypes);
		((TaskType) clone).summary = summary;
	}

	public String getAbbreviation()
	{
		return abbreviation;
	}

	public Color getColor()
	{
		return color;
	}

	/**
	 * A null parent marks a root task type, and ColorValidator then demands a color.
	 */
	public TaskType getParent()
	{
		return parent;
	}

	public IIndexedList<IKey, TaskType> getSubTaskTypes()
	{
		return subTaskTypes;
	}

	public String getSummary()
	{
		return summary;
	}

	public void setAbbreviation(String value)
	{
		this.abbreviation = value;
	}

	public void setColor(Color value)
	{
		this.color = value;
	}

	public void setParent(TaskType value)
	{
		this.parent = value;
	}

	public void setSubTaskTypes(IIndexedList<IKey, TaskType> value)
	{
		this.subTaskTypes = value;
	}

	public void setSummary(String value)
	{
		this.summary = value;
	}
}
