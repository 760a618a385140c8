package org.lannorio.date.timeseries;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import org.lannorio.date.DateUtilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * Auxiliary functions for class LocalDate (implementation of IDateAuxUtilities interface).
 */
public final class LocalDateAuxUtilities implements IDateAuxUtilities<LocalDate> {
	/**
	 * The class holds no state, so this one shared instance serves every timeseries. The
	 * constructor is private.
	 */
	public static final LocalDateAuxUtilities INSTANCE = new LocalDateAuxUtilities();

	// constructor

	@SuppressWarningsReason(reasons = {Reason.Checkstyle_ConstructorWithoutParameter})
	private LocalDateAuxUtilities() {
		super();
	}

	/**
	 * Compare value1 and value2.
	 *
	 * @param value1 Date 1.
	 * @param value2 Date 2.
	 * @return Comparison.
	 */
	@Override
	public int compare(final LocalDate value1, final LocalDate value2) {
		return DateUtilities.compare(value1, value2);
	}

	/**
	 * Check if value2 is after value1.
	 *
	 * @param value1 Date 1.
	 * @param value2 Date 2.
	 * @return True if the value2 is strictly after value1.
	 */
	@Override
	public boolean isAfter(final LocalDate value1, final LocalDate value2) {
		// The argument order is reversed from LocalDate.isAfter: this is true when value2 is after
		// value1. A null on either side gives false.
		return value1 != null && value2 != null ? value2.isAfter(value1) : false;
	}

	/**
	 * Check if value2 is before value1.
	 *
	 * @param value1 Date 1.
	 * @param value2 Date 2.
	 * @return True if the value2 is strictly before value1.
	 */
	@Override
	public boolean isBefore(final LocalDate value1, final LocalDate value2) {
		// The same reversed order applies: this is true when value2 is strictly before value1, and
		// a null gives false.
		return value1 != null && value2 != null ? value2.isBefore(value1) : false;
	}

	/**
	 * Check if value1 is equal to value2.
	 *
	 * @param value1 Date1.
	 * @param value2 Date2.
	 * @return True if the value 1 is equals to value2.
	 */
	@Override
	public boolean isEqual(final LocalDate value1, final LocalDate value2) {
		return value1 != null && value2 != null ? value2.isEqual(value1) : false;
	}

	/**
	 * Check if value is in range minValue-maxValue.
	 *
	 * @param value Date.
	 * @param minValue Min date (included).
	 * @param maxValue Max date (included).
	 * @return True if the value is in the range [minValue,maxValue].
	 */
	@Override
	public boolean isInRange(final LocalDate value, final LocalDate minValue, final LocalDate maxValue) {
		return DateUtilities.isInRange(value, minValue, maxValue);
	}

	/**
	 * Maximum value between two dates.
	 *
	 * @param value1 Date1.
	 * @param value2 Date2.
	 * @return Maximum value between value1 and value2.
	 */
	@Override
	public LocalDate max(final LocalDate value1, final LocalDate value2) {
		return DateUtilities.max(value1, value2);
	}

	/**
	 * Minimum value between two dates.
	 *
	 * @param value1 Date1.
	 * @param value2 Date2.
	 * @return Minimum value between value1 and value2.
	 */
	@Override
	public LocalDate min(final LocalDate value1, final LocalDate value2) {
		return DateUtilities.min(value1, value2);
	}

	/**
	 * Add a number of days to a date.
	 *
	 * @param value Date.
	 * @param numberOfUnits Number of days to add to value.
	 * @return Resulting date of the addition.
	 */
	@Override
	public LocalDate plusUnits(final LocalDate value, final long numberOfUnits) {
		// A null date is passed through as null.
		return value == null ? null : value.plusDays(numberOfUnits);
	}

	/**
	 * Number of days between two dates.
	 *
	 * @param startInclusive Start date (inclusive).
	 * @param endExclusive End date (exclusive).
	 * @return Number of days between both dates, 0 if a date is missing or start is after end.
	 */
	@Override
	public int unitsBetween(final LocalDate startInclusive, final LocalDate endExclusive) {
		// This counts whole days with the end excluded, so Jan 1 to Jan 3 is 2. A null date or a
		// start after the end gives 0, never a negative count. The long result is cast to int.
		return startInclusive == null || endExclusive == null || startInclusive.isAfter(endExclusive) //
				? 0
				: (int) ChronoUnit.DAYS.between(startInclusive, endExclusive);
	}
}
