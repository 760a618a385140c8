package org.lannorio.models.business.v3.planning.plan;

import java.time.LocalDate;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.date.DateDefaults;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.value.key.IKey;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * Expresses a tracked time line element.
 */
@Deprecated
@SuppressWarningsReason(reasons =
{
	Reason.Checkstyle_MagicNumberInValidationAnnotation
})
public class TrackedPlanPeriod
	extends AbstractUuidIdentifiedEntity
	implements ITrackedPlanPeriod
{
	/* information regarding serialization */
	private static final long serialVersionUID = 1L;

	/* data model */
	/* properties */
	/**
	 * References the planned end date.
	 */
	@Value(editable = true, nullable = false)
	protected LocalDate plannedEnd;

	/**
	 * References the planned start date.
	 */
	@Value(editable = true, nullable = false)
	protected LocalDate plannedStart;

	/**
	 * References optional schedule shifts.
	 */
	@Relation(editable = true,
		referenceType = ScheduleShift.class,
		relationType = RelationType.OneToMany)
	private IIndexedList<IKey, ScheduleShift> scheduleShifts;

	/* business constraint validators */
	/* IAttributeValidator */
	@AttributeValidator(attributeName = "plannedEnd")
	public static final class PlannedEndValidator
		implements IAttributeValidator<TrackedPlanPeriod>
	{
		/* information regarding serialization */
		private static final long serialVersionUID = 1L;

		/**
		 * Ensures that the planned end date is not before the planned start date.
		 *
		 * @param attributeDefinition
		 *            an attribute definition
		 * @param object
		 *            an object
		 * @param value
		 *            a validated property value
		 * @return an occurring exception, <code>null</code> otherwise
		 */
		@Override
		public Throwable check(
			final TrackedPlanPeriod object,
			final IAttributeDefinition<TrackedPlanPeriod, ?> attributeDefinition,
			final Object value)
		{
			// The attribute name is a string literal here, so renaming the field must update it.
			// Either date being null skips the check; nullable=false covers missing values
			// separately. isBefore is strict, so an end equal to the start passes. The reported
			// allowed range runs from plannedStart to DateDefaults.MAX_LOCAL_DATE.
			Throwable result;

			/* set default */
			result = null;

			/* check planned end date */
			if (
				(value != null) &&
				(object.plannedStart != null) &&
				((LocalDate)value).isBefore(object.plannedStart))
			{
				/* invalid value */
				result = new ValueOutOfRangeException(attributeDefinition.getName(), (LocalDate) value, object.plannedStart, DateDefaults.MAX_LOCAL_DATE);
			}

			/* ready to return */
			return result;
		}
	}

	/* IAttributeValidator */
	@AttributeValidator(attributeName = "plannedStart")
	public static final class PlannedStartValidator
		implements IAttributeValidator<TrackedPlanPeriod>
	{
		/* information regarding serialization */
		private static final long serialVersionUID = 1L;

		/**
		 * Ensures that the planned start date is not after the planned end date.
		 *
		 * @param attributeDefinition
		 *            an attribute definition
		 * @param object
		 *            an object
		 * @param value
		 *            a validated property value
		 * @return an occurring exception, <code>null</code> otherwise
		 */
		@Override
		public Throwable check(
			final TrackedPlanPeriod object,
			final IAttributeDefinition<TrackedPlanPeriod, ?> attributeDefinition,
			final Object value)
		{
			// Mirror of PlannedEndValidator. A start equal to the end passes. The reported range
			// runs from DateDefaults.MIN_LOCAL_DATE to plannedEnd. Each validator only sees its
			// own value, so swapping both dates needs both checks to pass against the other
			// field's current value.
			Throwable result;

			/* set default */
			result = null;

			/* check planned start date */
			if (
				(value != null) &&
				(object.plannedEnd != null) &&
				((LocalDate)value).isAfter(object.plannedEnd))
			{
				/* invalid value */
				result = new ValueOutOfRangeException(attributeDefinition.getName(), (LocalDate) value, DateDefaults.MIN_LOCAL_DATE, object.plannedEnd);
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
		// LocalDate values are immutable, so sharing them with the clone is harmless. The shift
		// list goes through createClone.
		super.completeClone(clone);
		((TrackedPlanPeriod) clone).plannedEnd = this.plannedEnd;
		((TrackedPlanPeriod) clone).plannedStart = this.plannedStart;
		((TrackedPlanPeriod) clone).scheduleShifts = CollectionUtilities.createClone(this.scheduleShifts);
	}

	/* properties */
	/* get */
	/**
	 * Gets the planned end.
	 *
	 * @return the planned end
	 */
	@Override
	public final LocalDate getPlannedEnd()
	{
		return this.plannedEnd;
	}

	/**
	 * Gets the planned start.
	 *
	 * @return the planned start
	 */
	@Override
	public final LocalDate getPlannedStart()
	{
		return this.plannedStart;
	}

	/**
	 * Gets schedule shifts if available.
	 *
	 * @return <b>optional</b> schedule shifts
	 */
	@Override
	public final IIndexedList<IKey, ScheduleShift> getScheduleShifts()
	{
		return this.scheduleShifts;
	}

	/* set */
	/**
	 * Sets the planned end.
	 *
	 * @param value
	 *            the planned end
	 */
	@Override
	public final void setPlannedEnd(final LocalDate value)
	{
		// No ordering check here. Start and end can be set in either order; the validators compare
		// them later.
		this.plannedEnd = value;
	}

	/**
	 * Sets the planned start.
	 *
	 * @param value
	 *            the planned start
	 */
	@Override
	public final void setPlannedStart(final LocalDate value)
	{
		// No ordering check here; PlannedStartValidator compares against the current plannedEnd.
		this.plannedStart = value;
	}

	/**
	 * Sets schedule shifts.
	 *
	 * @param value
	 *            <b>optional</b> schedule shifts
	 */
	@Override
	public final void setScheduleShifts(final IIndexedList<IKey, ScheduleShift> value)
	{
		this.scheduleShifts = value;
	}
}
