package org.lannorio.value.validation;

/**
 * <code>IHierarchicallyValidable</code> is a validable type which allows to
 * analyze hierarchical structures underneath objects of this type and
 * validate these.
 * 
 * 
 * @see IValidable
 */
public interface IHierarchicallyValidable extends IValidable {
	//
	// METHODS =============================================================// 
	//================================================================//
	/**
	 * Get the cached validation or perform a hierarchical validation of the
	 * current object and it's children instances
	 * 
	 * @param reset
	 * 		Should the validation be reseted before hand ?
	 * 
	 * @see #getValidation()
	 * @see #refreshValidation()
	 * @see #refreshValidation(boolean)
	 */
	public abstract Validation getValidation(boolean reset);

	/**
	 * Validate the current object and it's children instances
	 * 
	 * @param reset
	 * 		Should the validation be reseted before hand ?
	 * 
	 * @see #getValidation(boolean)
	 * @see #getValidation()
	 * @see #refreshValidation()
	 */
	public abstract void refreshValidation(boolean reset);

}
