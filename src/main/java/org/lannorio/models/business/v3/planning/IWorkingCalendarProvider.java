package org.lannorio.models.business.v3.planning;

import java.time.LocalDate;

import org.lannorio.date.period.IPeriod;
import org.lannorio.date.timeseries.EquidistantBooleanTimeseries;

/**
 * Generator de {@link EquidistantBooleanTimeseries serie} care contine calendarul de lucru.
 */
@FunctionalInterface
public interface IWorkingCalendarProvider {

	/**
	 * Returneaza calendarul de lucru pentru perioada ceruta.
	 */
	public abstract EquidistantBooleanTimeseries<LocalDate> getWorkingCalendar(IPeriod<LocalDate> period);
}
