package org.lannorio.system.type.definition.attribute.value.validators;

import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.definitions.DoubleValueDefinition;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * DoubleValidator is the validator for a Double value.
 * It checks if the value is in the Double range.
 * @param <T> the type of the bean
 * @see IAttributeValidator
 */
public final class DoubleValidator<T> implements IAttributeValidator<T> {
	/**
	 * The serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Tell if a value is in the Double range
	 * 
	 * @see IAttributeValidator#check(Object, IAttributeDefinition, Object)
	 * @return the Throwable resulting of the process or null if there is no error
	 */
	@Override
	public Throwable check(T object, IAttributeDefinition<T, ?> attributeDefinition, Object value) {
		Throwable result = null;
		
		// A null value is never range-checked and always passes this validator.
		if (value != null) {
			// The definition must be a DoubleValueDefinition; any other type throws
			// ClassCastException before the value is looked at.
			@SuppressWarnings("unchecked")
			final DoubleValueDefinition<T> valueDefinition = (DoubleValueDefinition<T>) attributeDefinition;
			
			// The bounds come from the definition, not from Double's own limits. The value is
			// compared as a Number.
			if (!ValueUtilities.isInRange((Number) value, valueDefinition.getMinValue(), valueDefinition.getMaxValue()))
				result = new ValueOutOfRangeException(attributeDefinition.getName(), (Number) value, valueDefinition.getMinValue(), valueDefinition.getMaxValue());
		}
		
		return result;
	}
}
