/*
 * Adjustment algorithm that overrides defaultAdjust, so every change kind that reaches a hook gets
 * adjustStartAndEnd at Week, Month, Quarter or Year resolution.
 */
package org.lannorio.models.business.v5.planning.algorithms;

import java.time.LocalDate;

import org.lannorio.date.TemporalResolution;
import org.lannorio.date.period.IPeriod;
import org.lannorio.value.UnsupportedOptionException;

public final class AdjustPlanningPeriodByConsiderDays 
extends AbstractPlanningPeriodAdjustingAlgorithm{

	@Override
	protected IPeriod<LocalDate> defaultAdjust(TemporalResolution resolution, IPeriod<LocalDate> originalPlanningPeriod, IPeriod<LocalDate> givenPlanningPeriod){
		IPeriod<LocalDate> result = givenPlanningPeriod;
		
		// Day and any other value throw UnsupportedOptionException, though adjustPlanningPeriod
		// already filters null and Day before any hook runs.
		switch(resolution){
			case Month:
			case Quarter:
			case Week:
			case Year:
				result = adjustStartAndEnd(resolution, originalPlanningPeriod, givenPlanningPeriod);
			break;
			case Day:
			default:
				throw new UnsupportedOptionException(resolution);
		}
		
		return result;
	}
	
}
