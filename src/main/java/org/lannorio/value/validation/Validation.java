package org.lannorio.value.validation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.system.IErrorProvider;

/**
 * The instances of this type encapsulates different {@link InvalidValue}s of
 * a specific object, a part of an object or a set of these
 * <code>IIdentifiable</code> instances.
 * 
 * 
 * @see InvalidValue
 * @see IValidable
 */
public final class Validation
	implements IErrorProvider, IIsValid, Serializable {

	//
	// SINGLETON ===========================================================//
	//================================================================//
	/**
	 * The default serial version UID for Serialization
	 */
	private static final long serialVersionUID = 1L;

	//======================================================================//
	// PROPERTIES ==========================================================//
	//=====================================================================//
	/**
	 * The list of invalid values mapped to their attribute name
	 * 
	 */
	private IIndexedList<String, InvalidValue> invalidValues
		= new IndexedList<String, InvalidValue>();

	//======================================================================//
	// METHODS =============================================================//
	//=====================================================================//

	/**
	 * Adds the given {@link InvalidValue} to the current validation object
	 * 
	 * @param invalidValue
	 * 		The invalid value to add
	 * 
	 * @return The given invalid value
	 * 
	 * @throws IllegalArgumentException
	 * 		<code>invalidValue</code> is <code>null</code>
	 */
	public InvalidValue add(InvalidValue invalidValue)
	{
		// Check input
		if (invalidValue == null){
			// The message names the argument, and a NullPointerException is the cause.
			throw new IllegalArgumentException("invalidValue",
					new NullPointerException());
		}
		// Add the given invalid value to the list
		invalidValues.add(invalidValue.getAttribute(), invalidValue);
		// The entry is indexed under its attribute name, which may be null for an instance made
		// with the parameterless InvalidValue constructor.
		return invalidValue;
	}

	/**
	 * Merges the given validation to the current validation instance. A
	 * <code>null</code> validation is ignored.
	 * 
	 * @param validation
	 * 		The validation instance to merged
	 * 
	 * @return The current instance which has been merged others
	 */
	public Validation add(Validation validation)
	{
		if (validation != null){
			// The other validation's entries are added to this one by reference, not cloned.
			this.invalidValues.addAll(validation.invalidValues);
		}
		// Returns this, so merges can be chained.
		return this;
	}

	/**
	 * Removes all invalid entries of this object (= sets the validation to
	 * default and valid).
	 */
	public void clear()
	{
		this.invalidValues.clear();
	}

	/**
	 * Concatenates the current instance of the {@link Validation} with the given
	 * one an returns the merged and concatenated one
	 * 
	 * @param value
	 * 		The other value or instance to merged with the current one
	 * 
	 * @return A new {@link Validation} instance with the concatenated values of
	 * the current and the given additional one
	 */
	public Validation concat(Validation value)
	{
		Validation tempValidation
			= new Validation();

		// This instance's entries come first, then those of value. Neither operand is changed,
		// because only the new instance is filled.
		tempValidation.add(this);
		if (value != null){
			tempValidation.add(value);
		}

		return tempValidation;

	}

	/**
	 * 
	 * {@inheritDoc}
	 * @see org.lannorio.system.IErrorProvider#hasError()
	 */
	@Override
	public boolean hasError()
	{
		// hasError, isEmpty and isValid all reduce to whether any entry exists.
		return (!invalidValues.isEmpty());
	}

	/**
	 * Checks if the current validiation object is empty or not.
	 * 
	 * @return <code>true</code> - The current validation is empty<br>
	 *          <code>false</code> - The current validiation is not empty (have
	 * errors)
	 */
	public boolean isEmpty()
	{
		return invalidValues.isEmpty();
	}

	/**
	 * 
	 * {@inheritDoc}
	 * @see org.lannorio.value.validation.IIsValid#isValid()
	 */
	@Override
	public boolean isValid()
	{
		return this.invalidValues.isEmpty();
	}

	//======================================================================//
	// METHODS =============================================================//
	//=====================================================================//
	/**
	 * Get the validation object inside of the current list by an specific
	 * attribute name.
	 * 
	 * @param attribute
	 * @return The invalid value of the given attribute
	 */
	public InvalidValue get(String attribute)
	{
		return this.invalidValues.get(attribute);
	}

	//======================================================================//
	// GETTERS =============================================================//
	//=====================================================================//
	/**
	 * 
	 * {@inheritDoc}
	 * @return
	 * 
	 * @see org.lannorio.system.IErrorProvider#getError()
	 */
	@Override
	public Throwable getError()
	{
		if (this.invalidValues.isEmpty()){
			return null;
		}
		// The error of the entry at index 0, the same entry getValue returns.
		return this.invalidValues.get(0)
				.getError();
	}

	/**
	 * Returns the list of errors concerning the encapsuated validation entries
	 * 
	 * @return The list of errors concerning the encapsuated validation entries
	 */
	public List<Throwable> getErrors()
	{
		List<Throwable> result;

		if (!invalidValues.isEmpty()){
			result
				= new ArrayList<Throwable>(invalidValues.size());

			// Collect the errors of all invalid values
			for (InvalidValue tempInvalidValue : invalidValues){
				// One error per entry, in iteration order; several entries may share one error
				// instance.
				result.add(tempInvalidValue.getError());
			}
		} else {
			// No entries gives null here rather than an empty list.
			result = null;
		}

		return CollectionUtilities.toUnmodifiableList(result);
	}

	/**
	 * 
	 * @return The validation state of the current validation
	 */
	public ValidationState getState()
	{
		if (this.invalidValues.isEmpty()){
			// Only two states exist: no entries means Valid, any entry means Invalid.
			return ValidationState.Valid;
		}
		return ValidationState.Invalid;
	}

	/**
	 * Get the first {@link InvalidValue} inside of the current list
	 * 
	 * @return the first {@link InvalidValue} inside of the current list or
	 *          <code>null</code> if the list is empty
	 */
	public InvalidValue getValue()
	{
		if (this.invalidValues.isEmpty()){
			return null;
		}
		return this.invalidValues.get(0);
	}

	/**
	 * Get the number of encapsulated and invalid value pairs
	 * 
	 * @return The number of encapsulated and invalid value pairs
	 */
	public int size()
	{
		return invalidValues.size();
	}

}
