package org.lannorio.models.calendar.v3.scheduler;

import java.time.LocalDate;

import org.lannorio.date.period.IPeriod;
import org.lannorio.model.IEntity;
import org.lannorio.models.calendar.v3.ICalendarPeriodsProvider;

/**
 * The base interface for all schedulers for calendars.
 */
public interface ICalendarScheduler extends ICalendarPeriodsProvider, IEntity, IPeriod<LocalDate> {

}
