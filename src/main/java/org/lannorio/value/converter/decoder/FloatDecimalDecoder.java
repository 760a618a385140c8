package org.lannorio.value.converter.decoder;

import java.text.ParseException;

import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.converter.AbstractDecimalConverter;
import org.lannorio.value.converter.IDecimalConverter;

/**
 * <p>The <strong><code>final</code></strong> class <strong><code>FloatDecimalDecoder</code></strong> is used to parse a
 * {@code Float} value with an optional thousands separator, using the configured thousands and decimal
 * separators.</p>
 *
 */
public final class FloatDecimalDecoder extends AbstractDecimalConverter implements IDecimalDecoder<Float>
{
// Constants //////////////////////////////////////////////////////////////////

	/** The <code>singleton</code> {@code FloatDecimalDecoder} instance using the default separators. */
	public static final FloatDecimalDecoder INSTANCE = new FloatDecimalDecoder(IDecimalConverter.DEFAULT_THOUSANDS_SEPARATOR, IDecimalConverter.DEFAULT_DECIMAL_SEPARATOR);

	private static final long serialVersionUID = 1;

// Constructors //////////////////////////////////////////////////////////////

	/**
	 * Instantiates a <strong><code>FloatDecimalDecoder</code></strong>.
	 *
	 * @param thousandsSeparator Any {@code char}.
	 * @param decimalSeparator Any {@code char}.
	 */
	public FloatDecimalDecoder(final char thousandsSeparator, final char decimalSeparator)
	{
		super(thousandsSeparator, decimalSeparator);
	}

// Public Methods ///////////////////////////////////////////////////////////

	/**
	 * {@inheritDoc}
	 */
	public Float decode(final String encodedValue)
		throws InvalidFormatException
	{
		final Float result;

		if (!StringUtilities.hasContent(encodedValue))
			result = null;
		else
			{
				try
					{
						final Number number;

						// DecimalFormat.parse reads the longest valid prefix and ignores what
						// follows. With the default separators, "1,234.5" gives 1234.5 and "12abc"
						// gives 12. A ParseException occurs only when no number starts the text.
						number = this.getFormatter().parse(encodedValue);

						// Narrowing to float rounds large or precise values; for example, 16777217
						// becomes 16777216.0. A value beyond the float range becomes Infinity.
						result = number.floatValue();
					}
				catch (final ParseException exception)
					{
						throw new InvalidFormatException(Float.class, encodedValue, exception);
					}
			}

		return result;
	}

	/**
	 * Returns the {@code float} value of the specified {@code encodedValue}.
	 *
	 * @throws IllegalArgumentException Thrown if no {@code float} value is extracted.
	 */
	public float decodePrimitive(final String encodedValue)
		throws IllegalArgumentException, InvalidFormatException
	{
		final float result;
		final Float floatResult;

		floatResult = this.decode(encodedValue);

		// A null here means the input had no content, and a primitive float cannot represent that.
		if (floatResult == null)
			throw new IllegalArgumentException("encodedValue");

		result = floatResult.floatValue();

		return result;
	}
}
