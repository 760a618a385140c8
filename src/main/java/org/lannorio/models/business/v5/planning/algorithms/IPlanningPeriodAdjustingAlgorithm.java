/*
 * Functional contract that turns a desired planning period into the period actually used, given
 * the original period and a temporal resolution.
 */
package org.lannorio.models.business.v5.planning.algorithms;

import java.time.LocalDate;

import org.lannorio.date.TemporalResolution;
import org.lannorio.date.period.IPeriod;

@FunctionalInterface
public interface IPlanningPeriodAdjustingAlgorithm{
	public IPeriod<LocalDate> adjustPlanningPeriod(TemporalResolution resolution, IPeriod<LocalDate> originalPlanningPeriod, IPeriod<LocalDate> desiredNewPlanningPeriod);
}
