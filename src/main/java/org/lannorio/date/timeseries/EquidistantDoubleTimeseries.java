package org.lannorio.date.timeseries;

import java.time.LocalDate;
import java.util.Arrays;

import org.lannorio.date.period.IPeriod;
import org.lannorio.date.period.Period;
import org.lannorio.value.Assertions;

/**
 * Allow to store values for each date in an period.
 *
 * <p>The only requirement to be compatible with this class is for the class D to implement Comparable interface.
 * Additionally a class could also implement IDateAuxUtilities interface for functions on dates.
 * The default implementation for LocalDate could be used as well.
 *
 * @param <D> the generic type for date
 */
public class EquidistantDoubleTimeseries<D extends Comparable<?>> implements IPeriod<D> {
	/** Constant. */
	private static final long serialVersionUID = 1L;

	/**
	 * This matches what a new double array already holds, so slots are only written when the
	 * initial value differs from 0.
	 */
	public static final double DEFAULT_INITIAL_VALUE = 0d;

	/** IDateAuxUtilities used. */
	protected IDateAuxUtilities<D> dateAuxUtilities;

	/** End (inclusive). */
	protected D end;

	/** Initial value. */
	protected double initialValue;

	/** Start (inclusive). */
	protected D start;

	/** Values for each date in period. */
	protected double[] values;

	// constructors

	/**
	 * Create timeseries with initial values.
	 *
	 * @param dateAuxUtilities Specific behavior for dates.
	 * @param start Start date (inclusive).
	 * @param end End date (inclusive).
	 * @param initialValue Initial value.
	 * @throws IllegalArgumentException Argument violation (end prior start).
	 */
	protected EquidistantDoubleTimeseries(final IDateAuxUtilities<D> dateAuxUtilities, final D start, final D end, final double initialValue)
			throws IllegalArgumentException {
		super();

		Assertions.assertNotNull("dateAuxUtilities", dateAuxUtilities);
		Assertions.assertNotNull("start", start);
		Assertions.assertNotNull("end", end);
		// isBefore(start, end) is true when end is strictly before start, so a reversed period is
		// rejected and a one-day period is allowed.
		Assertions.assertIsTrue("end", !dateAuxUtilities.isBefore(start, end));

		this.dateAuxUtilities = dateAuxUtilities;
		this.end = end;
		this.initialValue = initialValue;
		this.start = start;

		// Both ends are inclusive. Start Jan 1 and end Jan 3 give 2 units plus 1, which is 3
		// slots.
		this.values = new double[dateAuxUtilities.unitsBetween(start, end) + 1];
		// NaN differs from 0 and is filled in. -0.0 compares equal to 0, so it leaves +0.0 in the
		// slots.
		if (initialValue != DEFAULT_INITIAL_VALUE) {
			Arrays.fill(this.values, initialValue);
		}
	}

	// public

	/**
	 * Number of values equals value.
	 *
	 * @param value Value to check.
	 * @param period Period of dates.
	 * @return Number of values which equals value.
	 */
	public final int countValues(final double value, final IPeriod<D> period) {
		int result = 0;

		if (period != null) {
			// The requested period is clipped to the series, so only the overlap is counted.
			final D intervalStart = this.dateAuxUtilities.max(this.start, period.getStart());
			final D intervalEnd = this.dateAuxUtilities.min(this.end, period.getEnd());

			// The body is skipped when the clipped start falls after the clipped end, meaning
			// there is no overlap.
			if (!this.dateAuxUtilities.isAfter(intervalEnd, intervalStart)) {
				final int startIndex = this.toIndex(intervalStart);
				final int lastIndex = startIndex + this.dateAuxUtilities.unitsBetween(intervalStart, intervalEnd);
				for (int i = startIndex; i <= lastIndex; i++) {
					// This is an exact == comparison, so counting NaN always gives 0 because NaN
					// equals nothing.
					if (this.values[i] == value) {
						result++;
					}
				}
			}
		}

		return result;
	}

	/**
	 * Create EquidistantDoubleTimeseries object for a period of LocalDate with default initial value (0).
	 *
	 * @param period Period.
	 * @return EquidistantDoubleTimeseries object.
	 * @throws IllegalArgumentException Argument violation (end prior start).
	 */
	public static EquidistantDoubleTimeseries<LocalDate> create(final IPeriod<LocalDate> period) throws IllegalArgumentException {
		Assertions.assertNotNull("period", period);

		return new EquidistantDoubleTimeseries<LocalDate>(LocalDateAuxUtilities.INSTANCE, period.getStart(), period.getEnd(), DEFAULT_INITIAL_VALUE);
	}

	/**
	 * Create EquidistantDoubleTimeseries object for a period of LocalDate with initial value.
	 *
	 * @param period Period.
	 * @param initialValue Initial value.
	 * @return EquidistantDoubleTimeseries object.
	 * @throws IllegalArgumentException Argument violation (end prior start).
	 */
	public static EquidistantDoubleTimeseries<LocalDate> create(final IPeriod<LocalDate> period, final double initialValue)
			throws IllegalArgumentException {
		Assertions.assertNotNull("period", period);

		return new EquidistantDoubleTimeseries<LocalDate>(LocalDateAuxUtilities.INSTANCE, period.getStart(), period.getEnd(), initialValue);
	}

	/**
	 * Create EquidistantDoubleTimeseries object for a period of LocalDate with default initial value (0).
	 *
	 * @param start Start date.
	 * @param end End date.
	 * @return EquidistantDoubleTimeseries object.
	 * @throws IllegalArgumentException Argument violation (end prior start).
	 */
	public static EquidistantDoubleTimeseries<LocalDate> create(final LocalDate start, final LocalDate end) throws IllegalArgumentException {
		return new EquidistantDoubleTimeseries<LocalDate>(LocalDateAuxUtilities.INSTANCE, start, end, DEFAULT_INITIAL_VALUE);
	}

	/**
	 * Create EquidistantDoubleTimeseries object for a period of LocalDate with initial value.
	 *
	 * @param start Start date.
	 * @param end End date.
	 * @param initialValue Initial value.
	 * @return EquidistantDoubleTimeseries object.
	 * @throws IllegalArgumentException Argument violation (end prior start).
	 */
	public static EquidistantDoubleTimeseries<LocalDate> create(final LocalDate start, final LocalDate end, final double initialValue)
			throws IllegalArgumentException {
		return new EquidistantDoubleTimeseries<LocalDate>(LocalDateAuxUtilities.INSTANCE, start, end, initialValue);
	}

	/**
	 * Allows to have a timeseries hooking a date. It is extended to hook date (if needed).
	 *
	 * @param date Date to be hooked. If null, there is no change.
	 */
	public final void extend(final D date) {
		if (date != null) {

			this.extend(new Period<D>(date, date));
		}
	}

	/**
	 * Allows to extend an existing timeseries to hook a bigger period.
	 *
	 * @param period Period in which values will be added. If null, there is no change.
	 */
	public final void extend(final IPeriod<D> period) {
		if (period != null) {
			// These are the units to add before the current start, non-zero only when the period
			// begins strictly earlier. extendRight counts the units past the current end.
			final int extendLeft = this.dateAuxUtilities.isBefore(this.start, period.getStart())
					? this.dateAuxUtilities.unitsBetween(period.getStart(), this.start)
					: 0;
			final int extendRight = this.dateAuxUtilities.isAfter(this.end, period.getEnd())
					? this.dateAuxUtilities.unitsBetween(this.end, period.getEnd())
					: 0;

			final int extension = extendLeft + extendRight;

			if (extension > 0) {
				final double[] newValues = new double[this.values.length + extension];
				// A series from Jan 5 to Jan 10 extended to Jan 3 to Jan 12 gets 10 slots, with
				// the old 6 values at offset 2.
				System.arraycopy(this.values, 0, newValues, extendLeft, this.values.length);

				// Added slots take the initial value given at construction, so the new dates match
				// the original fill.
				if (this.initialValue != DEFAULT_INITIAL_VALUE) {
					for (int i = 0; i < extendLeft; i++) {
						newValues[i] = this.initialValue;
					}
					for (int i = extendLeft + this.values.length; i < newValues.length; i++) {
						newValues[i] = this.initialValue;
					}
				}

				// A bound moves only on the side that grew, so a period inside the series leaves
				// it unchanged.
				if (extendRight > 0) {
					this.end = period.getEnd();
				}
				if (extendLeft > 0) {
					this.start = period.getStart();
				}
				this.values = newValues;
			}
		}
	}

	/**
	 * Accumulated value from a date for a number of units of time available.
	 *
	 * @param start Date at which accumulation begins. If prior to the start date of timeseries, the start date of timeseries is used instead of this
	 *            parameter.
	 * @param numberOfTemporalUnits Number of values accumulated. If the period is larger than the period covered by the values, only available values
	 *            are used.
	 * @return Sum of values.
	 */
	public final double sum(final D start, final int numberOfTemporalUnits) {
		double result = 0d;

		// Nothing is summed when start is null or falls after the series end.
		if (start != null && !this.dateAuxUtilities.isAfter(this.end, start)) {
			final int numberOfTemporalUnitsBeUsed;
			final D startToBeUsed;

			// Units before the series start count against the requested number. For a series from
			// Jan 5, a start of Jan 3 with 4 units leaves 2, so Jan 5 and Jan 6 are summed.
			if (this.dateAuxUtilities.isBefore(this.start, start)) {
				numberOfTemporalUnitsBeUsed = numberOfTemporalUnits - this.dateAuxUtilities.unitsBetween(start, this.start);
				startToBeUsed = this.start;
			} else {
				numberOfTemporalUnitsBeUsed = numberOfTemporalUnits;
				startToBeUsed = start;
			}

			// A count that is zero or negative sums nothing.
			if (numberOfTemporalUnitsBeUsed > 0) {
				final int startIndex = this.toIndex(startToBeUsed);
				// The end is clipped to the last slot, so a count running past the series end uses
				// only the values that exist.
				final int endIndex = Math.min(startIndex + numberOfTemporalUnitsBeUsed, this.values.length) - 1;

				for (int i = startIndex; i <= endIndex; i++) {
					result += this.values[i];
				}
			}
		}

		return result;
	}

	/**
	 * Accumulated value from a date to another.
	 *
	 * @param start Date at which accumulation begins. If prior to the start date of timeseries, the start date of timeseries is used instead of this
	 *            parameter.
	 * @param end Date at which accumulation ends. If exceed the end date of timeseries, the end date of timeseries is used instead of this parameter.
	 * @return Sum of values.
	 */
	public final double sum(final D start, final D end) {
		final double result;

		// When one date is missing, the result is the single value at the other date, or 0 when
		// that date is outside the series.
		if (start == null) {
			if (end == null) {
				result = 0d;
			} else if (!this.dateAuxUtilities.isInRange(end, this.start, this.end)) {
				result = 0d;
			} else {
				result = this.getValue(end);
			}
		} else if (end == null) {
			if (!this.dateAuxUtilities.isInRange(start, this.start, this.end)) {
				result = 0d;
			} else {
				result = this.getValue(start);
			}
		} else {
			// The range is inclusive: Jan 5 to Jan 7 is 2 units plus 1, so 3 values. Math.max
			// keeps the count from going negative, and the count-based sum clips it to the series.
			result = this.sum(start, Math.max(0, this.dateAuxUtilities.unitsBetween(start, end) + 1));
		}

		return result;
	}

	/**
	 * Index number corresponding to a date. Index starts at 0.
	 *
	 * @param date Date.It should be in the interval described by start and end dates, otherwise -1 is returned.
	 * @return Index number corresponding to date or -1. It starts at 0.
	 */
	public final int toIndex(final D date) {
		int result = -1;

		// A date outside the range gives -1, which must not be used as an array index.
		if (this.dateAuxUtilities.isInRange(date, this.start, this.end)) {
			result = this.dateAuxUtilities.unitsBetween(this.start, date);
		}

		return result;
	}

	// get/set

	/**
	 * Getter for property: <em>end (inclusive)</em>.<br>
	 *
	 * <em><b>Warning: You may have to clone the object before using it.</b></em>
	 *
	 * @return The property.
	 * @see #end
	 */
	@Override
	public final D getEnd() {
		return this.end;
	}

	public final int getSize() {
		return this.values.length;
	}

	/**
	 * Getter for property: <em>start (inclusive)</em>.<br>
	 *
	 * <em><b>Warning: You may have to clone the object before using it.</b></em>
	 *
	 * @return The property.
	 * @see #start
	 */
	@Override
	public final D getStart() {
		return this.start;
	}

	/**
	 * Value corresponding to an index.
	 *
	 * @param index Index. It must be a valid index to be used. It starts at 0.
	 * @return Value corresponding to index. It throws an IndexOutOfBoundsException if index is not valid, else there is a value.
	 * @throws IndexOutOfBoundsException Array Index out of range.
	 */
	public final double getValue(final int index) throws IndexOutOfBoundsException {
		return this.values[index];
	}

	/**
	 * Value corresponding to a date.
	 *
	 * @param date Date. It should be in the interval described by start and end dates.
	 * @return Value corresponding to date.
	 * @throws IllegalArgumentException Argument violation (date out of interval).
	 */
	public final double getValue(final D date) throws IllegalArgumentException {
		// This check comes before indexing, so a date outside the range fails with
		// IllegalArgumentException and not an array error.
		Assertions.assertIsTrue("date", this.dateAuxUtilities.isInRange(date, this.start, this.end));

		return this.values[this.toIndex(date)];
	}

	/**
	 * Value at a given index.
	 *
	 * @param index Index. It must be a valid index to be used. It starts at 0.
	 * @param value Value to be set at index.
	 * @throws IndexOutOfBoundsException Array Index out of range.
	 */
	public final void setValue(final int index, final double value) throws IndexOutOfBoundsException {
		this.values[index] = value;
	}

	/**
	 * Set value to a given date.
	 *
	 * @param value Value to set.
	 * @param date Date. It should be in the interval described by start and end dates. If there is no date, then there is no change.
	 */
	public final void setValue(final double value, final D date) {
		if (date != null) {
			// Extending first ensures toIndex finds the date instead of returning -1.
			this.extend(date);
			this.setValue(this.toIndex(date), value);
		}
	}

	/**
	 * Set value to an interval.
	 *
	 * @param value Value to set.
	 * @param period Interval of dates in which the values will be set. If not provided, there is no change.
	 */
	public final void setValues(final double value, final IPeriod<D> period) {
		if (period != null) {
			// Extending first makes every date of the period resolvable before the inclusive walk.
			this.extend(period);

			for (D currentDate = period.getStart(); !this.dateAuxUtilities.isAfter(period.getEnd(), currentDate); //
					currentDate = this.dateAuxUtilities.plusUnits(currentDate, 1)) {
				this.setValue(this.toIndex(currentDate), value);
			}
		}
	}
}
