package org.lannorio.value.converter.decoder;

import java.text.ParseException;

import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.converter.AbstractDecimalConverter;
import org.lannorio.value.converter.IDecimalConverter;

/**
 * <p>The <strong><code>final</code></strong> class <strong><code>DoubleDecimalDecoder</code></strong> is used to parse
 * a {@code Double} value with an optional thousands separator, using the configured thousands and decimal
 * separators.</p>
 *
 */
public final class DoubleDecimalDecoder extends AbstractDecimalConverter implements IDecimalDecoder<Double>
{
// Constants /////////////////////////////////////////////////////////////////

	/** The <code>singleton</code> {@code DoubleDecimalDecoder} instance using the default separators. */
	public static final DoubleDecimalDecoder INSTANCE = new DoubleDecimalDecoder(IDecimalConverter.DEFAULT_THOUSANDS_SEPARATOR, IDecimalConverter.DEFAULT_DECIMAL_SEPARATOR);

	private static final long serialVersionUID = 1;

// Constructors //////////////////////////////////////////////////////////////

	/**
	 * Instantiates a <strong><code>DoubleDecimalDecoder</code></strong>.
	 *
	 * @param thousandsSeparator Any {@code char}.
	 * @param decimalSeparator Any {@code char}.
	 */
	public DoubleDecimalDecoder(final char thousandsSeparator, final char decimalSeparator)
	{
		super(thousandsSeparator, decimalSeparator);
	}

// Public Methods ///////////////////////////////////////////////////////////

	/**
	 * {@inheritDoc}
	 */
	public Double decode(final String encodedValue)
		throws InvalidFormatException
	{
		final Double result;

		if (!StringUtilities.hasContent(encodedValue))
			result = null;
		else
			{
				try
					{
						final Number number;

						// DecimalFormat.parse reads the longest valid prefix and ignores what
						// follows. With the default separators, "1,234.5" gives 1234.5 and "12abc"
						// gives 12. A ParseException, rethrown as InvalidFormatException, occurs
						// only when no number starts the text.
						number = this.getFormatter().parse(encodedValue);

						// parse may return a Long or a Double, and doubleValue() accepts both. A
						// Long above 2^53 loses precision here.
						result = number.doubleValue();
					}
				catch (final ParseException exception)
					{
						throw new InvalidFormatException(Double.class, encodedValue, exception);
					}
			}

		return result;
	}

	/**
	 * Returns the {@code double} value of the specified {@code encodedValue}.
	 *
	 * @throws IllegalArgumentException Thrown if no {@code double} value is extracted.
	 */
	public double decodePrimitive(final String encodedValue)
		throws IllegalArgumentException, InvalidFormatException
	{
		final double result;
		final Double doubleResult;

		doubleResult = this.decode(encodedValue);

		// A null here means the input had no content, and a primitive double cannot represent
		// that.
		if (doubleResult == null)
			throw new IllegalArgumentException("encodedValue");

		result = doubleResult.doubleValue();

		return result;
	}
}
