package org.lannorio.date.converter.encoder;

import java.text.DateFormat;
import java.util.Date;

import org.lannorio.date.DateUtilities;

/**
 * <code>java.util.*</code> abstract value encoder (using UTC).
 *
 * @param <D> Data type.
 */
public abstract class AbstractCalendarEncoder<D extends Date> extends AbstractDateEncoder<D, DateFormat> {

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
	protected AbstractCalendarEncoder(final Class<?> dateType, final String pattern) throws IllegalArgumentException {
		super(dateType, pattern);
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * Uses {@link DateUtilities#createUtcDateFormat(String)}, using the pattern and with UTC time zone.
	 * </p>
	 */
	@Override
	public final DateFormat createFormatter(final String pattern) throws IllegalArgumentException {
		// The formatter comes from createUtcDateFormat, so every value is written in UTC whatever
		// the JVM default time zone is.
		return DateUtilities.createUtcDateFormat(pattern);
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * If <code>formatter</code> is <code>null</code>, the value from {@link #getFormatter()} is used.
	 */
	@Override
	public final String encode(final D value, final DateFormat formatter) {

		DateFormat formatterToBeUsed;

		// Passing a null formatter behaves exactly like encode(value) with the instance formatter.
		if (formatter == null) {

			formatterToBeUsed = this.getFormatter();
		} else {

			formatterToBeUsed = formatter;
		}

		// A null value gives null, not an empty string. The period encoder returns "" for a null
		// period instead.
		return (value == null) ? null : formatterToBeUsed.format(value);
	}
}
