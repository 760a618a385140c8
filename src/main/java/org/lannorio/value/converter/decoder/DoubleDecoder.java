package org.lannorio.value.converter.decoder;

import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.Assertions;

/**
 * <p>The <strong><code>final</code></strong> class <strong><code>DoubleDecoder</code></strong> is an implementation of
 * {@link IDecoder} which parses the {@code String} representation of {@code Double} values as accepted by
 * {@code Double.valueOf(String)}.</p>
 *
 */
public final class DoubleDecoder implements IDecoder<Double>
{
// Constants /////////////////////////////////////////////////////////////////

	/** The {@code singleton} {@code DoubleDecoder} instance. */
	public static final DoubleDecoder INSTANCE = new DoubleDecoder();

	private static final long serialVersionUID = 1;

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
			try
				{
					// Double.valueOf trims whitespace and accepts an exponent, "NaN", "Infinity",
					// hex floats and a d or f suffix. It rejects grouping separators, so "1,000"
					// fails. Values beyond the double range become Infinity and do not throw.
					result = Double.valueOf(encodedValue);
				}
			catch (final NumberFormatException exception)
				{
					throw new InvalidFormatException(Double.class, encodedValue, exception);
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

		// Empty input is rejected before parsing here, not by a null check after decode().
		Assertions.assertHasContent("encodedValue", encodedValue);

		try
			{
				// Uses the same grammar as Double.valueOf but avoids boxing.
				result = Double.parseDouble(encodedValue);
			}
		catch (final NumberFormatException exception)
			{
				throw new InvalidFormatException(Double.class, encodedValue, exception);
			}

		return result;
	}
}
