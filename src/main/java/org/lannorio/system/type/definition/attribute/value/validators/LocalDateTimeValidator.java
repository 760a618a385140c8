package org.lannorio.system.type.definition.attribute.value.validators;

import java.time.LocalDateTime;

import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.definitions.LocalDateTimeValueDefinition;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * LocalDateTimeValidator is the validator for a LocalDateTime value.
 * It checks if the value is in the LocalDateTime range.
 *
 * @param <T> the type of the bean
 * @see IAttributeValidator
 */
public final class LocalDateTimeValidator<T> implements IAttributeValidator<T> {
	/**
	 * The serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Tell if a value is in the LocalDateTime range
	 *
	 * @return the Throwable resulting of the process or null if there is no error
	 * @see IAttributeValidator#check(Object, IAttributeDefinition, Object)
	 */
	@Override
	public Throwable check(T object, IAttributeDefinition<T, ?> attributeDefinition, Object value) {
		Throwable result = null;

		// A null value is never checked and always passes this validator.
		if (value != null) {
			LocalDateTime decodedValue = (LocalDateTime) value;
			// Both bounds must be set, because isBefore and isAfter throw NullPointerException on
			// a null argument.
			LocalDateTime maxValue = ( (LocalDateTimeValueDefinition) attributeDefinition ).getMaxValue();
			LocalDateTime minValue = ( (LocalDateTimeValueDefinition) attributeDefinition ).getMinValue();

			// Both bounds are inclusive. A value equal to minValue or maxValue is neither before
			// nor after it, so it passes.
			if (decodedValue.isBefore(minValue) || decodedValue.isAfter(maxValue))
				result = new ValueOutOfRangeException(attributeDefinition.getName(), decodedValue, minValue, maxValue);
		}
		return result;
	}
}
