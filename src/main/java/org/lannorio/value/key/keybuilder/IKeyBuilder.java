package org.lannorio.value.key.keybuilder;

import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.value.key.IKey;

/**
 * Interface for key builders.
 */
@FunctionalInterface
public interface IKeyBuilder
{
	/**
	 * Creates a new key.
	 *
	 * @param forObjectType
	 *            A Java class to which the key belongs.
	 * @throws IllegalArgumentException
	 *             Thrown if one or more arguments are invalid.
	 */
	public default IKey createKey(final Class<?> forObjectType) throws IllegalArgumentException
	{
		// With a null id the builders in this package generate a fresh value instead of parsing,
		// so InvalidFormatException is not expected here and is rethrown unchecked as a
		// FatalException.
		try
		{
			return createKey(forObjectType, null);
		}
		catch (final InvalidFormatException exception)
		{
			throw new FatalException(exception);
		}
	}

	/**
	 * Creates a new key.
	 *
	 * @param forObjectType
	 *            A Java class to which the key belongs.
	 * @param encodedId
	 *            An optional (already encoded) identifier value.
	 * @throws IllegalArgumentException
	 *             Thrown if one or more arguments are invalid.
	 * @throws InvalidFormatException
	 *             Thrown if the passed serialized value is not syntactically correct for the type of key.
	 */
	public IKey createKey(Class<?> forObjectType, String encodedId) throws IllegalArgumentException, InvalidFormatException;
}
