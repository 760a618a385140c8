package org.lannorio.value.converter.decoder;

import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.string.StringUtilities;

/**
 * <p>The <strong><code>final</code></strong> class <strong><code>BooleanDecoder</code></strong> is an implementation of
 * {@link IDecoder} which parses the {@code String} representation of a {@code Boolean}.</p>
 *
 */
public final class BooleanDecoder implements IDecoder<Boolean>
{
// Constants /////////////////////////////////////////////////////////////////

	/** The <code>singleton</code> {@code BooleanDecoder} instance. */
	public static final BooleanDecoder INSTANCE = new BooleanDecoder();

	private static final long serialVersionUID = 1;

// Public Methods ///////////////////////////////////////////////////////////

	/**
	 * {@inheritDoc}
	 */
	public Boolean decode(final String encodedValue)
		throws InvalidFormatException
	{
		final Boolean result;

		// Input for which hasContent is false decodes to null instead of throwing. decodePrimitive
		// turns that null into an IllegalArgumentException. Boolean.valueOf ignores case, so
		// "TRUE" gives true, while "yes" or " true" with a space fails the check and raises
		// InvalidFormatException.
		if (StringUtilities.hasContent(encodedValue))
			if ("true".equalsIgnoreCase(encodedValue) || "false".equalsIgnoreCase(encodedValue))
				// Only "true" and "false" (in any case) are accepted; anything else is rejected.
				result = Boolean.valueOf(encodedValue);
			else
				throw new InvalidFormatException(Boolean.class, encodedValue);
		else
			result = null;

		return result;
	}

	/**
	 * Returns the {@code boolean} value of the specified {@code encodedValue}.
	 *
	 * @throws IllegalArgumentException Thrown if no {@code boolean} value is extracted.
	 */
	public boolean decodePrimitive(final String encodedValue)
		throws IllegalArgumentException, InvalidFormatException
	{
		final Boolean result;

		result = this.decode(encodedValue);

		// A null here means the input had no content, and a primitive boolean cannot represent
		// that.
		if (result == null)
			throw new IllegalArgumentException("encodedValue");

		return result;
	}
}
