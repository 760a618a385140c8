package org.lannorio.value.converter.decoder;

import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.system.type.TypeUtilities;

/**
 * <p>The <strong>{@code final}</strong> class <strong>{@code TypeDecoder}</strong> is an implementation of
 * {@link IDecoder} which parses the {@code String} form of a Java Class &quot;path&quot;, returning the
 * <strong>{@code Class}</strong> instance.</p>
 *
 */
public final class TypeDecoder implements IDecoder<Class<?>>
{
// Constants /////////////////////////////////////////////////////////////////

	/** The {@code singleton} {@code TypeDecoder} instance. */
	public static final TypeDecoder INSTANCE = new TypeDecoder();

	private static final long serialVersionUID = 1;

// Public Methods ///////////////////////////////////////////////////////////

	/**
	 * {@inheritDoc}
	 */
	public Class<?> decode(final String encodedValue)
		throws InvalidFormatException
	{
		try
			{
				// There is no content check here, so null or empty input is handled by
				// TypeUtilities.decode.
				return TypeUtilities.decode(encodedValue, null);
			}
		catch (final ClassNotFoundException exception)
			{
				// The checked ClassNotFoundException becomes an InvalidFormatException reported
				// against Class.class.
				throw new InvalidFormatException(Class.class, encodedValue, exception);
			}
	}
}
