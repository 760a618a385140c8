package org.lannorio.system.type.definition.attribute.value.validators;

import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.definitions.FloatValueDefinition;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * FloatValidator is the validator for a Float value.
 * It checks if the value is in the Float range.
 *
 * @param <T> the type of the bean
 * @see IAttributeValidator
 */
public final class FloatValidator<T> implements IAttributeValidator<T> {
	/**
	 * The serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Tell if a value is in the Float range
	 *
	 * @return the Throwable resulting of the process or null if there is no error
	 * @see IAttributeValidator#check(Object, IAttributeDefinition, Object)
	 */
	@Override
	public Throwable check(T object, IAttributeDefinition<T, ?> attributeDefinition, Object value) {
		Throwable result = null;

		// A null value is never range-checked and always passes this validator.
		if (value != null) {
			// The value must be a Float exactly. A Double or any other Number throws
			// ClassCastException, unlike the validators that cast to Number. The bounds come from
			// the definition.
			if (!ValueUtilities.isInRange((Float) value, ( (FloatValueDefinition<T>) attributeDefinition ).getMinValue(), ( (FloatValueDefinition<T>) attributeDefinition ).getMaxValue()))
				result = new ValueOutOfRangeException(attributeDefinition.getName(), (Float) value, ( (FloatValueDefinition<T>) attributeDefinition ).getMinValue(), ( (FloatValueDefinition<T>) attributeDefinition ).getMaxValue());
		}

		return result;
	}
}
