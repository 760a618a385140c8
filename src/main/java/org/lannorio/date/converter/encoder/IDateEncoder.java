package org.lannorio.date.converter.encoder;

import org.lannorio.date.converter.IDateConverter;
import org.lannorio.value.converter.encoder.IEncoder;

/**
 * Encoding value as <code>String</code> (normally for human-readable usage).
 * Requires pattern.
 *
 * @param <D> Data type.
 * @param <F> Formatter for the value type.
 */
public interface IDateEncoder<D, F> extends IDateConverter<F>, IEncoder<D> {

	/**
	 * A null formatter falls back to the instance formatter in the shown implementations.
	 */
	public String encode(final D value, final F formatter);

	/**
	 * A blank or null pattern falls back to the default formatter.
	 */
	public String encode(final D value, final String pattern) throws IllegalArgumentException;
}
