package org.lannorio.models.business.v5.planning;

import java.time.LocalDate;

import org.lannorio.date.period.IPeriod;
import org.lannorio.date.timeseries.EquidistantBooleanTimeseries;

/**
 * It has a single method, so a lambda can supply working calendars.
 */
@FunctionalInterface
public interface IWorkingCalendarProvider{

	/** The working calendar covering the given period.
	 * @param containedPeriod The sought range.
	 */
	public EquidistantBooleanTimeseries<LocalDate> getWorkingCalendar(IPeriod<LocalDate> containedPeriod);
	
}
