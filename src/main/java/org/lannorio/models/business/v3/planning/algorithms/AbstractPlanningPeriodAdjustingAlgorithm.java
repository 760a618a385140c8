package org.lannorio.models.business.v3.planning.algorithms;

import java.time.DayOfWeek;
import java.time.LocalDate;

import org.lannorio.date.DateUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.date.period.Period;
import org.lannorio.date.period.PeriodChange;
import org.lannorio.date.TemporalResolution;
import org.lannorio.value.UnsupportedOptionException;

/**
 * Maps each kind of period change to an overridable hook. By default every hook returns the
 * desired period unchanged.
 */
public abstract class AbstractPlanningPeriodAdjustingAlgorithm implements IPlanningPeriodAdjustingAlgorithm {

	@Override
	public final IPeriod<LocalDate> adjustPlanningPeriod(TemporalResolution temporalResolution, IPeriod<LocalDate> originalPlanningPeriod, IPeriod<LocalDate> desiredNewPlanningPeriod) {
		//noinspection UnusedAssignment
		IPeriod<LocalDate> result = null;
		// A null or daily resolution never reaches the hooks, so overrides of defaultAdjust only
		// see coarser resolutions.
		if ((temporalResolution == null) || (temporalResolution == TemporalResolution.Day)) {
			result = desiredNewPlanningPeriod;
		} else {
			// The original and desired periods are classified first. Only the nine changes listed
			// below are handled; any other value throws.
			PeriodChange periodChange = DateUtilities.determinePeriodChange(originalPlanningPeriod, desiredNewPlanningPeriod);
			switch (periodChange) {
				case Created:
				case Deleted:
				case NoChange:
					// Creation, deletion and no change have nothing to align against, so the
					// desired period is kept as is.
					result = desiredNewPlanningPeriod;
					break;
				case Expand:
					result = this.expand(temporalResolution, originalPlanningPeriod, desiredNewPlanningPeriod);
					break;
				case MoveEarlier:
					result = this.moveEarlier(temporalResolution, originalPlanningPeriod, desiredNewPlanningPeriod);
					break;
				case MoveEndEarlier:
					result = this.moveEndEarlier(temporalResolution, originalPlanningPeriod, desiredNewPlanningPeriod);
					break;
				case MoveEndLater:
					result = this.moveEndLater(temporalResolution, originalPlanningPeriod, desiredNewPlanningPeriod);
					break;
				case MoveLater:
					result = this.moveLater(temporalResolution, originalPlanningPeriod, desiredNewPlanningPeriod);
					break;
				case MoveStartEarlier:
					result = this.moveStartEarlier(temporalResolution, originalPlanningPeriod, desiredNewPlanningPeriod);
					break;
				case MoveStartLater:
					result = this.moveStartLater(temporalResolution, originalPlanningPeriod, desiredNewPlanningPeriod);
					break;
				case Shorten:
					result = this.shorten(temporalResolution, originalPlanningPeriod, desiredNewPlanningPeriod);
					break;
				default:
					throw new UnsupportedOptionException(periodChange);
			}
		}
		return result;
	}

	/**
	 * Ajusteaza ziua lunii pentru inceputul si sfarsitul perioadei {@code period} dupa perioada
	 * de comparatie.
	 * <p>Daca ziua din perioada de comparatie este ultima zi a lunii, se foloseste ultima zi a
	 * lunii din {@code period}.</p>
	 * @param period perioada ale carei zile de inceput si sfarsit se ajusteaza
	 * @param comparisonPeriod perioada de referinta
	 */
	protected final IPeriod<LocalDate> adjustStartAndEndDayOfMonth(IPeriod<LocalDate> period, IPeriod<LocalDate> comparisonPeriod) {
		int startDayOfMonth = comparisonPeriod.getStart().getDayOfMonth();
		// A start on the last day of its month is kept at month end. For example, a comparison
		// start of 31 January moved into February becomes 28 or 29 February, not a clamped 31.
		if (startDayOfMonth == comparisonPeriod.getStart().lengthOfMonth()) {startDayOfMonth = period.getStart().lengthOfMonth();}

		// Same month-end rule for the end. A comparison end of 30 April moved into May becomes 31
		// May, not 30 May.
		int endDayOfMonth = comparisonPeriod.getEnd().getDayOfMonth();
		if (endDayOfMonth == comparisonPeriod.getEnd().lengthOfMonth()) {endDayOfMonth = period.getEnd().lengthOfMonth();}

		// Days that do not end a month are clamped in setStartAndEndDayOfMonth. For example, day
		// 30 in February becomes the 28th or 29th.
		return this.setStartAndEndDayOfMonth(period, startDayOfMonth, endDayOfMonth);
	}

	/**
	 * Ajustarea implicita folosita de toate cazurile; returneaza perioada dorita nemodificata.
	 */
	protected IPeriod<LocalDate> defaultAdjust(TemporalResolution temporalResolution, IPeriod<LocalDate> originalPlanningPeriod, IPeriod<LocalDate> desiredNewPlanningPeriod) {return desiredNewPlanningPeriod;}
	/**
	 * Utilizat cand intervalul original a fost extins.
	 */
	protected IPeriod<LocalDate> expand(TemporalResolution temporalResolution, IPeriod<LocalDate> originalPlanningPeriod, IPeriod<LocalDate> desiredNewPlanningPeriod) {return this.defaultAdjust(temporalResolution, originalPlanningPeriod, desiredNewPlanningPeriod);}
	/**
	 * Utilizat cand intervalul original a fost deplasat mai devreme.
	 */
	protected IPeriod<LocalDate> moveEarlier(TemporalResolution temporalResolution, IPeriod<LocalDate> originalPlanningPeriod, IPeriod<LocalDate> desiredNewPlanningPeriod) {return this.defaultAdjust(temporalResolution, originalPlanningPeriod, desiredNewPlanningPeriod);}
	/**
	 * Utilizat cand sfarsitul intervalului original a fost mutat mai devreme.
	 */
	protected IPeriod<LocalDate> moveEndEarlier(TemporalResolution temporalResolution, IPeriod<LocalDate> originalPlanningPeriod, IPeriod<LocalDate> desiredNewPlanningPeriod) {return this.defaultAdjust(temporalResolution, originalPlanningPeriod, desiredNewPlanningPeriod);}
	/**
	 * Utilizat cand sfarsitul intervalului original a fost mutat mai tarziu.
	 */
	protected IPeriod<LocalDate> moveEndLater(TemporalResolution temporalResolution, IPeriod<LocalDate> originalPlanningPeriod, IPeriod<LocalDate> desiredNewPlanningPeriod) {return this.defaultAdjust(temporalResolution, originalPlanningPeriod, desiredNewPlanningPeriod);}
	/**
	 * Utilizat cand perioada originala a fost deplasata mai tarziu.
	 */
	protected IPeriod<LocalDate> moveLater(TemporalResolution temporalResolution, IPeriod<LocalDate> originalPlanningPeriod, IPeriod<LocalDate> desiredNewPlanningPeriod) {return this.defaultAdjust(temporalResolution, originalPlanningPeriod, desiredNewPlanningPeriod);}
	/**
	 * Utilizat cand inceputul perioadei originale a fost mutat mai devreme.
	 */
	protected IPeriod<LocalDate> moveStartEarlier(TemporalResolution temporalResolution, IPeriod<LocalDate> originalPlanningPeriod, IPeriod<LocalDate> desiredNewPlanningPeriod) {return this.defaultAdjust(temporalResolution, originalPlanningPeriod, desiredNewPlanningPeriod);}
	/**
	 * Utilizat cand inceputul intervalului original a fost mutat mai tarziu.
	 */
	protected IPeriod<LocalDate> moveStartLater(TemporalResolution temporalResolution, IPeriod<LocalDate> originalPlanningPeriod, IPeriod<LocalDate> desiredNewPlanningPeriod) {return this.defaultAdjust(temporalResolution, originalPlanningPeriod, desiredNewPlanningPeriod);}
	/**
	 * Utilizat cand intervalul original a fost scurtat.
	 */
	protected IPeriod<LocalDate> shorten(TemporalResolution temporalResolution, IPeriod<LocalDate> originalPlanningPeriod, IPeriod<LocalDate> desiredNewPlanningPeriod) {return this.defaultAdjust(temporalResolution, originalPlanningPeriod, desiredNewPlanningPeriod);}

	/**
	 * @param period interval de modificat
	 * @param startDayOfMonth noua zi a lunii pentru inceput
	 * @param endDayOfMonth noua zi a lunii pentru sfarsit
	 * @return noul interval. In cazul in care ziua depaseste ultima zi a lunii, este folosita
	 *         ultima zi a lunii.
	 */
	protected final IPeriod<LocalDate> setStartAndEndDayOfMonth(IPeriod<LocalDate> period, int startDayOfMonth, int endDayOfMonth) {
		LocalDate start = period.getStart();
		LocalDate end = period.getEnd();
		// Math.min keeps withDayOfMonth in range: day 31 in April gives 30, where
		// withDayOfMonth(31) alone would throw DateTimeException.
		return new Period<>(
				start.withDayOfMonth(Math.min(start.lengthOfMonth(), startDayOfMonth)),
				end.withDayOfMonth(Math.min(end.lengthOfMonth(), endDayOfMonth))
		);
	}

	/**
	 * @param period interval de modificat
	 * @param startDayOfWeek noua zi a saptamanii pentru inceput
	 * @param endDayOfWeek noua zi a saptamanii pentru sfarsit
	 * @return noul interval
	 */
	protected final IPeriod<LocalDate> setStartAndEndDayOfWeek(IPeriod<LocalDate> period, DayOfWeek startDayOfWeek, DayOfWeek endDayOfWeek) {
		return new Period<>(
				DateUtilities.setDayOfWeek(period.getStart(), startDayOfWeek),
				DateUtilities.setDayOfWeek(period.getEnd(), endDayOfWeek)
		);
	}

	/**
	 * Varianta a {@link #setStartAndEndDayOfWeek(IPeriod, DayOfWeek, DayOfWeek)} care ia zilele
	 * saptamanii din perioada de comparatie.
	 * @param period interval de modificat
	 * @param comparisonPeriod perioada de referinta din care se iau zilele saptamanii
	 * @return noul interval
	 */
	protected final IPeriod<LocalDate> setStartAndEndDayOfWeek(IPeriod<LocalDate> period, IPeriod<LocalDate> comparisonPeriod) {
		// Start and end take their weekdays separately, so a Monday-to-Friday original keeps that
		// shape after a move.
		return this.setStartAndEndDayOfWeek(
				period,
				comparisonPeriod.getStart().getDayOfWeek(),
				comparisonPeriod.getEnd().getDayOfWeek()
		);
	}

}
