package org.lannorio.models.calendar.v3.scheduler;

/**
 * A marker interface for all date series calendar schedulers.
 */
public interface IDateSeriesCalendarScheduler extends ICalendarScheduler {

}
