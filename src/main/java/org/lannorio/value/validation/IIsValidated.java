package org.lannorio.value.validation;

/**
 * <code>IIsValidated</code> is a simple validable type which allows to inquire
 * it's validated state.
 * 
 * 
 * @see IIsValid
 * @see IValidable
 * @see IHierarchicallyValidable
 */
@Deprecated
public interface IIsValidated {
	//
	// CONSTANTS ===========================================================//
	//================================================================//

	/**
	 * The name of the boolean (getter) property to get the logical value of the
	 * validated state of the current instance.
	 */
	public static final String PROPERTY_IS_VALIDATED = "isValidated";

	//
	// METHODS =============================================================// 
	//================================================================//
	/**
	 * Is the current instance of this type already validated
	 * 
	 * @return <code>true</code> - The instance is already validated <br>
	 * 			<code>false</code> - The instance is not validated.
	 */
	public abstract boolean isValidated();
}
