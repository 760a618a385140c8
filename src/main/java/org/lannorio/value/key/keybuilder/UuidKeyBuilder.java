/*
 * Builds a Key for a given object type whose identifier is a UUID. When the encoded id has no
 * content, a random UUID is used; otherwise the text is parsed, and a parse failure is rethrown as
 * InvalidFormatException naming UUID.
 */
package org.lannorio.value.key.keybuilder;

import java.util.UUID;

import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

/**
 * A key builder that uses UUIDs.
 */
public final class UuidKeyBuilder implements IKeyBuilder
{
	/**
	 * @see IKeyBuilder#createKey(Class, String)
	 */
	@Override
	public IKey createKey(final Class<?> forObjectType, final String encodedId) throws IllegalArgumentException, InvalidFormatException
	{
		final UUID id;
		if (!StringUtilities.hasContent(encodedId))
			id = UUID.randomUUID();
		else
			try
			{
				// UUID.fromString expects hyphen-separated hex groups and throws
				// IllegalArgumentException for other text.
				id = UUID.fromString(encodedId);
			}
			catch (final IllegalArgumentException exception)
			{
				throw new InvalidFormatException(UUID.class, encodedId, exception);
			}
		return new Key<>(forObjectType, id);
	}
}
