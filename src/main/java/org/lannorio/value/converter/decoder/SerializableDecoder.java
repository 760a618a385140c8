package org.lannorio.value.converter.decoder;

import java.io.Serializable;

import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.system.type.TypeUtilities;
import org.lannorio.value.converter.AbstractTypeConverter;

/**
 * <p>The <strong><code>final</code></strong> class <strong><code>SerializableDecoder&lt;V extends Serializable&gt;</code></strong>
 * is an implementation of {@link IDecoder} that decodes values of a given Java class.</p>
 *
 */
public final class SerializableDecoder<V extends Serializable> extends AbstractTypeConverter<V> implements IDecoder<V>
{
// Constants /////////////////////////////////////////////////////////////////

	private static final long serialVersionUID = 1;

// Constructors //////////////////////////////////////////////////////////////

	/**
	 * Instantiates a <strong><code>SerializableDecoder</code></strong>.
	 *
	 * @param type A {@code non-null} {@code Class<V>}.
	 *
	 * @throws IllegalArgumentException Thrown if {@code type} is {@code null}.
	 */
	public SerializableDecoder(final Class<V> type)
		throws IllegalArgumentException
	{
		super(type);
	}

// Public Methods ///////////////////////////////////////////////////////////

	/**
	 * {@inheritDoc}
	 */
	public V decode(final String encodedValue)
		throws InvalidFormatException
	{
		try
			{
				// How null or empty input is handled is left to TypeUtilities.decode. No content
				// check is made here.
				return TypeUtilities.decode(this.type, encodedValue);
			}
		catch (final IllegalArgumentException exception)
			{
				// Only IllegalArgumentException is translated, and that includes its subclass
				// NumberFormatException. Any other exception propagates unchanged.
				throw new InvalidFormatException(this.type, encodedValue, exception);
			}
	}
}
