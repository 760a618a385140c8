package org.lannorio.date.timeseries;

import java.time.LocalDate;
import java.util.Arrays;

import org.lannorio.date.period.IPeriod;
import org.lannorio.date.period.Period;
import org.lannorio.value.Assertions;

/**
 * Allow to store booleans for each date in an period.
 *
 * <p>The only requirement to be compatible with this class is for the class D to implement Comparable interface.
 * Additionally a class could also implement IDateAuxUtilities interface for functions on dates.
 * The default implementation for LocalDate could be used as well.
 *
 * @param <D> the generic type for date
 */
public class EquidistantBooleanTimeseries<D extends Comparable<?>> implements IPeriod<D> {
	/** Constant. */
	private static final long serialVersionUID = 1L;

	/**
	 * This matches what a new boolean array already holds, so the constructor and extend only
	 * write slots when the initial value is true.
	 */
	public static final boolean DEFAULT_INITIAL_VALUE = false;

	/** IDateAuxUtilities used. */
	protected IDateAuxUtilities<D> dateAuxUtilities;

	/** End (inclusive). */
	protected D end;

	/** Initial value. */
	protected boolean initialValue;

	/** Start (inclusive). */
	protected D start;

	/** Booleans for each date in period. */
	protected boolean[] values;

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
	protected EquidistantBooleanTimeseries(final IDateAuxUtilities<D> dateAuxUtilities, final D start, final D end, final boolean initialValue)
			throws IllegalArgumentException {
		super();

		Assertions.assertNotNull("dateAuxUtilities", dateAuxUtilities);
		Assertions.assertNotNull("start", start);
		Assertions.assertNotNull("end", end);
		// isBefore(start, end) is true when end is strictly before start, so this rejects a
		// reversed period. Start equal to end is allowed and gives one slot.
		Assertions.assertIsTrue("end", !dateAuxUtilities.isBefore(start, end));

		this.dateAuxUtilities = dateAuxUtilities;
		this.end = end;
		this.initialValue = initialValue;
		this.start = start;

		// Both ends are inclusive, hence the +1. Start Jan 1 and end Jan 3 give 2 units and 3
		// slots.
		this.values = new boolean[dateAuxUtilities.unitsBetween(start, end) + 1];
		if (initialValue) {
			Arrays.fill(this.values, initialValue);
		}
	}

	// public

	/**
	 * Number of values equals to value.
	 *
	 * @param value Value to check on values.
	 * @param period Period of dates. If not provided, it result in 0.
	 * @return Number of values which equals value.
	 */
	public final int countValues(final boolean value, final IPeriod<D> period) {
		int result = 0;

		if (period != null) {

			// The requested period is clipped to the series, so only the overlap is counted.
			final D intervalStart = this.dateAuxUtilities.max(this.start, period.getStart());
			final D intervalEnd = this.dateAuxUtilities.min(this.end, period.getEnd());

			// isAfter(intervalEnd, intervalStart) is true when the clipped start falls after the
			// clipped end, which means the period does not overlap the series and the count stays
			// 0.
			if (!this.dateAuxUtilities.isAfter(intervalEnd, intervalStart)) {
				final int startIndex = this.toIndex(intervalStart);
				// A series from Jan 1 to Jan 10 and a period from Jan 5 to Jan 20 overlap on Jan 5
				// to Jan 10, which is indexes 4 through 9.
				final int lastIndex = startIndex + this.dateAuxUtilities.unitsBetween(intervalStart, intervalEnd);
				for (int i = startIndex; i <= lastIndex; i++) {
					if (this.values[i] == value) {
						result++;
					}
				}

			}
		}

		return result;
	}

	/**
	 * Create EquidistantBooleanTimeseries object for a period of LocalDate with default initial value (false).
	 *
	 * @param period Period.
	 * @return EquidistantBooleanTimeseries object.
	 * @throws IllegalArgumentException Argument violation (end prior start).
	 */
	public static EquidistantBooleanTimeseries<LocalDate> create(final IPeriod<LocalDate> period) throws IllegalArgumentException {
		Assertions.assertNotNull("period", period);

		return new EquidistantBooleanTimeseries<LocalDate>(LocalDateAuxUtilities.INSTANCE, period.getStart(), period.getEnd(), DEFAULT_INITIAL_VALUE);
	}

	/**
	 * Create EquidistantBooleanTimeseries object for a period of LocalDate with initial value.
	 *
	 * @param period Period.
	 * @param initialValue Initial value.
	 * @return EquidistantBooleanTimeseries object.
	 * @throws IllegalArgumentException Argument violation (end prior start).
	 */
	public static EquidistantBooleanTimeseries<LocalDate> create(final IPeriod<LocalDate> period, final boolean initialValue)
			throws IllegalArgumentException {
		Assertions.assertNotNull("period", period);

		return new EquidistantBooleanTimeseries<LocalDate>(LocalDateAuxUtilities.INSTANCE, period.getStart(), period.getEnd(), initialValue);
	}

	/**
	 * Create EquidistantBooleanTimeseries object for a period of LocalDate with default initial value (false).
	 *
	 * @param start Start date.
	 * @param end End date.
	 * @return EquidistantBooleanTimeseries object.
	 * @throws IllegalArgumentException Argument violation (end prior start).
	 */
	public static EquidistantBooleanTimeseries<LocalDate> create(final LocalDate start, final LocalDate end) throws IllegalArgumentException {
		return new EquidistantBooleanTimeseries<LocalDate>(LocalDateAuxUtilities.INSTANCE, start, end, DEFAULT_INITIAL_VALUE);
	}

	/**
	 * Create EquidistantBooleanTimeseries object for a period of LocalDate with initial value.
	 *
	 * @param start Start date.
	 * @param end End date.
	 * @param initialValue Initial value.
	 * @return EquidistantBooleanTimeseries object.
	 * @throws IllegalArgumentException Argument violation (end prior start).
	 */
	public static EquidistantBooleanTimeseries<LocalDate> create(final LocalDate start, final LocalDate end, final boolean initialValue)
			throws IllegalArgumentException {
		return new EquidistantBooleanTimeseries<LocalDate>(LocalDateAuxUtilities.INSTANCE, start, end, initialValue);
	}

	/**
	 * Allows to have a timeseries hooking a date. It is extended to hook date (if needed).
	 *
	 * @param date Date to be hooked. If null, there is no change.
	 */
	public final void extend(final D date) {
		if (date != null) {

			// A one-day period reuses the period logic. Nothing changes when the date is already
			// covered.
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

			// These are the units to add before the current start, and they are non-zero only when
			// the period begins strictly earlier. extendRight likewise counts units past the
			// current end.
			final int extendLeft = this.dateAuxUtilities.isBefore(this.start, period.getStart())
					? this.dateAuxUtilities.unitsBetween(period.getStart(), this.start)
					: 0;
			final int extendRight = this.dateAuxUtilities.isAfter(this.end, period.getEnd())
					? this.dateAuxUtilities.unitsBetween(this.end, period.getEnd())
					: 0;

			final int extension = extendLeft + extendRight;

			if (extension > 0) {
				// A series from Jan 5 to Jan 10 (6 slots) extended to Jan 3 to Jan 12 gets 2 + 6 +
				// 2 = 10 slots. The old values move to offset 2.
				final boolean[] newValues = new boolean[this.values.length + extension];

				System.arraycopy(this.values, 0, newValues, extendLeft, this.values.length);

				// New slots take the initial value given at construction, so added dates are
				// filled the same way as the original range.
				if (this.initialValue) {
					for (int i = 0; i < extendLeft; i++) {
						newValues[i] = this.initialValue;
					}
					for (int i = extendLeft + this.values.length; i < newValues.length; i++) {
						newValues[i] = this.initialValue;
					}
				}

				// A bound moves only on the side that grew, so a period lying inside the series
				// never shrinks it.
				if (extendLeft > 0) {
					this.start = period.getStart();
				}
				if (extendRight > 0) {
					this.end = period.getEnd();
				}

				// toIndex measures from start, so the new array and the moved start must be in
				// place together before any index is computed.
				this.values = newValues;
			}
		}
	}

	/**
	 * Index number corresponding to a date.
	 *
	 * @param date Date. It should be in the interval described by start and end dates, otherwise -1 is returned.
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

	/**
	 * One slot per unit from start to end, both included.
	 */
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
	public final boolean getValue(final int index) throws IndexOutOfBoundsException {
		return this.values[index];
	}

	/**
	 * Value corresponding to a date.
	 *
	 * @param date Date. It should be in the interval described by start and end dates.
	 * @return Value corresponding to date.
	 * @throws IllegalArgumentException Argument violation (date out of interval).
	 */
	public final boolean getValue(final D date) throws IllegalArgumentException {
		// This check comes before indexing, so a date outside the range fails with
		// IllegalArgumentException instead of indexing with -1.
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
	public final void setValue(final int index, final boolean value) throws IndexOutOfBoundsException {
		this.values[index] = value;
	}

	/**
	 * Set value to a given date.
	 *
	 * @param value Value to set. It allows to set value even on extended dates.
	 * @param date Date. It should be in the interval described by start and end dates. If there is no date, then there is no change.
	 */
	public final void setValue(final boolean value, final D date) {
		if (date != null) {
			// Extending first ensures toIndex finds the date. Without it, a date outside the range
			// would index -1 and throw.
			this.extend(date);
			this.setValue(this.toIndex(date), value);
		}
	}

	/**
	 * Set value to an interval.
	 *
	 * @param value Value to set. It allows to set values even to extended dates.
	 * @param period Interval of dates in which the values will be set. If not provided, there is no change.
	 */
	public final void setValues(final boolean value, final IPeriod<D> period) {
		if (period != null) {
			// Extending first makes every date of the period resolvable. The loop then steps one
			// unit at a time, with both ends included.
			this.extend(period);

			for (D currentDate = period.getStart(); !this.dateAuxUtilities.isAfter(period.getEnd(), currentDate); //
					currentDate = this.dateAuxUtilities.plusUnits(currentDate, 1)) {
				this.setValue(this.toIndex(currentDate), value);
			}
		}
	}
}
