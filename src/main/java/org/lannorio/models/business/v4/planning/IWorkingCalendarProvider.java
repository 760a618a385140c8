/*
 * Single-method contract for getting a boolean working-day time series of dates that covers a
 * period.
 */
package org.lannorio.models.business.v4.planning;

import java.time.LocalDate;

import org.lannorio.date.period.IPeriod;
import org.lannorio.date.timeseries.EquidistantBooleanTimeseries;

@FunctionalInterface
public interface IWorkingCalendarProvider
{
  EquidistantBooleanTimeseries<LocalDate> getWorkingCalendar(IPeriod<LocalDate> containedPeriod);
}
