package org.lannorio.value.converter;

import java.text.DecimalFormat;

/**
 * <p>The <strong><i>public interface</i></strong> {@code IDecimalConverter} specifies {@link IConverter} objects that
 * work with decimal numbers.</p>
 *
 */
public interface IDecimalConverter extends IConverter
{
// Constants //////////////////////////////////////////////////////////////////

	/** The default decimal separator value, {@code '.'}. */
	public static final char DEFAULT_DECIMAL_SEPARATOR = '.';

	/** The default thousands separator value, {@code ','}. */
	public static final char DEFAULT_THOUSANDS_SEPARATOR = ',';

// Public Abstract Instance Methods //////////////////////////////////////////

	/**
	 * Returns the decimal separator setting for this {@code IDecimalConverter}.
	 *
	 * @return A {@code char}.
	 */
	public char getDecimalSeparator();

	/**
	 * Returns the {@code DecimalFormat} for this {@code IDecimalConverter}.
	 *
	 * @return A {@code non-null} {@code DecimalFormat} instance.
	 */
	public DecimalFormat getFormatter();

	/**
	 * Returns the thousands separator setting for this {@code IDecimalConverter}.
	 *
	 * @return A {@code char}.
	 */
	public char getThousandsSeparator();
}
