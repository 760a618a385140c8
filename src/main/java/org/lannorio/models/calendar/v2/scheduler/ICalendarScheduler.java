package org.lannorio.models.calendar.v2.scheduler;

import java.time.LocalDate;

import org.lannorio.date.period.IPeriod;
import org.lannorio.model.IEntity;
import org.lannorio.models.calendar.v2.ICalendarPeriodsProvider;

/**
 * A {@link ICalendarScheduler scheduler} of calendar periods.
 * <p>
 * A scheduler is an entity valid for its own period and provides the calendar periods it generates within that period.
 *
 * @see org.lannorio.models.calendar.v2.ICalendarPeriodsProvider
 *        Providers for periods.
 */
@Deprecated
public interface ICalendarScheduler extends ICalendarPeriodsProvider, IEntity, IPeriod<LocalDate> {
}
