package org.lannorio.date.converter.encoder;

import org.lannorio.date.converter.AbstractDateConverter;
import org.lannorio.string.StringUtilities;

/**
 * Abstract value encoder.
 *
 * @param <D> Data type.
 */
public abstract class AbstractDateEncoder<D, F> extends AbstractDateConverter<F> implements IDateEncoder<D, F> {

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
	protected AbstractDateEncoder(final Class<?> dateType, final String pattern) throws IllegalArgumentException {
		super(dateType, pattern);
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * Equivalent to {@link #encode(Object, Object) encode(value, this.getFormatter())}.
	 */
	@Override
	public final String encode(final D value) {
		// The two-argument overload is left to subclasses, so null handling and formatter fallback
		// are decided there.
		return this.encode(value, this.getFormatter());
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * Parse <code>pattern</code> into <F> and apply it to <code>value</code>.
	 */
	@Override
	public final String encode(final D value, final String pattern) throws IllegalArgumentException {

		String result;

		// A null or content-less pattern, as judged by hasContent, keeps the configured formatter
		// rather than failing to parse.
		if (!StringUtilities.hasContent(pattern)) {

			result = this.encode(value, this.getFormatter());
		} else {

			// A new formatter is built on every call with an explicit pattern, and an invalid
			// pattern throws from createFormatter.
			F formatter = this.createFormatter(pattern);
			result = this.encode(value, formatter);
		}

		return result;
	}
}
