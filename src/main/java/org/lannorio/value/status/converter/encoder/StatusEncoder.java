package org.lannorio.value.status.converter.encoder;

import org.lannorio.value.converter.AbstractTypeConverter;
import org.lannorio.value.converter.encoder.IEncoder;
import org.lannorio.value.status.IStatus;
import org.lannorio.value.status.StatusDefaults;

/**
 * This implementation is the default {@link IEncoder} for all implementations
 * of the {@link IStatus} interface and handles the string encoding ({@link
 * #encode(IStatus)}) for the string representation of these objects. This
 * encoder supports empty values (= value is <code>null</code>) too.
 * 
 * <h3>Features and limitations / rules</h3>
 * <ul>
 * <li>An empty value will be stored as <code>null</code> value</li>
 * <li>Create the string representation as seperated list of the binary encoded
 * values of single integer values(implementing the flag stores). Use <code>-</code>
 * to seperate the flag store integers.<br />
 * <code>4-3-2-1</code>
 * </li>
 * </ul>
 * 
 *
 * @param <S>
 */
public final class StatusEncoder<S extends IStatus<S>>
	extends	AbstractTypeConverter<S>
	implements	IEncoder<S>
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
	 * Create a new typed encoder for a specified type of {@link IStatus}
	 * objects.
	 * 
	 * @param statusType
	 * 		The type of {@link IStatus}to analyze and decode or restore
	 * 
	 * @throws IllegalArgumentException
	 * 		<code>statusType</code> is <code>null</code>
	 */
	public StatusEncoder(Class<S> statusType)
			throws IllegalArgumentException
	{
		super(statusType);
	}

	//======================================================================//
	// OVERRIDDEN METHODS ==================================================//
	//=====================================================================//

	/**
	 * <ul>
	 * <li>An empty value will be stored as <code>null</code> value</li>
	 * <li>Create the string representation as seperated list of the binary encoded
	 * values of single integer values(implementing the flag stores). Use 
	 * <code>-</code> to seperate the flag store integers.<br />
	 * <code>4-3-2-1</code>
	 * </li>
	 * </ul>
	 * 
	 * {@inheritDoc}
	 * @see org.lannorio.value.converter.encoder.IEncoder#encode(java.lang.Object)
	 */
	@Override
	public String encode(S value)
	{
		// Check input value for null (= empty string representation)
		if (value != null){
			// Stores are written highest first, the reverse of the array order, which
			// StatusUtilities.decode reverses again on read.
			final StringBuilder encodedValue = new StringBuilder();
			final int[] flagStores
				= value.getFlagStores();

			// Example: flag stores {3, 5} (lowest first) encode as "101-11". An empty array
			// encodes as an empty string.
			for (int i = flagStores.length - 1; i >= 0; i--){
				// Separate the single flag store values 
				if (i
					!= flagStores.length - 1){
					// The separator goes before every store except the first one written, so there
					// is never a leading or trailing separator.
					encodedValue.append(StatusDefaults.FLAG_STORE_SEPERATOR);
				}
				// encode the given flag store value
				encodedValue.append(Integer.toBinaryString(flagStores[i]));

			}

			// return the encoded value
			return encodedValue.toString();
		}
		// return empty value
		return null;
	}

}
