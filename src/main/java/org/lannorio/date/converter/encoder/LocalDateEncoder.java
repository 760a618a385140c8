package org.lannorio.date.converter.encoder;

import java.time.LocalDate;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * {@link LocalDate} value encoder.
 */
public final class LocalDateEncoder extends AbstractTemporalEncoder<LocalDate> {

	/**
	 * ID for serialisation.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Singleton instance.
	 */
	public static final LocalDateEncoder INSTANCE = new LocalDateEncoder();

	/**
	 * Create the default instance.
	 */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
	public LocalDateEncoder() {
		// The default writes a four-digit year, two-digit month and two-digit day joined by
		// hyphens.
		this("yyyy-MM-dd");
	}

	/**
	 * Create instance with non-<code>null</code>, non-empty <code>pattern</code>.
	 *
	 * @param pattern Pattern to be used for encoding <code>LocalDate</code> values.
	 * @throws IllegalArgumentException Any parameter is invalid.
	 */
	public LocalDateEncoder(final String pattern) throws IllegalArgumentException {
		// LocalDate.class is recorded as the handled type, which must agree with the generic
		// argument.
		super(LocalDate.class, pattern);
	}
}
