package org.lannorio.date.converter.encoder;

import java.util.Date;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * {@link Date} value encoder.
 */
public final class DateEncoder extends AbstractCalendarEncoder<Date> {

	/**
	 * ID for serialisation.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Singleton instance.
	 */
	public static final DateEncoder INSTANCE = new DateEncoder();

	/**
	 * Create the default instance.
	 */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
	public DateEncoder() {
		// This is a date-only pattern, formatted in UTC by the parent, so time of day is not
		// written.
		this("yyyy-MM-dd");
	}

	/**
	 * Create instance with non-<code>null</code>, non-empty <code>pattern</code>.
	 *
	 * @param pattern Pattern to be used for encoding <code>Date</code> values.
	 * @throws IllegalArgumentException Any parameter is invalid.
	 */
	public DateEncoder(final String pattern) throws IllegalArgumentException {
		// Date.class is recorded as the handled type in the converter base.
		super(Date.class, pattern);
	}
}
