package org.lannorio.date.converter.encoder;

import org.lannorio.date.converter.IDateConverter;
import org.lannorio.date.period.IPeriod;
import org.lannorio.value.converter.encoder.IEncoder;

/**
 * <p>
 * Encoding value as <code>String</code> (normally for human-readable usage).
 * Requires pattern.
 * </p>
 *
 * @param <D> Data type of the start and end values of the {@link IPeriod}.
 * @param <P> Period type.
 * @param <F> Formatter for <code>D</code> for {@link #encode(IPeriod, Object, char)}.
 */
public interface IPeriodEncoder<D extends Comparable<?>, P extends IPeriod<D>, F> extends IDateConverter<F>, IEncoder<P> {

	/**
	 * The divider appears only when start and end differ, and a null period yields "".
	 */
	public String encode(final P value, final F formatter, final char divider);

	/**
	 * The pattern is applied to both start and end.
	 */
	public String encode(final P value, final String pattern, final char divider) throws IllegalArgumentException;
}
