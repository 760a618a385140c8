package org.lannorio.value.converter.decoder;

import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.string.StringUtilities;

/**
 * <p>The <strong><code>final</code></strong> class <strong><code>ByteDecoder</code></strong> is an implementation of
 * {@link IDecoder} that parses the {@code String} representation of an {@code Byte}.</p>
 *
 */
public final class ByteDecoder implements IDecoder<Byte>
{
// Constants /////////////////////////////////////////////////////////////////

	/** The {@code singleton} ByteDecoder instance. */
	public static final ByteDecoder INSTANCE = new ByteDecoder();

	private static final long serialVersionUID = 1;

// Public Methods ///////////////////////////////////////////////////////////

	/**
	 * {@inheritDoc}
	 */
	public Byte decode(final String encodedValue)
		throws InvalidFormatException
	{
		final Byte result;

		if (StringUtilities.hasContent(encodedValue))
			try
				{
					// Byte.valueOf reads base 10 only, with an optional sign, and does not trim.
					// "128", "0x10" and " 5" throw NumberFormatException, which is rethrown as
					// InvalidFormatException with the original as its cause.
					result = Byte.valueOf(encodedValue);
				}
			catch (final NumberFormatException exception)
				{
					throw new InvalidFormatException(Byte.class, encodedValue, exception);
				}
		else
			result = null;

		return result;
	}

	/**
	 * Returns the {@code byte} value of the specified {@code encodedValue}.
	 *
	 * @throws IllegalArgumentException Thrown if no {@code byte} value is extracted.
	 */
	public byte decodePrimitive(final String encodedValue)
		throws IllegalArgumentException, InvalidFormatException
	{
		final byte result;
		final Byte wrappedValue;

		wrappedValue = this.decode(encodedValue);

		// A null here means the input had no content, and a primitive byte cannot represent that.
		if (wrappedValue == null)
			throw new IllegalArgumentException("encodedValue");

		result = wrappedValue.byteValue();

		return result;
	}
}
