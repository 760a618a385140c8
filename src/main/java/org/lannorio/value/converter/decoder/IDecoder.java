package org.lannorio.value.converter.decoder;

import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.value.converter.IConverter;

/**
 * <p>The <strong><i>public interface</i></strong> <strong><code>IDecoder</code></strong> defines an
 * <code>IConverter</code> that decodes values from their {@code String} representation.</p>
 *
 */
@FunctionalInterface
public interface IDecoder<V> extends IConverter
{
// Public Interface Methods ////////////////////////////////////////////////////////////////////

	/**
	 * Returns the {@code object} representation of the specified {@code encodedValue}.
	 *
	 * @param encodedValue A {@code String} value with a format expected for this {@code IDecoder}.
	 *
	 * @return An {@code Object} if {@code encodedValue} is valid, or {@code null} if {@code encodedValue} is {@code null}.
	 *
	 * @throws InvalidFormatException (Checked) <p>Thrown if {@code encodedValue} is not in the correct format.</p>
	 */
	public V decode(String encodedValue)
		throws InvalidFormatException;
	
// Public Static Methods ///////////////////////////////////////////////////////////////////////

	/**
	 * Converts a (Checked) {@code InvalidFormatException} into a (Runtime) {@code FatalException}.
	 * 
	 * @param <V> The result type for the {@code IDecoder} in use.
	 * @param decoder The decoder to call {@code decode()} on.
	 * @param encodedValue The {@code String} value to pass to the decoder's {@code decode()} method.
	 * @return The decoded object.
	 * @throws FatalException Thrown if the decoder produces an {@code InvalidFormatException} exception.
	 */
	public static <V> V decodeWithRuntimeException(final IDecoder<V> decoder, final String encodedValue)
		throws FatalException
	{
		try
			{
				// A null result is passed through unchanged. Only InvalidFormatException is
				// wrapped, so this can be called inside java.util.function lambdas, which cannot
				// throw checked exceptions. Runtime exceptions from decode() propagate as they
				// are.
				return decoder.decode(encodedValue);
			}
		catch (final InvalidFormatException exception)
			{
				// The original InvalidFormatException is passed to the FatalException.
				throw new FatalException(exception);
			}
	}
}
