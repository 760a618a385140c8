package org.lannorio.system.type.definition.attribute.value.validators;

import java.time.LocalTime;

import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.definitions.LocalTimeValueDefinition;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * LocalTimeValidator is the validator for a LocalTime value.
 * It checks if the value is in the LocalTime range.
 *
 * @param <T> the type of the bean
 * @see IAttributeValidator
 */
public final class LocalTimeValidator<T> implements IAttributeValidator<T> {
	/**
	 * The serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Tell if a value is in the LocalTime range
	 *
	 * @return the Throwable resulting of the process or null if there is no error
	 * @see IAttributeValidator#check(Object, IAttributeDefinition, Object)
	 */
	@Override
	public Throwable check(T object, IAttributeDefinition<T, ?> attributeDefinition, Object value) {
		Throwable result = null;

		// A null value is never checked and always passes this validator.
		if (value != null) {
			LocalTime decodedValue = (LocalTime) value;
			// Both bounds must be set, because isBefore and isAfter throw NullPointerException on
			// a null argument.
			LocalTime maxValue = ( (LocalTimeValueDefinition) attributeDefinition ).getMaxValue();
			LocalTime minValue = ( (LocalTimeValueDefinition) attributeDefinition ).getMinValue();

			// Both bounds are inclusive, and the range does not wrap past midnight. A maximum
			// earlier than the minimum rejects every value.
			if (decodedValue.isBefore(minValue) || decodedValue.isAfter(maxValue))
				result = new ValueOutOfRangeException(attributeDefinition.getName(), decodedValue, minValue, maxValue);
		}
		
		return result;
	}
}
