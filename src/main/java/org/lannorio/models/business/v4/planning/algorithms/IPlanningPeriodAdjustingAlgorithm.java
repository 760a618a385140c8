package org.lannorio.models.business.v4.planning.algorithms;

import java.time.LocalDate;

import org.lannorio.date.period.IPeriod;
import org.lannorio.date.TemporalResolution;

/**
 * Used to define algorithms to handle adjustment of planning periods (plan period constraints),
 * e.g.:
 * <ul>
 * <li>Expand (
 * e.g. {@code January-February
 * > January-May})</li>
 * <li>Shorten (
 * e.g. {@code January-June
 * > February-April})</li>
 * <li>Move earlier (
 * e.g. {@code October-December
 * > September-November})</li>
 * <li>Move later
 * (e.g. {@code October-December
 * > November-January})</li>
 * </ul>
 * 
 */
@FunctionalInterface
public interface IPlanningPeriodAdjustingAlgorithm
{
	// ===========================================================
	// Methods
	// ===========================================================

	/**
	 * Adjust a planning period based on a temporal resolution.
	 * 
	 * @param temporalResolution
	 *            the {@link TemporalResolution planning resolution} to adjust by
	 * @param originalPlanningPeriod
	 *            the original/unchanged {@link IPeriod planning period}
	 * @param desiredNewPlanningPeriod
	 *            the desired changed {@link IPeriod planning period}
	 * 
	 * @return the new resulting {@link IPeriod planning period}
	 */
	public IPeriod<LocalDate>
		adjustPlanningPeriod(
			TemporalResolution temporalResolution,
			IPeriod<LocalDate> originalPlanningPeriod,
			IPeriod<LocalDate> desiredNewPlanningPeriod);
}
