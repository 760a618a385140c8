package org.lannorio.value.validation;

/**
 * <code>ValidationState</code> enumerates ways to explain the validation state
 * of a validable object.
 * 
 * 
 */
public enum ValidationState {
	//
	// VALUES ==============================================================//
	//================================================================//
	/**
	 * The validation of the object instance do have or provide at least one
	 * validation which leads to an invalidation.
	 */
	Invalid,
	/**
	 * The validation of the object instance do not have or provide validations
	 * which could lead to an invalidation.
	 */
	Valid,
	/**
	 * Invalid is declared before Valid, so Invalid has ordinal 0 and sorts first.
	 */
	;
}
