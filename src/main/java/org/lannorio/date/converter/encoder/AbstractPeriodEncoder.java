package org.lannorio.date.converter.encoder;

import org.lannorio.date.converter.AbstractPeriodConverter;
import org.lannorio.date.period.IPeriod;

/**
 * Abstract value encoder.
 *
 * @param <D> Data type.
 */
public abstract class AbstractPeriodEncoder<D extends Comparable<?>, P extends IPeriod<D>, C extends IDateEncoder<D, F>, F> extends AbstractPeriodConverter<C, F> implements IPeriodEncoder<D, P, F> {

	/**
	 * ID for serialisation.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Create instance with non-<code>null</code>, non-empty pattern.
	 *
	 * @throws IllegalArgumentException Any parameter is invalid.
	 */
	protected AbstractPeriodEncoder(final String pattern, final char divider) throws IllegalArgumentException {
		super(pattern, divider);
	}

	/**
	 * Whether both dates are equal; a period with equal start and end is encoded as a single date.
	 */
	protected abstract boolean areEqual(final D value1, final D value2);

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final String encode(final P value) {
		// Uses the formatter and divider fixed at construction.
		return this.encode(value, this.converter.getFormatter(), this.divider);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final String encode(final P value, final F formatter, final char divider) {

		String result;

		if (value == null) {

			// A null period encodes as "", whereas the date encoders return null for a null date.
			result = "";
		} else if (this.areEqual(value.getStart(), value.getEnd())) {

			// When start equals end, one date is written without a divider, so a one-day period
			// reads like a plain date.
			result = this.converter.encode(value.getStart(), formatter);
		} else {

			// The char divider is concatenated as a character with no spaces, giving start text,
			// divider, then end text.
			result = this.converter.encode(value.getStart(), formatter) + divider + this.converter.encode(value.getEnd(), formatter);
		}

		return result;
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * Parse <code>pattern</code> into <F> and apply it to <code>value</code>.
	 */
	@Override
	public final String encode(final P value, final String pattern, final char divider) throws IllegalArgumentException {
		// The same parsed pattern formats both start and end.
		return this.encode(value, this.converter.createFormatter(pattern), divider);
	}
}
