package org.lannorio.value.validation;

/**
 * <code>IValidationProvider</code> is a type which provides a logically
 * <code>Validation</code> object as property.
 * 
 * 
 * @see IValidable
 * @see IHierarchicallyValidable
 */
public interface IValidationProvider {

	//
	// METHODS =============================================================// 
	//================================================================//
	/**
	 * Get the cached validation of the current object instance
	 * 
	 * @return The current validation and it's information of the object instance
	 * 
	 * @see IValidable#refreshValidation()
	 */
	public abstract Validation getValidation();

}
