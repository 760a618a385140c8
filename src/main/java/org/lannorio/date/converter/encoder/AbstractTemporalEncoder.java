package org.lannorio.date.converter.encoder;

import java.time.format.DateTimeFormatter;
import java.time.temporal.Temporal;

/**
 * {@link Temporal} abstract value encoder (standard <code>java.time.*</code>).
 *
 * @param <D> Data type.
 */
public abstract class AbstractTemporalEncoder<D extends Temporal> extends AbstractDateEncoder<D, DateTimeFormatter> {

	/**
	 * ID for serialisation.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Create instance with non-<code>null</code>, non-empty pattern.
	 *
	 * @param dateType Class for <D>.
	 * @param pattern  Pattern for format to be used with <F>.
	 * @throws IllegalArgumentException Any parameter is invalid.
	 */
	protected AbstractTemporalEncoder(final Class<?> dateType, final String pattern) throws IllegalArgumentException {
		super(dateType, pattern);
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * Uses {@link DateTimeFormatter#ofPattern(String)} specifically.
	 * </p>
	 */
	@Override
	public final DateTimeFormatter createFormatter(final String pattern) throws IllegalArgumentException {
		// ofPattern throws IllegalArgumentException for a malformed pattern and formats with the
		// default locale.
		return DateTimeFormatter.ofPattern(pattern);
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * If <code>formatter</code> is <code>null</code>, the value from {@link #getFormatter()} is used.
	 */
	@Override
	public final String encode(final D value, final DateTimeFormatter formatter) {

		String result;

		// A null value gives null, checked before any formatter is chosen.
		if (value == null) {

			result = null;
		} else {

			DateTimeFormatter formatterToBeUsed;

			// A null formatter falls back to the instance formatter.
			if (formatter == null) {

				formatterToBeUsed = this.getFormatter();
			} else {

				formatterToBeUsed = formatter;
			}

			// DateTimeFormatter is immutable, so the shared instance formatter may be used
			// concurrently. A pattern asking for fields the value lacks, such as "HH" on a
			// LocalDate, throws DateTimeException.
			result = formatterToBeUsed.format(value);
		}

		return result;
	}
}
