package org.lannorio.value.status.converter.decoder;

import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.value.converter.AbstractTypeConverter;
import org.lannorio.value.converter.decoder.IDecoder;
import org.lannorio.value.status.IStatus;
import org.lannorio.value.status.StatusUtilities;

/**
 * This implementation is the default {@link IDecoder} for all implementations
 * of the {@link IStatus} interface and handles the string decoding ({@link
 * #decode(String)}) for the string representation of these objects. This
 * decoder supports empty values (= value is <code>null</code>) too.
 * 
 * <h3>Features and limitations / rules</h3>
 * <ul>
 * <li>only values matching the status pattern are accepted</li>
 * <li>Restore the status object use the default (parameterless) constructor of
 * the type</li>
 * <li>An empty value converted into a <code>null</code> value</li>
 * </ul>
 * 
 * 
 * @param <S>
 */
public final class StatusDecoder<S extends IStatus<S>>
	extends	AbstractTypeConverter<S>
	implements	IDecoder<S>
{
	//
	// SINGLETON ============================================================//
	//================================================================//
	/**
	 * The default serial version UID for Serialization
	 */
	private static final long serialVersionUID = 1L;

	//======================================================================//
	// CONSTRUCTORS ========================================================//
	//=====================================================================//

	/**
	 * Create a new typed decoder for a specified type of {@link IStatus}
	 * objects.
	 * 
	 * 
	 * @param statusType
	 * 		The type of {@link IStatus}to analyze and decode or restore
	 * 
	 * @throws IllegalArgumentException
	 * 		<code>type</code> is <code>null</code>
	 */
	public StatusDecoder(Class<S> statusType)
			throws IllegalArgumentException
	{
		// The status type is kept by the base converter as type and is later used to create
		// instances by reflection.
		super(statusType);
	}

	//======================================================================//
	// OVERRIDDEN METHODS ==================================================//
	//=====================================================================//

	/**
	 * 
	 * {@inheritDoc}
	 * @see org.lannorio.value.converter.decoder.IDecoder#decode(java.lang.String)
	 */
	@Override
	public S decode(String encodedValue)
			throws InvalidFormatException
	{
		// Try to decode the given value
		try {
			S result;
			// Empty input yields null rather than a status object.
			result = StatusUtilities.decode(type, encodedValue);
			return result;
		} catch (IllegalArgumentException exception){
			// The caller gets InvalidFormatException with the target type, the raw text and the
			// original IllegalArgumentException as cause. This covers pattern mismatches as well
			// as construction failures.
			throw new InvalidFormatException(type, encodedValue, exception);
		}
	}

}
