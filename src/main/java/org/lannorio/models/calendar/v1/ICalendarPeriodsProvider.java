package org.lannorio.models.calendar.v1;

import java.time.LocalDate;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.date.DateDefaults;
import org.lannorio.date.period.IPeriod;

/**
 * Calendar periods provider.
 * 
 */
@Deprecated
public interface ICalendarPeriodsProvider
{
	/**
	 * Find all periods in whole time.<br>
	 * A shortcut to {@link #selectPeriods(IContext, LocalDate, LocalDate)
	 * selectPeriods(context, null, null)}.
	 * 
	 * @param context
	 *            Context in which find periods. Can be {@code null}.
	 * @return All periods in specified range.
	 */
	default List<IPeriod<LocalDate>> findAllPeriods(IContext context)
	{
		// Null bounds mean unbounded, so implementations must accept them. AbstractCalendarPeriod,
		// for one, replaces them with the default minimum and maximum.
		return selectPeriods(
				context,
				null,
				null);
	}

	/**
	 * Select all periods in given interval.<br>
	 * A shortcut to {@link #selectPeriods(IContext, LocalDate, LocalDate)
	 * selectPeriods(context, interval.getStart(), interval.getEnd())}, or
	 * with the default minimum and maximum dates if {@code interval} is
	 * {@code null}.
	 * 
	 * @param context
	 *            Context in which find periods. Can be {@code null}.
	 * @param interval
	 *            Interval in which period has to be selected.
	 * @return All periods in specified range.
	 */
	default List<IPeriod<LocalDate>> selectPeriods(IContext context, IPeriod<LocalDate> interval)
	{
		LocalDate start;
		LocalDate end;

		// A null interval is widened to the default extremes here rather than passed on as nulls.
		if (interval == null)
		{
			start = DateDefaults.MIN_LOCAL_DATE;
			end = DateDefaults.MAX_LOCAL_DATE;
		}
		else
		{
			// The interval's bounds are passed on unchanged, so an inverted interval reaches the
			// implementation as given.
			start = interval.getStart();
			end = interval.getEnd();
		}

		return selectPeriods(
				context,
				start,
				end);
	}

	/**
	 * Select all periods in given interval.
	 * 
	 * @param context
	 *            Context in which find periods. Can be {@code null}.
	 * @param rangeStart
	 *            Rang start to take in account.
	 * @param rangeEnd
	 *            Rang end to take in account.
	 * @return All periods in specified range.
	 */
	List<IPeriod<LocalDate>> selectPeriods(IContext context, LocalDate rangeStart, LocalDate rangeEnd);
}
