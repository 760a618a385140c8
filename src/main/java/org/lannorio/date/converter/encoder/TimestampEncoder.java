package org.lannorio.date.converter.encoder;

import java.sql.Timestamp;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * {@link Timestamp} value encoder.
 */
public final class TimestampEncoder extends AbstractCalendarEncoder<java.sql.Timestamp> {

	/**
	 * ID for serialisation.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Singleton instance.
	 */
	public static final TimestampEncoder INSTANCE = new TimestampEncoder();

	/**
	 * Default constructor.
	 */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
	public TimestampEncoder() {
		// The pattern has no fraction field, so Timestamp nanoseconds are dropped, and output is
		// in UTC.
		this("yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * Create instance with non-<code>null</code>, non-empty <code>pattern</code>.
	 *
	 * @param pattern Pattern to be used for encoding <code>Timestamp</code> values.
	 * @throws IllegalArgumentException Any parameter is invalid.
	 */
	public TimestampEncoder(final String pattern) throws IllegalArgumentException {
		// Timestamp.class is recorded as the handled type, which must agree with the generic
		// argument.
		super(Timestamp.class, pattern);
	}
}
