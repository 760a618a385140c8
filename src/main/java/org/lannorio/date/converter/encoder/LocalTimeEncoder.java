package org.lannorio.date.converter.encoder;

import java.time.LocalTime;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * {@link LocalTime} value encoder.
 */
public final class LocalTimeEncoder extends AbstractTemporalEncoder<LocalTime> {

	/**
	 * ID for serialisation.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Singleton instance.
	 */
	public static final LocalTimeEncoder INSTANCE = new LocalTimeEncoder();

	/**
	 * Create the default instance.
	 */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
	public LocalTimeEncoder() {
		// Uses the 24-hour clock with seconds, and any fraction of a second is not written.
		this("HH:mm:ss");
	}

	/**
	 * Create instance with non-<code>null</code>, non-empty <code>pattern</code>.
	 *
	 * @param pattern Pattern to be used for encoding <code>LocalTime</code> values.
	 * @throws IllegalArgumentException Any parameter is invalid.
	 */
	public LocalTimeEncoder(final String pattern) throws IllegalArgumentException {
		// LocalTime.class is recorded as the handled type, which must agree with the generic
		// argument.
		super(LocalTime.class, pattern);
	}
}
