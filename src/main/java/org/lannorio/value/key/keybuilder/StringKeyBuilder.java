package org.lannorio.value.key.keybuilder;

import java.util.UUID;

import org.lannorio.string.StringUtilities;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

/**
 * A key builder that uses string keys that can basically be any content.
 */
public final class StringKeyBuilder implements IKeyBuilder
{
	/**
	 * @see IKeyBuilder#createKey(Class, String)
	 */
	@Override
	public IKey createKey(final Class<?> forObjectType, final String encodedId) throws IllegalArgumentException
	{
		final String id;
		// Text with content is taken verbatim; otherwise a random UUID's 36-character string form
		// becomes the id.
		if (!StringUtilities.hasContent(encodedId))
			id = UUID.randomUUID().toString();
		else
			id = encodedId;
		return new Key<>(forObjectType, id);
	}
}
