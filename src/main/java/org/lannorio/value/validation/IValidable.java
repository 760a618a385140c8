package org.lannorio.value.validation;

/**
 * <code>IValidable</code> is a validable type which could be validated and
 * provide it's inner validation object as property. In opposite to this
 * <code>IHierarchicallyValidable</code> do not support the validation of it's
 * hierarchical content (like children instances).
 * 
 * 
 * @see IHierarchicallyValidable
 */
public interface IValidable
	extends	IValidationProvider
{
	//
	// METHODS =============================================================// 
	//================================================================//
	/**
	 * Validate the current object instance
	 * 
	 */
	public abstract void refreshValidation();
}
