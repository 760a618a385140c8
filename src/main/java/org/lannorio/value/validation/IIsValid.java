package org.lannorio.value.validation;

/**
 * <code>IIsValid</code> is a simple validable type which allows to inquire it's
 * valid state.
 * 
 * 
 * @see IIsValidated
 * @see IValidable
 * @see IHierarchicallyValidable
 */
public interface IIsValid {
	//
	// CONSTANTS ===========================================================//
	//================================================================//

	/**
	 * The name of the boolean (getter) property to get the logical value of the
	 * valid state of the current instance.
	 */
	public static final String PROPERTY_VALID = "valid";

	//
	// METHODS =============================================================// 
	//================================================================//
	/**
	 * Is the current instance of this type valid ?
	 * 
	 * @return <code>true</code> - The instance is valid <br>
	 *          <code>false</code> - The instance is invalid.
	 */
	public abstract boolean isValid();
}
