package org.lannorio.value.converter.decoder;

import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.Assertions;

/**
 * <p>The <strong><code>final</code></strong> class <strong><code>FloatDecoder</code></strong> is an implementation
 * of {@link IDecoder} which parses the {@code String} representation of {@code Float} values as accepted by
 * {@code Float.valueOf(String)}.</p>
 *
 */
public final class FloatDecoder implements IDecoder<Float>
{
// Constants /////////////////////////////////////////////////////////////////

	/** The <code>singleton</code> {@code FloatDecoder} instance. */
	public static final FloatDecoder INSTANCE = new FloatDecoder();

	private static final long serialVersionUID = 1;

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
			try
				{
					// Float.valueOf trims whitespace and accepts an exponent, "NaN", "Infinity",
					// hex floats and a d or f suffix. It rejects grouping separators. "3.4e39"
					// gives Infinity and does not throw.
					result = Float.valueOf(encodedValue);
				}
			catch (final NumberFormatException exception)
				{
					throw new InvalidFormatException(Float.class, encodedValue, exception);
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

		// Empty input is rejected before parsing here, not by a null check after decode().
		Assertions.assertHasContent("encodedValue", encodedValue);

		try
			{
				// Uses the same grammar as Float.valueOf but avoids boxing.
				result = Float.parseFloat(encodedValue);
			}
		catch (final NumberFormatException exception)
			{
				throw new InvalidFormatException(Float.class, encodedValue, exception);
			}

		return result;
	}
}
