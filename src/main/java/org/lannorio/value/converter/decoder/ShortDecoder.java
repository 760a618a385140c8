package org.lannorio.value.converter.decoder;

import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.string.StringUtilities;

/**
 * <p>The <strong><code>final</code></strong> class <strong><code>ShortDecoder</code></strong> is an implementation of
 * {@link IDecoder} that parses the {@code String} representation of an {@code Short}.</p>
 *
 */
public final class ShortDecoder implements IDecoder<Short>
{
// Constants /////////////////////////////////////////////////////////////////

	/** The {@code singleton} ShortDecoder instance. */
	public static final ShortDecoder INSTANCE = new ShortDecoder();

	private static final long serialVersionUID = 1;

// Public Methods ///////////////////////////////////////////////////////////

	/**
	 * {@inheritDoc}
	 */
	public Short decode(final String encodedValue)
		throws InvalidFormatException
	{
		final Short result;

		if (StringUtilities.hasContent(encodedValue))
			try
				{
					// Short.valueOf reads base 10 only, with an optional sign, and does not trim.
					// "32768" and "0x10" throw, and the failure is rethrown as
					// InvalidFormatException.
					result = Short.valueOf(encodedValue);
				}
			catch (final NumberFormatException exception)
				{
					throw new InvalidFormatException(Short.class, encodedValue, exception);
				}
		else
			result = null;

		return result;
	}

	/**
	 * Returns the {@code short} value of the specified {@code encodedValue}.
	 *
	 * @throws IllegalArgumentException Thrown if no {@code short} value is extracted.
	 */
	public short decodePrimitive(final String encodedValue)
		throws IllegalArgumentException, InvalidFormatException
	{
		final short result;
		final Short wrappedValue;

		wrappedValue = this.decode(encodedValue);

		// A null here means the input had no content, and a primitive short cannot represent that.
		if (wrappedValue == null)
			throw new IllegalArgumentException("encodedValue");

		result = wrappedValue.shortValue();

		return result;
	}
}
