package org.lannorio.value.converter.decoder;

import java.util.UUID;

import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.string.StringUtilities;

/**
 * <p>The <strong><code>final</code></strong> class <strong><code>UuidDecoder</code></strong> is an implementation of
 * {@link IDecoder} which parses the standard {@code String} representation of a {@code UUID}, as accepted by
 * {@code UUID.fromString(String)}.</p>
 * 
 */
public final class UuidDecoder implements IDecoder<UUID>
{
// Constants /////////////////////////////////////////////////////////////////

	/** The {@code singleton} UuidDecoder instance. */
	public static final UuidDecoder INSTANCE = new UuidDecoder();

	private static final long serialVersionUID = 1;

// Public Methods ///////////////////////////////////////////////////////////

	/**
	 * {@inheritDoc}
	 */
	public UUID decode(final String encodedValue)
		throws InvalidFormatException
	{
		final UUID result;

		// Input for which hasContent is false decodes to null instead of throwing.
		if (!StringUtilities.hasContent(encodedValue))
			result = null;
		else
			try
				{
					// UUID.fromString needs five hyphen-separated hex groups and does not trim.
					// Any other shape throws IllegalArgumentException, which is rethrown here.
					result = UUID.fromString(encodedValue);
				}
			catch (final IllegalArgumentException exception)
				{
					throw new InvalidFormatException(UUID.class, encodedValue, exception);
				}

		return result;
	}
}
