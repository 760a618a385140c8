package org.lannorio.date.converter.encoder;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.lannorio.date.DateUtilities;
import org.lannorio.date.period.LocalDatePeriod;

/**
 * {@link LocalDatePeriod} value encoder.
 */
public final class LocalDatePeriodEncoder extends AbstractPeriodEncoder<LocalDate, LocalDatePeriod, LocalDateEncoder, DateTimeFormatter> {

	/**
	 * ID for serialisation.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Default instance.
	 */
	public static final LocalDatePeriodEncoder INSTANCE = new LocalDatePeriodEncoder();

	/**
	 * Default constructor.
	 */
	public LocalDatePeriodEncoder() {
		// The divider is a single char, so it must fit in one UTF-16 code unit.
		this("yyyy-MM-dd", (char) 0x2192);
	}

	/**
	 * Create instance with non-<code>null</code>, non-empty pattern and the divider between start and end.
	 */
	public LocalDatePeriodEncoder(final String pattern, final char divider) throws IllegalArgumentException {
		super(pattern, divider);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected boolean areEqual(final LocalDate value1, final LocalDate value2) {
		// This result decides whether the period is written as one date or as two.
		return DateUtilities.areEqual(value1, value2);
	}

	@Override
	protected LocalDateEncoder createConverter(final String pattern) throws IllegalArgumentException {
		// Each period encoder owns its own LocalDateEncoder built from the pattern, so start and
		// end share it.
		return new LocalDateEncoder(pattern);
	}
}
