package org.lannorio.date.converter.encoder;

import java.time.ZonedDateTime;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * {@link ZonedDateTime} value encoder.
 */
public final class ZonedDateTimeEncoder extends AbstractTemporalEncoder<ZonedDateTime> {

	/**
	 * ID for serialisation.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Singleton instance.
	 */
	public static final ZonedDateTimeEncoder INSTANCE = new ZonedDateTimeEncoder();

	/**
	 * Create the default instance.
	 */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
	public ZonedDateTimeEncoder() {
		// 'T' is a quoted literal, SSS gives milliseconds, and z writes the zone name, which needs
		// a zoned value.
		this("yyyy-MM-dd'T'HH:mm:ss.SSSz");
	}

	/**
	 * Create instance with non-<code>null</code>, non-empty <code>pattern</code>.
	 *
	 * @param pattern Pattern to be used for encoding <code>ZonedDateTime</code> values.
	 * @throws IllegalArgumentException Any parameter is invalid.
	 */
	public ZonedDateTimeEncoder(final String pattern) throws IllegalArgumentException {
		// ZonedDateTime.class is recorded as the handled type, which must agree with the generic
		// argument.
		super(ZonedDateTime.class, pattern);
	}
}
