package org.lannorio.date.timeseries;

/**
 * Timeseries value with date, value and reference value (can be used to define value diffs for instance).
 *
 * @param <D> the generic type for date
 */
public abstract class AbstractTimeseriesValue<D extends Comparable<?>> {
	/** Date. */
	public D date;
	/** Reference value (used to define diff from a value to another one for instance). */
	public double referenceValue;
	/** Value. */
	public double value;

	/**
	 * Create timeseries value with date and value, without reference value.
	 *
	 * @param date Date.
	 * @param value Value.
	 */
	protected AbstractTimeseriesValue(D date, double value) {
		// NaN marks a value without a reference value. NaN never equals itself, so test for it
		// with Double.isNaN and not with ==.
		this(date, value, Double.NaN);
	}

	/**
	 * Create timeseries value with date, value and reference value (can be used to define diff from a value to another one for instance).
	 *
	 * @param date Date.
	 * @param value Value.
	 * @param referenceValue Reference value. If it equals Double.NaN, it is not used.
	 */
	protected AbstractTimeseriesValue(final D date, final double value, final double referenceValue) {
		super();

		// The fields are public and mutable, and the date is stored as passed in.
		this.date = date;
		this.referenceValue = referenceValue;
		this.value = value;
	}
}
