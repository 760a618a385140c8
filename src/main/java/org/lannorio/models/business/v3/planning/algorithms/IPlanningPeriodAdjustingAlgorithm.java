package org.lannorio.models.business.v3.planning.algorithms;

import java.time.LocalDate;

import org.lannorio.date.period.IPeriod;
import org.lannorio.date.TemporalResolution;

/**
 * Given a period before and after a change, returns the period to use at the given resolution.
 */
@FunctionalInterface
public interface IPlanningPeriodAdjustingAlgorithm {

	/**
	 * @param temporalResolution rezolutia temporala pe care se masoara perioadele
	 * @param originalPlanningPeriod perioada inainte de modificare
	 * @param desiredNewPlanningPeriod perioada dupa modificare
	 * @return perioada ajustata
	 */
	public abstract IPeriod<LocalDate> adjustPlanningPeriod(TemporalResolution temporalResolution, IPeriod<LocalDate> originalPlanningPeriod, IPeriod<LocalDate> desiredNewPlanningPeriod);

}
