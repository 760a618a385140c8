package org.lannorio.date.converter.encoder;

import java.sql.Time;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * {@link Time} value encoder.
 */
public final class TimeEncoder extends AbstractCalendarEncoder<Time> {

	/**
	 * ID for serialisation.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Singleton instance.
	 */
	public static final TimeEncoder INSTANCE = new TimeEncoder();

	/**
	 * Create the default instance.
	 */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
	public TimeEncoder() {
		// The parent formats in UTC, so this is the UTC time of day, not the local one.
		this("HH:mm:ss");
	}

	/**
	 * Create instance with non-<code>null</code>, non-empty <code>pattern</code>.
	 *
	 * @param pattern Pattern to be used for encoding <code>Time</code> values.
	 * @throws IllegalArgumentException Any parameter is invalid.
	 */
	public TimeEncoder(final String pattern) throws IllegalArgumentException {
		// Time.class is recorded as the handled type, which must agree with the generic argument.
		super(Time.class, pattern);
	}
}
