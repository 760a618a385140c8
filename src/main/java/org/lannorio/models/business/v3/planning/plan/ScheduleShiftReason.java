package org.lannorio.models.business.v3.planning.plan;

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
 * Expresses a reason for a schedule shift.
 */
@Deprecated
@SuppressWarningsReason(reasons =
{
	Reason.Checkstyle_MagicNumberInValidationAnnotation
})
public final class ScheduleShiftReason extends AbstractUuidIdentifiedEntity
{
	/* information regarding serialization */
	private static final long serialVersionUID = 1L;

	/* meta model */
	/* constants */

	public static final String PROPERTY_COLOR = "color";
	// These names must equal the field names; PROPERTY_COLOR is what binds ColorValidator to the
	// color field, so renaming a field means updating its constant.
	public static final String PROPERTY_PARENT = "parent";
	public static final String PROPERTY_SUB_SCHEDULE_SHIFT_REASONS = "subScheduleShiftReasons";
	public static final String PROPERTY_SUMMARY = "summary";
	public static final String PROPERTY_USUALLY_ACCEPTED = "usuallyAccepted";

	/* data model */
	/* properties */
	/**
	 * Expresses a color if available.
	 */
	@Value(editable = true)
	private Color color;

	/**
	 * Points to the parent schedule shift reason, if available.
	 */
	@Relation(
		associationType = AssociationType.Aggregation,
		editable = true,
		referenceType = ScheduleShiftReason.class,
		relationType = RelationType.ManyToOne)
	private ScheduleShiftReason parent;

	/**
	 * Points to sub schedule shift reasons.
	 */
	@Relation(
		editable = true,
		referenceType = ScheduleShiftReason.class,
		relationType = RelationType.OneToMany)
	private IIndexedList<IKey, ScheduleShiftReason> subScheduleShiftReasons;

	/**
	 * References a short summary.
	 */
	@StringValidator(maxLength = 255,
		minLength = 1,
		regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
	@Value(
		editable = true,
		nullable = false)
	private String summary;

	/**
	 * References a flag indicating whether usually being accepted (if <code>true</code>) or rejected (if <code>false</code>).
	 */
	@Value(
		defaultValue = "false",
		editable = true,
		nullable = false)
	private boolean usuallyAccepted;

	/* business constraint validators */
	/* IAttributeValidator */
	@AttributeValidator(attributeName = ScheduleShiftReason.PROPERTY_COLOR)
	public static final class ColorValidator
		implements IAttributeValidator<ScheduleShiftReason>
	{
		/* information regarding serialization */
		private static final long serialVersionUID = 1L;

		/**
		 * Ensures that a color is provided in case no parent schedule shift reason exists.
		 */
		@Override
		public Throwable check(
			final ScheduleShiftReason object,
			final IAttributeDefinition<ScheduleShiftReason, ?> attributeDefinition,
			final Object value)
		{
			// A null color is rejected only for a root reason (no parent). A child reason may
			// leave color empty. The check reads the parent field as it is when color is
			// validated, so the result depends on whether parent was already set.
			Throwable result;

			/* set default */
			result = null;

			/* color is required if there is no parent schedule shift reason */
			if (
				(value == null)
				&& (object.parent == null))
			{
				/* missing value is not allowed */
				result = new MissingValueException(attributeDefinition.getName());
			}

			/* ready to return */
			return result;
		}
	}

	/* clone / equals / hash code */

	/*
	 * (non-Javadoc)
	 *
	 * @see org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity#completeClone(java.lang.Object)
	 */
	@Override
	protected void completeClone(final Object clone)
		throws CloneNotSupportedException
	{
		// The superclass copies its own state first. Color, parent and summary are shared by
		// reference, so the clone hangs under the same parent. The sub list goes through
		// CollectionUtilities.createClone, so the clone does not hold the original's list field.
		// The parent's sub list is not updated to include the clone.
		super.completeClone(clone);
		((ScheduleShiftReason) clone).color = this.color;
		((ScheduleShiftReason) clone).parent = this.parent;
		((ScheduleShiftReason) clone).subScheduleShiftReasons = CollectionUtilities.createClone(this.subScheduleShiftReasons);
		((ScheduleShiftReason) clone).summary = this.summary;
		((ScheduleShiftReason) clone).usuallyAccepted = this.usuallyAccepted;
	}

	/* properties */
	/* get */
	/**
	 * Gets a flag indicating whether usually being accepted (if <code>true</code>) or rejected (if <code>false</code>).
	 *
	 * @return a flag indicating whether usually being accepted (if <code>true</code>) or rejected (if <code>false</code>)
	 */
	public boolean isUsuallyAccepted()
	{
		return this.usuallyAccepted;
	}

	/**
	 * Gets an expression of a color if available.
	 *
	 * @return an <b>optional</b> expression of a color if available
	 */
	public Color getColor()
	{
		// May be null when a parent exists; ColorValidator only demands a color for root reasons.
		return this.color;
	}

	/**
	 * Gets the parent schedule shift reason (if available).
	 *
	 * @return the <b>optional</b> parent schedule shift reason
	 */
	public ScheduleShiftReason getParent()
	{
		return this.parent;
	}

	/**
	 * Gets sub schedule shift reasons (if available).
	 *
	 * @return <b>optional</b> sub schedule shift reasons
	 */
	public IIndexedList<IKey, ScheduleShiftReason> getSubScheduleShiftReasons()
	{
		return this.subScheduleShiftReasons;
	}

	/**
	 * Gets a short summary describing the reason.
	 *
	 * @return a short summary describing the reason
	 */
	public String getSummary()
	{
		return this.summary;
	}

	/* set */
	/**
	 * Sets an expression of a color (if available).
	 *
	 * @param value
	 *            an <b>optional</b> expression of a color
	 */
	public void setColor(final Color value)
	{
		this.color = value;
	}

	/**
	 * Sets a parent schedule shift reason if available.
	 *
	 * @param value
	 *            an <b>optional</b> parent schedule shift reason
	 */
	public void setParent(final ScheduleShiftReason value)
	{
		// Only this side of the link is set; the parent's subScheduleShiftReasons is not touched,
		// so both sides must be kept in step by the caller. No check against pointing at itself.
		// Clearing the parent makes a null color invalid on the next color check.
		this.parent = value;
	}

	/**
	 * Sets <b>optional</b> sub schedule shift reasons.
	 *
	 * @param value
	 *            <b>optional</b> sub schedule shift reasons
	 */
	public void setSubScheduleShiftReasons(final IIndexedList<IKey, ScheduleShiftReason> value)
	{
		// Stores the given list itself, so later changes by the caller show up here.
		this.subScheduleShiftReasons = value;
	}

	/**
	 * Sets a short summary describing the reason.
	 *
	 * @param value
	 *            a short summary describing the reason
	 */
	public void setSummary(final String value)
	{
		// Length 1 to 255 and the regex are applied by validation, not here. The regex wants
		// non-whitespace at both ends: "a" and "a b" pass, " a" and "a " fail.
		this.summary = value;
	}

	/**
	 * Sets a flag indicating whether usually being accepted (if <code>true</code>) or rejected (if <code>false</code>).
	 *
	 * @param value
	 *            a flag indicating whether usually being accepted (if <code>true</code>) or rejected (if <code>false</code>)
	 */
	public void setUsuallyAccepted(final boolean value)
	{
		// Primitive, so there is no null state; false is the declared default.
		this.usuallyAccepted = value;
	}
}
