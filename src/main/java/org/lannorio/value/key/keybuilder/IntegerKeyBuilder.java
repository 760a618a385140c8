/*
 * Builds a Key for a given object type whose identifier is an Integer. When the encoded id has no
 * content, a random int is drawn; otherwise the text is parsed, and a parse failure is rethrown as
 * InvalidFormatException naming Integer.
 */
package org.lannorio.value.key.keybuilder;

import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;

/**
 * A key builder that uses integer keys.
 */
public final class IntegerKeyBuilder implements IKeyBuilder
{
	/**
	 * @see IKeyBuilder#createKey(Class, String)
	 */
	@Override
	public IKey createKey(final Class<?> forObjectType, final String encodedId) throws IllegalArgumentException, InvalidFormatException
	{
		final Integer id;
		if (!StringUtilities.hasContent(encodedId))
			id = ValueUtilities.createRandomInt(Integer.MIN_VALUE, Integer.MAX_VALUE);
		else
			try
			{
				// Parses a signed decimal, e.g. "42" gives 42 and "-7" gives -7; "4.2", "abc" or a
				// value beyond the int range throws NumberFormatException.
				id = Integer.valueOf(encodedId);
			}
			catch (final NumberFormatException exception)
			{
				throw new InvalidFormatException(Integer.class, encodedId, exception);
			}
		return new Key<>(forObjectType, id);
	}
}
