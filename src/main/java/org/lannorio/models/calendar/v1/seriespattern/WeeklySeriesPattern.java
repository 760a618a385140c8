package org.lannorio.models.calendar.v1.seriespattern;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.DateDefaults;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.date.period.Period;
import org.lannorio.models.calendar.v1.elements.AbstractCalendarElement;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.value.validation.InvalidValueException;

/**
 * Weekly series pattern: the chosen days of each week between start and end.
 * 
 */
@Deprecated
public abstract class WeeklySeriesPattern
		extends AbstractCalendarElement
{
	/**
	 * Overridden {@link java.io.Serializable} universal version identifier.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Series end.
	 */
	@Value(editable = true, nullable = false)
	protected LocalDate end;

	/**
	 * Series start.
	 */
	@Value(editable = true, nullable = false)
	protected LocalDate start;

	/**
	 * Week days of the series.
	 */
	@Value(defaultValue = "false", editable = true, nullable = false)
	private boolean monday;

	@Value(defaultValue = "false", editable = true, nullable = false)
	private boolean tuesday;

	@Value(defaultValue = "false", editable = true, nullable = false)
	private boolean wednesday;

	@Value(defaultValue = "false", editable = true, nullable = false)
	private boolean thursday;

	@Value(defaultValue = "false", editable = true, nullable = false)
	private boolean friday;

	@Value(defaultValue = "false", editable = true, nullable = false)
	private boolean saturday;

	@Value(defaultValue = "false", editable = true, nullable = false)
	private boolean sunday;

	/**
	 * Attribute 'start' validator: the start must not lie after the end.
	 */
	@AttributeValidator(attributeName = "start")
	public static final class StartValidator
			implements IAttributeValidator<WeeklySeriesPattern>
	{
		/**
		 * Overridden {@link java.io.Serializable} universal version identifier.
		 */
		private static final long serialVersionUID = 1L;

		@Override
		public Throwable check(WeeklySeriesPattern pattern, IAttributeDefinition<WeeklySeriesPattern, ?> attributeDefinition, Object value)
		{
			Throwable result;

			if ((value != null) && (pattern.getEnd() != null) && (((LocalDate) value).isAfter(pattern.getEnd())))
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
	 * Attribute 'end' validator: the end must not lie before the start.
	 */
	@AttributeValidator(attributeName = "end")
	public static final class EndValidator
			implements IAttributeValidator<WeeklySeriesPattern>
	{
		/**
		 * Overridden {@link java.io.Serializable} universal version identifier.
		 */
		private static final long serialVersionUID = 1L;

		@Override
		public Throwable check(WeeklySeriesPattern pattern, IAttributeDefinition<WeeklySeriesPattern, ?> attributeDefinition, Object value)
		{
			Throwable result;

			if ((value != null) && (pattern.getStart() != null) && (((LocalDate) value).isBefore(pattern.getStart())))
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
	 * Whether the series holds the week day of the given date.
	 * 
	 * @param date
	 *            The date to test.
	 * @return {@code true} if the week day of the date is chosen.
	 */
	private boolean acceptDayOfWeek(LocalDate date)
	{
		boolean accepted;

		switch (date.getDayOfWeek())
		{
			case MONDAY:
				accepted = monday;
				break;
			case TUESDAY:
				accepted = tuesday;
				break;
			case WEDNESDAY:
				accepted = wednesday;
				break;
			case THURSDAY:
				accepted = thursday;
				break;
			case FRIDAY:
				accepted = friday;
				break;
			case SATURDAY:
				accepted = saturday;
				break;
			default:
				accepted = sunday;
		}

		return accepted;
	}

	@Override
	protected void completeClone(Object clone)
			throws CloneNotSupportedException
	{
		// LocalDate is immutable, so sharing start and end with the clone is enough.
		super.completeClone(clone);

		((WeeklySeriesPattern) clone).end = end;
		((WeeklySeriesPattern) clone).start = start;
		((WeeklySeriesPattern) clone).monday = monday;
		((WeeklySeriesPattern) clone).tuesday = tuesday;
		((WeeklySeriesPattern) clone).wednesday = wednesday;
		((WeeklySeriesPattern) clone).thursday = thursday;
		((WeeklySeriesPattern) clone).friday = friday;
		((WeeklySeriesPattern) clone).saturday = saturday;
		((WeeklySeriesPattern) clone).sunday = sunday;
	}

	/**
	 * Consecutive chosen days form one period, and no period crosses from one week into the next.
	 * Like AbstractCalendarPeriod, the result is {@code null} when nothing falls in the range.
	 */
	@Override
	protected List<IPeriod<LocalDate>> createPeriods(IContext context, LocalDate rangeStart, LocalDate rangeEnd)
	{
		List<IPeriod<LocalDate>> result = null;

		if ((start != null) && (end != null))
		{
			// Null range bounds are open-ended; the scan covers the overlap of series and range.
			LocalDate loopEnd = DateUtilities.min(end, (rangeEnd == null) ? DateDefaults.MAX_LOCAL_DATE : rangeEnd);
			LocalDate periodStart = null;
			LocalDate periodEnd = null;

			for (LocalDate date = DateUtilities.max(start, (rangeStart == null) ? DateDefaults.MIN_LOCAL_DATE : rangeStart); !date.isAfter(loopEnd); date = date.plusDays(1))
			{
				if (acceptDayOfWeek(date))
				{
					if (periodStart == null)
					{
						periodStart = date;
					}

					periodEnd = date;
				}
				else if (periodStart != null)
				{
					result = CollectionUtilities.addItems(result, new Period(periodStart, periodEnd));
					periodStart = null;
					periodEnd = null;
				}

				// Sunday closes the week, so an open run ends here.
				if ((periodStart != null) && (date.getDayOfWeek() == DayOfWeek.SUNDAY))
				{
					result = CollectionUtilities.addItems(result, new Period(periodStart, periodEnd));
					periodStart = null;
					periodEnd = null;
				}
			}

			if (periodStart != null)
			{
				result = CollectionUtilities.addItems(result, new Period(periodStart, periodEnd));
			}
		}

		return (result == null) ? null : CollectionUtilities.toUnmodifiableList(result);
	}

	public final LocalDate getEnd()
	{
		return end;
	}

	public final LocalDate getStart()
	{
		return start;
	}

	public final boolean isFriday()
	{
		return friday;
	}

	public final boolean isMonday()
	{
		return monday;
	}

	public final boolean isSaturday()
	{
		return saturday;
	}

	public final boolean isSunday()
	{
		return sunday;
	}

	public final boolean isThursday()
	{
		return thursday;
	}

	public final boolean isTuesday()
	{
		return tuesday;
	}

	public final boolean isWednesday()
	{
		return wednesday;
	}

	/**
	 * Neither setter checks the start/end order itself; that rule lives in the attribute
	 * validators.
	 */
	public final void setEnd(LocalDate value)
	{
		end = value;
	}

	public final void setStart(LocalDate value)
	{
		start = value;
	}

	public final void setFriday(boolean value)
	{
		friday = value;
	}

	public final void setMonday(boolean value)
	{
		monday = value;
	}

	public final void setSaturday(boolean value)
	{
		saturday = value;
	}

	public final void setSunday(boolean value)
	{
		sunday = value;
	}

	public final void setThursday(boolean value)
	{
		thursday = value;
	}

	public final void setTuesday(boolean value)
	{
		tuesday = value;
	}

	public final void setWednesday(boolean value)
	{
		wednesday = value;
	}
}
