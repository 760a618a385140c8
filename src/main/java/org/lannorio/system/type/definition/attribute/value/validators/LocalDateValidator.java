package org.lannorio.system.type.definition.attribute.value.validators;

import java.time.LocalDate;

import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.definitions.LocalDateValueDefinition;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * LocalDateValidator is the validator for a LocalDate value.
 * It checks if the value is in the LocalDate range.
 *
 * @param <T> the type of the bean
 * @see IAttributeValidator
 */
public final class LocalDateValidator<T> implements IAttributeValidator<T> {
	/**
	 * The serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Tell if a value is in the LocalDate range
	 *
	 * @return the Throwable resulting of the process or null if there is no error
	 * @see IAttributeValidator#check(Object, IAttributeDefinition, Object)
	 */
	@Override
	public Throwable check(T object, IAttributeDefinition<T, ?> attributeDefinition, Object value) {
		Throwable result = null;

		// A null value is never checked and always passes this validator.
		if (value != null) {
			LocalDate decodedValue = (LocalDate) value;
			// Both bounds must be set, because isBefore and isAfter throw NullPointerException on
			// a null argument.
			LocalDate maxValue = ( (LocalDateValueDefinition) attributeDefinition ).getMaxValue();
			LocalDate minValue = ( (LocalDateValueDefinition) attributeDefinition ).getMinValue();

			// Both bounds are inclusive. A value equal to either bound is neither before nor after
			// it, so it passes.
			if (decodedValue.isBefore(minValue) || decodedValue.isAfter(maxValue))
				result = new ValueOutOfRangeException(attributeDefinition.getName(), decodedValue, minValue, maxValue);
		}
		
		return result;
	}
}
