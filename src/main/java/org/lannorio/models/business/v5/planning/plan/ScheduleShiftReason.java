package org.lannorio.models.business.v5.planning.plan;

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
 * A reason for a schedule shift, arranged as a tree through parent and subScheduleShiftReasons.
 * The suppression covers the literal lengths in the summary's string validator.
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class ScheduleShiftReason extends AbstractUuidIdentifiedEntity
{
	/**
	 * This constant defines the "color" property.
	 */
	public static final String PROPERTY_COLOR = "color";

	// ------------------------------------------------------------------------------------------------------------------------------ 
	// PROPERTIES
	// ------------------------------------------------------------------------------------------------------------------------------

	/**
	 * This constant defines the "parent" property.
	 */
	public static final String PROPERTY_PARENT = "parent";
	/**
	 * This constant defines the "subScheduleShiftReasons" property.
	 */
	public static final String PROPERTY_SUB_SCHEDULE_SHIFT_REASONS = "subScheduleShiftReasons";
	/**
	 * This constant defines the "summary" property.
	 */
	public static final String PROPERTY_SUMMARY = "summary";

	/**
	 * This constant defines the "usuallyAccepted" property.
	 */
	public static final String PROPERTY_USUALLY_ACCEPTED = "usuallyAccepted";
	/**
	 * The version identifier for serialized instances of this class.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Returns true if the referenced type is usually accepted, false elsewhere.
	 * 
	 * @return A boolean value which is true if the referenced type is usually accepted, false elsewhere.
	 */
	@Value(defaultValue = "false", editable = true, nullable = false)
	private boolean usuallyAccepted;
	/**
	 * Returns the color of this type.
	 * 
	 * @return The color of this type.
	 */
	@Value(editable = true)
	private Color color;
	/**
	 * Returns the parent type of this one.
	 * 
	 * @return The parent type of this one.
	 */
	@Relation(associationType = AssociationType.Aggregation, editable = true, referenceType = ScheduleShiftReason.class, relationType = RelationType.ManyToOne)
	private ScheduleShiftReason parent;
	/**
	 * Returns the sub-types of this one, in an indexed collection.
	 * 
	 * @return The sub-types of this one, in an indexed collection.
	 */
	@Relation(editable = true, referenceType = ScheduleShiftReason.class, relationType = RelationType.OneToMany)
	private IIndexedList<IKey, ScheduleShiftReason> subScheduleShiftReasons;
	/**
	 * Returns the summary of this type.
	 * 
	 * @return The summary of this type.
	 */
	@StringValidator(maxLength = 255, minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(editable = true, nullable = false)
	private String summary;
	// ------------------------------------------------------------------------------------------------------------------------------ 
	// VALIDATORS
	// ------------------------------------------------------------------------------------------------------------------------------

	/**
	 * This class is the validator for {@link #color} attribute of {@link ScheduleShiftReason} instances.
	 */
	@AttributeValidator(attributeName = ScheduleShiftReason.PROPERTY_COLOR)
	public static final class ColorValidator implements IAttributeValidator<ScheduleShiftReason>
	{
		/**
		 * The version identifier for serialized instances of this class.
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * Color is required only for a root reason. The check reports a MissingValueException when
		 * both the value and the object's parent are null.
		 */
		@Override
		public Throwable check(final ScheduleShiftReason object, final IAttributeDefinition<ScheduleShiftReason, ?> attributeDefinition, final Object value)
		{
			Throwable result = null;
			// The parent is read from the object as it stands, not from the pending edit. The
			// result therefore depends on whether the parent was set before the color is checked.
			if ((value == null) && (object.parent == null))
			{
				result = new MissingValueException(attributeDefinition.getName());
			}
			// Null means the value passes. A reason with a parent may leave its color empty.
			return result;
		}
	}

	/**
	 * Color, parent and summary are copied by reference, so the clone points at the same parent.
	 * The sub-reason list is passed through CollectionUtilities.createClone instead of being
	 * shared.
	 */
	@Override
	protected void completeClone(final Object clone) throws CloneNotSupportedException
	{
		super.completeClone(clone);

		((ScheduleShiftReason) clone).color = color;
		((ScheduleShiftReason) clone).parent = parent;
		((ScheduleShiftReason) clone).subScheduleShiftReasons = CollectionUtilities.createClone(subScheduleShiftReasons);
		((ScheduleShiftReason) clone).summary = summary;
		((ScheduleShiftReason) clone).usuallyAccepted = usuallyAccepted;
	}

	/**
	 * Returns true if the referenced type is usually accepted, false elsewhere.
	 * 
	 * @return A boolean value which is true if the referenced type is usually accepted, false elsewhere.
	 */
	public boolean isUsuallyAccepted()
	{
		return usuallyAccepted;
	}

	/**
	 * Returns the color of this type.
	 * 
	 * @return The color of this type.
	 */
	public Color getColor()
	{
		return color;
	}

	/**
	 * Returns the parent type of this one.
	 * 
	 * @return The parent type of this one.
	 */
	public ScheduleShiftReason getParent()
	{
		return parent;
	}

	/**
	 * Returns the sub-types of this one, in an indexed collection.
	 * 
	 * @return The sub-types of this one, in an indexed collection.
	 */
	public IIndexedList<IKey, ScheduleShiftReason> getSubScheduleShiftReasons()
	{
		return subScheduleShiftReasons;
	}

	/**
	 * Returns the summary of this type.
	 * 
	 * @return The summary of this type.
	 */
	public String getSummary()
	{
		return summary;
	}

	/**
	 * Set the color of this type.
	 * 
	 * @param value The color of this type.
	 */
	public void setColor(final Color value)
	{
		// No check happens here. A null color is only accepted by ColorValidator when a parent is
		// set.
		color = value;
	}

	/**
	 * Set the parent type of this one.
	 * 
	 * @param value The parent type of this one.
	 */
	public void setParent(final ScheduleShiftReason value)
	{
		// The parent's sub-reason list is not updated here. Keeping both sides of the relation in
		// step is left to the caller.
		parent = value;
	}

	/**
	 * Set the sub-types of this one, in an indexed collection.
	 * 
	 * @param value The sub-types of this one, in an indexed collection.
	 */
	public void setSubScheduleShiftReasons(final IIndexedList<IKey, ScheduleShiftReason> value)
	{
		// The list is stored as given, so later changes through the caller's reference show up
		// here.
		subScheduleShiftReasons = value;
	}

	/**
	 * Set the summary of this type.
	 * 
	 * @param value The summary of this type.
	 */
	public void setSummary(final String value)
	{
		// No check happens here. The field's validator requires 1 to 255 characters with no
		// leading or trailing whitespace: "a" and "a b" pass, " a" fails.
		summary = value;
	}

	/**
	 * Set whether the referenced type is usually accepted.
	 * 
	 * @param value The boolean value for the attribute.
	 */
	public void setUsuallyAccepted(final boolean value)
	{
		usuallyAccepted = value;
	}
}
