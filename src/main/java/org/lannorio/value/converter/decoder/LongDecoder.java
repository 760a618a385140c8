package org.lannorio.value.converter.decoder;

import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.string.StringUtilities;

/**
 * <p>The <strong><code>final</code></strong> class <strong><code>LongDecoder</code></strong> is an implementation of
 * {@link IDecoder} that parses the {@code String} representation of an {@code Long}.</p>
 *
 */
public final class LongDecoder implements IDecoder<Long>
{
// Constants /////////////////////////////////////////////////////////////////

	/** The {@code singleton} {@code LongDecoder} instance. */
	public static final LongDecoder INSTANCE = new LongDecoder();

	private static final long serialVersionUID = 1;

// Public Methods ///////////////////////////////////////////////////////////

	/**
	 * {@inheritDoc}
	 */
	public Long decode(final String encodedValue)
		throws InvalidFormatException
	{
		final Long result;

		if (StringUtilities.hasContent(encodedValue))
			try
				{
					// Long.valueOf reads base 10 only, with an optional sign, and does not trim.
					// An "L" suffix, hex input, or values outside the long range throw, and the
					// failure is rethrown as InvalidFormatException.
					result = Long.valueOf(encodedValue);
				}
			catch (final NumberFormatException exception)
				{
					throw new InvalidFormatException(Long.class, encodedValue, exception);
				}
		else
			result = null;

		return result;
	}

	/**
	 * Returns the {@code long} value of the specified {@code encodedValue}.
	 *
	 * @throws IllegalArgumentException Thrown if no {@code long} value is extracted.
	 */
	public long decodePrimitive(final String encodedValue)
		throws IllegalArgumentException, InvalidFormatException
	{
		final long result;
		final Long wrappedValue;

		wrappedValue = this.decode(encodedValue);

		// A null here means the input had no content, and a primitive long cannot represent that.
		if (wrappedValue == null)
			throw new IllegalArgumentException("encodedValue");

		result = wrappedValue.longValue();

		return result;
	}
}
