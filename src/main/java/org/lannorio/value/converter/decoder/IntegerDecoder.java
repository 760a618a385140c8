package org.lannorio.value.converter.decoder;

import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.string.StringUtilities;

/**
 * <p>The <strong><code>final</code></strong> class <strong><code>IntegerDecoder</code></strong> is an implementation of
 * {@link IDecoder} that parses the {@code String} representation of an {@code Integer}.</p>
 *
 */
public final class IntegerDecoder implements IDecoder<Integer>
{
// Constants /////////////////////////////////////////////////////////////////

	/** The {@code singleton} {@code IntegerDecoder} instance. */
	public static final IntegerDecoder INSTANCE = new IntegerDecoder();

	private static final long serialVersionUID = 1;

// Public Methods ///////////////////////////////////////////////////////////

	/**
	 * {@inheritDoc}
	 */
	public Integer decode(final String encodedValue)
		throws InvalidFormatException
	{
		final Integer result;

		if (StringUtilities.hasContent(encodedValue))
			try
				{
					// Integer.valueOf reads base 10 only, with an optional sign, and does not
					// trim. "2147483648", "0x1F" and "1,000" throw, and the failure is rethrown as
					// InvalidFormatException.
					result = Integer.valueOf(encodedValue);
				}
			catch (final NumberFormatException exception)
				{
					throw new InvalidFormatException(Integer.class, encodedValue, exception);
				}
		else
			result = null;

		return result;
	}

	/**
	 * Returns the {@code int} value of the specified {@code encodedValue}.
	 *
	 * @throws IllegalArgumentException Thrown if no {@code int} value is extracted.
	 */
	public int decodePrimitive(final String encodedValue)
		throws IllegalArgumentException, InvalidFormatException
	{
		final int result;
		final Integer wrappedValue;

		wrappedValue = this.decode(encodedValue);

		// A null here means the input had no content, and a primitive int cannot represent that.
		if (wrappedValue == null)
			throw new IllegalArgumentException("encodedValue");

		result = wrappedValue.intValue();
		return result;
	}
}
