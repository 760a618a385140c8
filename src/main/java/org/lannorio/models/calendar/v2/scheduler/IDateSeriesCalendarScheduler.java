package org.lannorio.models.calendar.v2.scheduler;

/**
 * An interface for scheduler generating date series.
 * <p>
 * A date series calculates the dates in a sequence of gaps, starting from the beginning of the scheduler, and uses this as basis for all
 * subsequent entries.
 */
@Deprecated
public interface IDateSeriesCalendarScheduler extends ICalendarScheduler {
}
