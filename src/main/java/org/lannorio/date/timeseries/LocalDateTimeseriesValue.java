package org.lannorio.date.timeseries;

import java.time.LocalDate;

import org.lannorio.date.DateUtilities;
import org.lannorio.interaction.comparator.AbstractComparator;

/**
 * Timeseries value used with java.time.LocalDate.
 */
public final class LocalDateTimeseriesValue extends AbstractTimeseriesValue<LocalDate> {
	/**
	 * Comparator for LocalDateTimeseriesValue.
	 */
	public static final class LocalDateTimeseriesValueComparator extends AbstractComparator<LocalDateTimeseriesValue> {
		// Constants
		private static final long serialVersionUID = 1L;

		@Override
		protected int compare(final LocalDateTimeseriesValue value1, final LocalDateTimeseriesValue value2, final String flavor) {
			// Values are ordered by date, then by value, then by reference value, so only values
			// equal on all three compare as 0.
			int result = DateUtilities.compare(value1.date, value2.date);
			if (result == 0) {
				result = Double.compare(value1.value, value2.value);
			}
			if (result == 0) {
				// Double.compare puts NaN above every number and -0.0 below 0.0. On ties, a value
				// without a reference value (NaN) therefore sorts last.
				result = Double.compare(value1.referenceValue, value2.referenceValue);
			}
			return result;
		}
	}

	/**
	 * Create a LocalDate timeseries value with date and value, without reference value.
	 *
	 * @param date Date.
	 * @param value Value.
	 */
	public LocalDateTimeseriesValue(final LocalDate date, final double value) {
		super(date, value);
	}

	/**
	 * Create a LocalDate timeseries value with date, value and reference value (can be used to define diff from a value to another one for instance).
	 *
	 * @param date Date.
	 * @param value Value.
	 * @param referenceValue Reference value. If it equals Double.NaN, it is not used.
	 */
	public LocalDateTimeseriesValue(final LocalDate date, final double value, final double referenceValue) {
		super(date, value, referenceValue);
	}
}
