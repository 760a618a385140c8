package org.lannorio.date.converter.encoder;

import java.time.LocalDateTime;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * {@link LocalDateTime} value encoder.
 */
public final class LocalDateTimeEncoder extends AbstractTemporalEncoder<LocalDateTime> {

	/**
	 * ID for serialisation.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Singleton instance.
	 */
	public static final LocalDateTimeEncoder INSTANCE = new LocalDateTimeEncoder();

	/**
	 * Default constructor.
	 */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
	public LocalDateTimeEncoder() {
		// HH is the 24-hour clock, and with no fraction field any sub-second part is dropped.
		this("yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * Create instance with non-<code>null</code>, non-empty <code>pattern</code>.
	 *
	 * @param pattern Pattern to be used for encoding <code>LocalDateTime</code> values.
	 * @throws IllegalArgumentException Any parameter is invalid.
	 */
	public LocalDateTimeEncoder(final String pattern) throws IllegalArgumentException {
		// LocalDateTime.class is recorded as the handled type, which must agree with the generic
		// argument.
		super(LocalDateTime.class, pattern);
	}
}
