package org.lannorio.value.converter.decoder;

import java.util.regex.Pattern;

import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.standards.Unicode;
import org.lannorio.string.StringUtilities;

/**
 * <p>The <strong><code>final</code></strong> class <strong><code>CharacterDecoder</code></strong> is an implementation
 * of {@link IDecoder} which parses a {@code String} representation of a {@code Character}.</p>
 *
 */
public final class CharacterDecoder implements IDecoder<Character>
{
// Constants /////////////////////////////////////////////////////////////////

	/** The {@code singleton} {@code CharacterDecoder} instance. */
	public static final CharacterDecoder INSTANCE = new CharacterDecoder();

	private static final long serialVersionUID = 1;

// Public Methods ///////////////////////////////////////////////////////////

	/**
	 * {@inheritDoc}
	 */
	public Character decode(final String encodedValue)
		throws InvalidFormatException
	{
		final Character result;

		if (!StringUtilities.hasContent(encodedValue))
			result = null;
		else if (encodedValue.length() == 1)
			result = encodedValue.charAt(0);
		else
			{
				final Integer value;
				final char primitiveValue;

				// For the hexadecimal pattern, the first two characters are replaced by "0x" so
				// that Integer.decode reads the rest as hex. For the octal pattern, the first
				// character is replaced by "0". Any other input goes to Integer.decode as it stands.
				if (StringUtilities.matches(encodedValue, new Pattern[] { Unicode.PATTERN_HEXADECIMAL_UNICODE_VALUE }))
					value = Integer.decode("0x" + encodedValue.substring(2));
				else if (StringUtilities.matches(encodedValue, new Pattern[] { Unicode.PATTERN_OCTAL_UNICODE_VALUE }))
					value = Integer.decode("0" + encodedValue.substring(1));
				else
					value = Integer.decode(encodedValue);

				if (value.intValue() < Short.MIN_VALUE || value.intValue() > Character.MAX_VALUE)
					throw new NumberFormatException(encodedValue);

				primitiveValue = (char)value.intValue();
				result = primitiveValue;
			}

		return result;
	}

	/**
	 * Returns the {@code char} value of the specified {@code encodedValue}.
	 *
	 * @throws IllegalArgumentException Thrown if no {@code char} value is extracted.
	 */
	public char decodePrimitive(final String encodedValue)
		throws IllegalArgumentException, InvalidFormatException
	{
		final char result;
		final Character wrappedValue;

		wrappedValue = this.decode(encodedValue);

		// A null here means the input had no content, and a primitive char cannot represent that.
		if (wrappedValue == null)
			throw new IllegalArgumentException("encodedValue");

		result = wrappedValue;

		return result;
	}
}
