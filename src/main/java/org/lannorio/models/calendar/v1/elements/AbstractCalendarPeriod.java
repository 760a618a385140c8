/*
 * Holds the editable start and end dates of a calendar period, guarded by two nested validators
 * that compare a proposed date with the other bound's current value. The inherited selectPeriods
 * calls createPeriods here, which returns a one-element unmodifiable list holding a Period over
 * start and end when it meets the requested range, and null otherwise. Cloning copies the
 * superclass state first, then both dates.
 */
package org.lannorio.models.calendar.v1.elements;

import java.time.LocalDate;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.DateDefaults;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.date.period.Period;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.value.validation.InvalidValueException;

/**
 * Abstract calendar period.
 * 
 */
@Deprecated
public abstract class AbstractCalendarPeriod
		extends AbstractCalendarElement
		implements ICalendarPeriod
{
	/**
	 * Overridden {@link java.io.Serializable} universal version identifier.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Period end.
	 */
	@Value(editable = true, nullable = false)
	protected LocalDate end;

	/**
	 * Period start.
	 */
	@Value(editable = true, nullable = false)
	protected LocalDate start;

	/**
	 * Attribute 'start' validator.
	 */
	@AttributeValidator(attributeName = "start")
	public static final class StartValidator
			implements IAttributeValidator<AbstractCalendarPeriod>
	{
		/**
		 * Overridden {@link java.io.Serializable} universal version identifier.
		 */
		private static final long serialVersionUID = 1L;

		@Override
		public Throwable check(AbstractCalendarPeriod period, IAttributeDefinition<AbstractCalendarPeriod, ?> attributeDefinition, Object value)
		{
			Throwable result;

			// A null value or a null stored end passes. For example, with end 2020-01-10, a value
			// of 2020-01-11 fails, while 2020-01-10 passes because isAfter is strict.
			if ((value != null) && (period.getEnd() != null) && (((LocalDate) value).isAfter(period.getEnd())))
			{
				result = new InvalidValueException(attributeDefinition.getName());
			}
			else
			{
				result = null;
			}

			return result;
		}
	}

	/**
	 * Attribute 'end' validator.
	 */
	@AttributeValidator(attributeName = "end")
	public static final class EndValidator
			implements IAttributeValidator<AbstractCalendarPeriod>
	{
		/**
		 * Overridden {@link java.io.Serializable} universal version identifier.
		 */
		private static final long serialVersionUID = 1L;

		@Override
		public Throwable check(AbstractCalendarPeriod period, IAttributeDefinition<AbstractCalendarPeriod, ?> attributeDefinition, Object value)
		{
			Throwable result;

			// Mirrors StartValidator. With start 2020-01-10, a value of 2020-01-09 fails, while an
			// equal date passes.
			if ((value != null) && (period.getStart() != null) && (((LocalDate) value).isBefore(period.getStart())))
			{
				result = new InvalidValueException(attributeDefinition.getName());
			}
			else
			{
				result = null;
			}

			return result;
		}
	}

	@Override
	protected void completeClone(Object clone)
			throws CloneNotSupportedException
	{
		// The superclass part is completed before the period fields; sharing the LocalDate
		// references is enough because LocalDate is immutable.
		super.completeClone(clone);

		((AbstractCalendarPeriod) clone).end = end;
		((AbstractCalendarPeriod) clone).start = start;
	}

	@Override
	protected List<IPeriod<LocalDate>> createPeriods(IContext context, LocalDate rangeStart, LocalDate rangeEnd)
	{
		List<IPeriod<LocalDate>> result;

		// A null bound means an open side of the range. For example, rangeStart null and rangeEnd
		// 2020-01-05 test the period against MIN_LOCAL_DATE through 2020-01-05.
		if (DateUtilities.areLocalDatePeriodsIntersecting(
				start,
				end,
				(rangeStart == null) ? DateDefaults.MIN_LOCAL_DATE : rangeStart,
				(rangeEnd == null) ? DateDefaults.MAX_LOCAL_DATE : rangeEnd))
		{
			// Wraps a fresh Period over the current bounds, so later setter calls do not change
			// the returned list, and callers cannot add to it.
			result = CollectionUtilities.toUnmodifiableList(CollectionUtilities.toList(new IPeriod[] { new Period(
					start,
					end) }));
		}
		else
		{
			// No overlap yields null rather than an empty list, so callers must check for null.
			result = null;
		}

		return result;
	}

	@Override
	public String toString()
	{
		return DateUtilities.encode(this);
	}

	@Override
	public final LocalDate getEnd()
	{
		return end;
	}

	@Override
	public final LocalDate getStart()
	{
		return start;
	}

	/**
	 * Assigns directly without running EndValidator; the validators only see the other bound as it
	 * stands when they are called.
	 */
	public final void setEnd(LocalDate value)
	{
		end = value;
	}

	public final void setStart(LocalDate value)
	{
		start = value;
	}
}
