package org.lannorio.models.business.v3.planning.algorithms;

import java.time.LocalDate;

import org.lannorio.date.period.IPeriod;
import org.lannorio.date.TemporalResolution;
import org.lannorio.value.UnsupportedOptionException;

/**
 * {@link IPlanningPeriodAdjustingAlgorithm} care ajusteaza lunile, respectiv saptamanile in
 * functie de ziua intervalului original.<br>
 * Pentru perioade cu rezolutia zilnica nu exista ajustare, este returnata noua perioada
 * direct.
 */
public final class AdjustPlanningPeriodByConsiderDays extends AbstractPlanningPeriodAdjustingAlgorithm {

	@Override
	protected IPeriod<LocalDate> defaultAdjust(TemporalResolution temporalResolution, IPeriod<LocalDate> originalPlanningPeriod, IPeriod<LocalDate> desiredNewPlanningPeriod) {
		// Every hook comes here because none is overridden. Daily and null resolutions are
		// filtered out by adjustPlanningPeriod before this switch.
		IPeriod<LocalDate> result = desiredNewPlanningPeriod;
		switch (temporalResolution) {
			case Month:
				// [ day of month ]
				result = this.adjustStartAndEndDayOfMonth(desiredNewPlanningPeriod, originalPlanningPeriod);
				break;
			case Week:
				// [ day of week ]
				result = this.setStartAndEndDayOfWeek(desiredNewPlanningPeriod, originalPlanningPeriod);
				break;
			default:
				// Any resolution other than Month, Week or Day throws.
				throw new UnsupportedOptionException(temporalResolution);
		}
		return result;
	}
}
