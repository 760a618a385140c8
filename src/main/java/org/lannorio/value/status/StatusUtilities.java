package org.lannorio.value.status;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.value.Assertions;

/**
 * Utilities for handling status objects
 * 
 *
 */
public final class StatusUtilities {

	/**
	 * Disabled constructor
	 */
	private StatusUtilities()
	{
	}

	//======================================================================//
	// STATIC METHODS ======================================================//
	//=====================================================================//

	/**
	 * Check if all flags up to the given width are set
	 * 
	 * @param status
	 * @param width
	 * @return <code>true</code> - All flags up to the given width are set<br>
	 *         	<code>false</code> - At least one flags up to the given width
	 * is not set
	 * 
	 * @throws IllegalArgumentException
	 * 		<code>width</code> is smaller than <code>1</code> or greater than
	 * <code>31</code>
	 */
	public static boolean areAllFlagsSet(
											int status,
											int width)
			throws IllegalArgumentException
	{
		///////////////////
		// Pre Condition //
		///////////////////

		// Check if the given bit is inside of the supported range
		Assertions.assertIsInRange("width", width, 1, 31);

		///////////////
		// Execution //
		///////////////

		// Convert the given and the control status
		// If the given status include all flags up to the given width return true
		final int compareToValue
			= -1
			>>> (StatusDefaults.FLAG_STORE_SIZE - width);
		// Exact equality: the low width bits must all be set and every bit above width must be
		// clear. Example: width 3 gives -1 >>> 29 = 0b111 = 7, so 7 passes and 15 fails. The range
		// check keeps width 0 out, because Java masks the shift count and -1 >>> 32 would stay -1.
		if (status == compareToValue){
			return true;
		}
		return false;
	}

	/**
	 * Try to decode the given status represented by the given value and covert
	 * it into an status object of the specified type. It represents the same
	 * status as the given value string. The status object is created by the
	 * parameterless constructor of the given type. An empty value is decoded
	 * as <code>null</code>.
	 * 
	 * @param <S>
	 * @param type
	 * @param value
	 * @return The decoded status or <code>null</code>
	 * 
	 * @throws IllegalArgumentException
	 * 		The given value does not match required pattern (see {@link
	 * StatusDefaults#REGEX_STATUS}<code>value</code> does not include valid
	 * status representation
	 */
	public static <S extends IStatus<S>> S decode(
													Class<S> type,
													String value)
			throws IllegalArgumentException
	{
		///////////////////
		// Pre Condition //
		///////////////////

		Assertions.assertNotNull("type", type);

		// The status pattern allows a store to be 0, or a 1 followed by up to 31 binary digits, so
		// no store text is longer than FLAG_STORE_SIZE and none has leading zeros.
		Assertions.assertMatches("value", value, true,
									StatusDefaults.PATTERN_STATUS);

		///////////////
		// Execution //
		///////////////

		// Define result holder
		S result;

		// Handle non empty value
		if (StringUtilities.hasContent(value)){
			// Reflection, parsing and setFlagStores failures are all caught below and rethrown as
			// IllegalArgumentException with the original as cause.
			try {
				// Split the given value into single flag stores
				final String[] flagStoreValues
					= value.split(Character.toString(
														StatusDefaults.FLAG_STORE_SEPERATOR));

				// Use the default constructor to create a new status object of
				// the given type
				final S newStatus
					= type.getDeclaredConstructor().newInstance();

				// Initialize a array of the required length holding all flag
				// stores
				int[] flagStores = new int[flagStoreValues.length];

				// The text lists the highest store first, as the encoder writes it, while the
				// array holds the lowest store first. Example: "101-11" gives flagStores[1] = 5
				// and flagStores[0] = 3.
				for (int i = 0; i < flagStores.length; i++){

					// Invert the position of the single flag parts within the merged
					// storage array
					final int flagStoreIndex
						= flagStores.length
							- 1
							- i;

					// Get the status value
					final String flagStoreValue
						= flagStoreValues[i];

					// Check if the current flag store uses the maximal supported
					// width
					// Suppose only one leading 1 or 0
					if (flagStoreValue.length()
						== StatusDefaults.FLAG_STORE_SIZE){

						// Parse the lower bits and set the highest bit separately
						flagStores[flagStoreIndex]
						 = Integer.parseInt(flagStoreValues[i].substring(1), 2);
						// Parsing all 32 digits of a store with bit 31 set would overflow
						// Integer.parseInt, because the value is above Integer.MAX_VALUE. Only the
						// low 31 digits are parsed, and bit 31 is applied from the leading
						// character.
						if (flagStoreValues[i].charAt(0) == '0'){
							flagStores[flagStoreIndex]
							 = deleteFlag(flagStores[flagStoreIndex],
											StatusDefaults.MAX_BIT);
						} else {
							// Setting MAX_BIT makes the int negative. This matches
							// Integer.toBinaryString, which the encoder uses and which gives 32
							// digits for negative values.
							flagStores[flagStoreIndex]
							 = setFlag(flagStores[flagStoreIndex],
										StatusDefaults.MAX_BIT);
						}
					} else {
						// Up to 31 digits always fit in a non-negative int.
						flagStores[flagStoreIndex]
							 = Integer.parseInt(flagStoreValue, 2);
					}
				}
				// The stores are handed over only after every part has parsed, so a bad part never
				// leaves a partly set status.
				newStatus.setFlagStores(flagStores);

				result = newStatus;
			} catch (Throwable exception){
				// Catching Throwable also turns a missing or inaccessible parameterless
				// constructor into IllegalArgumentException.
				throw new IllegalArgumentException("value", exception);
			}
		}
		// Handle empty values
		else {
			// Mark as empty value
			result = null;
		}

		// The result is null for an empty value, never an empty status object.
		return result;
	}

	/**
	 * Delete all flags
	 * 
	 * @param status
	 * @return The empty status
	 */
	public static int deleteAllFlags(int status)
	{
		///////////////////
		// Pre Condition //
		///////////////////		

		///////////////
		// Execution //
		///////////////

		return StatusDefaults.EMPTY_FLAG;
	}

	/**
	 * Delete the flag/bit in a given status object value at the given position
	 * bit
	 * 
	 * @param value
	 * @param bit
	 * 
	 * @return The status object representing the given value with a deleted flag
	 * 
	 * @throws IllegalArgumentException
	 * 		if the <code>bit</code> index is to small or to big
	 */
	public static int deleteFlag(
									int value,
									int bit)
			throws IllegalArgumentException
	{
		///////////////////
		// Pre Condition //
		///////////////////

		// Check if the given bit is inside of the supported range
		Assertions.assertIsInRange("index", bit, StatusDefaults.MIN_BIT,
									StatusDefaults.MAX_BIT);

		///////////////
		// Execution //
		///////////////

		// Define result holder
		int result;

		// Set only the given bit to zero
		// Suppose given bit 3
		// 00000000000000000000000000000000
		// 00000000000000000000000000001000 (1 << 3)
		// 11111111111111111111111111110111  (32 * 1) ^ (1 << 3)
		result = 1 << bit;
		// The compound assignment widens result to long, XORs it with 0xFFFFFFFF and narrows it
		// back to int, which inverts every bit. For bit 3: 0x00000008 becomes 0xFFFFFFF7.
		result ^= 4294967295L;
		// Merge the given and the control value
		// 11011010010101111011101110011010
		// 11111111111111111111111111110111
		// 11011010010101111011101110010010
		result = value & result;
		// All bits other than bit keep their value from the input.
		return result;
	}

	/**
	 * Check the flag/bit in a given status object value at the given position bit
	 * 
	 * @param value
	 * @param bit
	 * 
	 * @return	<code>true</code> - The flag is raised or set and have the value
	 * 			1 <br>
	 * 			<code>false</code> - The flag is offed or deleted and have the value
	 * 			0
	 * 
	 * @throws IllegalArgumentException
	 * 		if the <code>bit</code> index is to small or to big
	 */
	public static boolean getFlag(
									int value,
									int bit)
			throws IllegalArgumentException
	{
		///////////////////
		// Pre Condition //
		///////////////////

		// Check if the given bit is inside of the supported range
		Assertions.assertIsInRange("index", bit, StatusDefaults.MIN_BIT,
									StatusDefaults.MAX_BIT);

		///////////////
		// Execution //
		///////////////

		// Get the given bit position rightmost
		final int result
			= value >>> bit;
		// Check if the first shifted value is a 1 
		if ((result & 1) == 1){
			// The unsigned shift keeps this correct for bit 31 of negative values. Example: value
			// 0b1010 with bit 3 shifts to 1, giving true.
			return true;
		}
		return false;
	}

	/**
	 * Check if any flag is currently set inside of the given status value
	 * 
	 * @param status
	 * @return <code>true</code> - At least one flag is currently set <br>
	 * 			<code>false</code> - No flag is currently set
	 */
	public static boolean isAnyFlagSet(int status)
	{
		// Any non-zero value counts, including a negative value that has only bit 31 set.
		if (status != StatusDefaults.EMPTY_FLAG){
			return true;
		}
		return false;
	}

	/**
	 * Merges the two given status values to the result status, which gets all
	 * flags of both.
	 * 
	 * @param statusA
	 * @param statusB
	 * @return The merged status
	 */
	public static int mergeStatus(
									int statusA,
									int statusB)
	{
		// Both values are ORed together. Example: 0b0101 and 0b0011 give 0b0111.
		return mergeStatus(new int[] { statusA, statusB });
	}

	/**
	 * Merges all given status values to the result status
	 * 
	 * @param status
	 * @return The merged status
	 */
	public static int mergeStatus(int[] status)
	{
		///////////////////
		// Pre Condition //
		///////////////////		

		///////////////
		// Execution //
		///////////////

		// Initialize the target status
		int result
			= StatusDefaults.EMPTY_FLAG;

		// Merge all given status
		if (ArrayUtilities.hasContent(status)){
			// When the array has no content the loop is skipped and EMPTY_FLAG is returned.
			for (int currentStatus : status){
				// OR is order independent, so duplicate or repeated values do not change the
				// result.
				result |= currentStatus;
			}
		}
		return result;
	}

	/**
	 * Raise or offing the flag/bit in a given status object
	 * 
	 * @param status
	 * 		The given status object to raise or off the flag
	 * @param bit
	 * 		The bit to raise or off
	 * @param visible
	 * 		Is it raised ?
	 * @return The status with the raised or offed flag
	 * 
	 */
	public static int setFlag(
								int status,
								int bit,
								boolean visible)
	{
		// Both branches check that bit is within MIN_BIT..MAX_BIT.
		if (!visible){
			return deleteFlag(status, bit);
		}
		return setFlag(status, bit);
	}

	/**
	 * Set the flag/bit in a given status object value at the given position bit
	 * 
	 * @param status
	 * 		The given status object to raise or off the flag
	 * @param bit
	 * 		The bit to raise
	 * @return The status object representing the given value with a raised flag
	 * 
	 * @throws IllegalArgumentException
	 * 		if the <code>bit</code> index is to small or to big
	 */
	public static int setFlag(
								int status,
								int bit)
			throws IllegalArgumentException
	{
		///////////////////
		// Pre Condition //
		///////////////////

		// Check if the given bit is inside of the supported range
		Assertions.assertIsInRange("index", bit, StatusDefaults.MIN_BIT,
									StatusDefaults.MAX_BIT);

		///////////////
		// Execution //
		///////////////

		// Define result holder
		int result;
		// Set only the given bit to one
		// Suppose given bit is 3
		// 00000000000000000000000000000000
		// 00000000000000000000000000001000 (1 << 3)
		result = 1 << bit;
		// Merge the given and the control status
		// 11011010010101111011101110010010
		// 00000000000000000000000000001000
		// 11011010010101111011101110011010
		result = status | result;

		// Setting an already set bit returns the input unchanged.
		return result;
	}

}
