package org.lannorio.date.timeseries;

import java.util.Comparator;

/**
 * Auxiliary functions for class dates (LocalDate for instance).
 *
 * @param <D> the generic type for date
 */
public interface IDateAuxUtilities<D extends Comparable<?>> extends Comparator<D> {
	/**
	 * Check if value2 is after value1.
	 *
	 * @param value1 Date 1.
	 * @param value2 Date 2.
	 * @return True if the value2 is strictly after value1.
	 */
	boolean isAfter(final D value1, final D value2);

	/**
	 * Check if value2 is before value1.
	 *
	 * @param value1 Date 1.
	 * @param value2 Date 2.
	 * @return True if the value2 is strictly before value1.
	 */
	boolean isBefore(final D value1, final D value2);

	/**
	 * Check if value1 is equal to value2.
	 *
	 * @param value1 Date1.
	 * @param value2 Date2.
	 * @return True if the value 1 is equals to value2.
	 */
	boolean isEqual(final D value1, final D value2);

	/**
	 * Check if value is in range minValue-maxValue.
	 *
	 * @param value Date.
	 * @param minValue Min date (included).
	 * @param maxValue Max date (included).
	 * @return True if the value is in the range [minValue,maxValue].
	 */
	boolean isInRange(final D value, final D minValue, final D maxValue);

	/**
	 * Maximum value between two dates.
	 *
	 * @param value1 Date1.
	 * @param value2 Date2.
	 * @return Maximum value between value1 and value2.
	 */
	D max(final D value1, final D value2);

	/**
	 * Minimum value between two dates.
	 *
	 * @param value1 Date1.
	 * @param value2 Date2.
	 * @return Minimum value between value1 and value2.
	 */
	D min(final D value1, final D value2);

	/**
	 * Add a number of units to a date.
	 *
	 * @param value Date.
	 * @param numberOfUnits Number in units to add to value.
	 * @return Resulting date of the addition.
	 */
	D plusUnits(final D value, final long numberOfUnits);

	/**
	 * Number of units between two dates. The unit could be equal to milliseconds as well as months, for instance.
	 *
	 * @param startInclusive Start date (inclusive).
	 * @param endExclusive End date (exclusive).
	 * @return Number of units between both dates.
	 */
	int unitsBetween(final D startInclusive, final D endExclusive);
}
