package org.lannorio.value.converter.decoder;

import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.converter.AbstractTypeConverter;

/**
 * <p>The <strong><code>final</code></strong> class <strong><code>EnumDecoder&lt;E extends Enum&lt;E&gt;&gt;</code></strong>
 * is an implementation of {@link IDecoder} that parses a {@code Enum} value.</p>
 *
 * <p>The encoded value is expected to be the undecorated constant name, such as &quot;Yellow&quot; rather than
 * &quot;ColorValue.Yellow&quot; &ndash; the qualified notation is not supported. If no constant has exactly that
 * name, the camel-case form of the encoded value is compared case-insensitively against the constant names.</p>
 *
 */
public final class EnumDecoder<E extends Enum<E>> extends AbstractTypeConverter<E> implements IDecoder<E>
{
// Constants /////////////////////////////////////////////////////////////////

	private static final long serialVersionUID = 1;

// Constructors //////////////////////////////////////////////////////////////

	/**
	 * Instantiates an {@code EnumDecoder}.
	 *
	 * @param enumType The {@code non-null} {@code Class<E>} that designates the enumeration this {@code EnumDecoder}
	 *     instance parses.
	 *
	 * @throws IllegalArgumentException Thrown if {@code enumType} is {@code null}.
	 */
	public EnumDecoder(final Class<E> enumType)
		throws IllegalArgumentException
	{
		super(enumType);
	}

// Public Methods ///////////////////////////////////////////////////////////

	/**
	 * {@inheritDoc}
	 */
	public E decode(final String encodedValue)
		throws InvalidFormatException
	{
		// Starts as null because no-content input returns null and the fallback loop may leave it
		// unset.
		E result = null;

		if (StringUtilities.hasContent(encodedValue))
			try
				{
					// The exact, case-sensitive name is tried first. Enum.valueOf throws
					// IllegalArgumentException when no constant has that name.
					result = Enum.valueOf(this.type, encodedValue);
				}
			catch (final IllegalArgumentException exception)
				{
					// No exact match: fall back to a case-insensitive match on the camel-case form.
					for (final E enumConstant : this.type.getEnumConstants())
						if (enumConstant.name().equalsIgnoreCase(StringUtilities.toCamelCase(encodedValue)))
							{
								// Constants are scanned in declaration order, so if two names
								// differ only in case, the one declared first wins.
								result = enumConstant;
								break;
							}

					// The exception from the failed exact match is kept as the cause.
					if (result == null)
						throw new InvalidFormatException(this.type, encodedValue, exception);
				}

		return result;
	}
}
