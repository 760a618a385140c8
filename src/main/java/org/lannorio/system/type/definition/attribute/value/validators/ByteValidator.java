package org.lannorio.system.type.definition.attribute.value.validators;

import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.definitions.ByteValueDefinition;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * ByteValidator is the validator for a Byte value.
 * It checks if the value is in the Byte range.
 *
 * @param <T> the type of the bean
 * @see IAttributeValidator
 */
public final class ByteValidator<T> implements IAttributeValidator<T> {
	/**
	 * The serialVersion UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Tell if a value is in the Byte range
	 *
	 * @return the Throwable resulting of the process or null if there is no error
	 * @see IAttributeValidator#check(Object, IAttributeDefinition, Object)
	 */
	@Override
	public Throwable check(T object, IAttributeDefinition<T, ?> attributeDefinition, Object value) {
		Throwable result = null;

		// A null value is never range-checked and always passes this validator.
		if (value != null) {
			// The definition must be a ByteValueDefinition; any other type throws
			// ClassCastException before the value is looked at.
			@SuppressWarnings("unchecked") final
			ByteValueDefinition<T> valueDefinition = (ByteValueDefinition<T>) attributeDefinition;

			// The bounds come from the definition, so it may narrow the accepted range. The value
			// is compared as a Number.
			if (!ValueUtilities.isInRange((Number) value, valueDefinition.getMinValue(), valueDefinition.getMaxValue()))
				result = new ValueOutOfRangeException(attributeDefinition.getName(), (Number) value, valueDefinition.getMinValue(), valueDefinition.getMaxValue());
		}

		// A failure is returned, not thrown; null means the value is accepted.
		return result;
	}
}
