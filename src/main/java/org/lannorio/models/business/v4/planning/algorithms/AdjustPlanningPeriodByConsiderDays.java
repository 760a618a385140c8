/*
 * Period adjustments are snapped to the coarser resolution here. The base class sends expand, move
 * and shorten changes to defaultAdjust, and this class overrides it to call adjustStartAndEnd for
 * month, quarter, week or year.
 */
package org.lannorio.models.business.v4.planning.algorithms;

import java.time.LocalDate;

import org.lannorio.date.period.IPeriod;
import org.lannorio.date.TemporalResolution;
import org.lannorio.value.UnsupportedOptionException;

/**
 * Adjust a planning period by considering days.
 * 
 */
public final class
	AdjustPlanningPeriodByConsiderDays
	extends
		AbstractPlanningPeriodAdjustingAlgorithm
{
	/** {@inheritDoc} */
	@Override
	protected IPeriod<LocalDate> defaultAdjust(
		TemporalResolution temporalResolution,
		IPeriod<LocalDate> originalPlanningPeriod,
		IPeriod<LocalDate> desiredNewPlanningPeriod)
	{
		IPeriod<LocalDate> result = desiredNewPlanningPeriod;

		switch (temporalResolution)
		{
			case Month:
			case Quarter:
			case Week:
			case Year:
				result
					= adjustStartAndEnd(
						temporalResolution,
						originalPlanningPeriod,
						desiredNewPlanningPeriod);
				break;

			// Day and null resolutions are returned unchanged by adjustPlanningPeriod before any
			// hook runs, so this branch is reached only by another resolution, and that resolution
			// is rejected.
			default:
				throw new UnsupportedOptionException(temporalResolution);
		}

		return result;
	}
}
