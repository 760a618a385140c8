package org.lannorio.date.period;

import java.time.LocalDate;

import org.lannorio.system.type.IUnmodifiable;

/**
 * Immutable implementation of {@link IPeriod}.
 */
public final class LocalDatePeriod extends Period<LocalDate> implements IUnmodifiable {

	/**
	 * ID for serialisation.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * For {@link #clone()}.
	 */
	protected LocalDatePeriod() {

		// Period.clone creates copies through this no-argument constructor by reflection, so
		// removing it makes clone throw FatalException.
		super();
	}

	/**
	 * Constructor for a single-day period, equivalent to {@link #LocalDatePeriod(LocalDate, LocalDate) LocalDatePeriod(date, date)}.
	 */
	public LocalDatePeriod(final LocalDate date) throws IllegalArgumentException {

		// Start and end are the same date, so the period encoder writes it as a single date.
		this(date, date);
	}

	/**
	 * Create a new {@link LocalDatePeriod}, setting {@link #start} and {@link #end} (order ignored) to parameter values.
	 *
	 * @param date1 Partial period start/end.
	 * @param date2 Partial period start/end.
	 * @see org.lannorio.date.period.Period#Period(java.lang.Comparable, java.lang.Comparable)
	 */
	public LocalDatePeriod(final LocalDate date1, final LocalDate date2) throws IllegalArgumentException {

		// The parent rejects null dates and swaps them when they are given in reverse order.
		super(date1, date2);
	}
}
