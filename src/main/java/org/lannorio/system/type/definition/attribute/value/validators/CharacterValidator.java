package org.lannorio.system.type.definition.attribute.value.validators;

import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.definitions.CharacterValueDefinition;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * CharacterValidator is the validator for a Character value.
 * It checks if the value is in the Character range.
 *
 * @param <T> the type of the bean
 * @see IAttributeValidator
 */
public final class CharacterValidator<T> implements IAttributeValidator<T> {
	/**
	 * The serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Tell if a value is in the Character range
	 *
	 * @return the Throwable resulting of the process or null if there is no error
	 * @see IAttributeValidator#check(Object, IAttributeDefinition, Object)
	 */
	@Override
	public Throwable check(T object, IAttributeDefinition<T, ?> attributeDefinition, Object value) {
		Throwable result = null;

		// A null value is never range-checked and always passes this validator.
		if (value != null) {
			// The definition must be a CharacterValueDefinition; any other type throws
			// ClassCastException before the value is looked at.
			@SuppressWarnings("unchecked") final
			CharacterValueDefinition<T> valueDefinition = (CharacterValueDefinition<T>) attributeDefinition;

			// The value is cast to Character, not Number, so only a Character value is accepted. A
			// numeric value throws ClassCastException instead of being reported out of range.
			if (!ValueUtilities.isInRange((Character) value, valueDefinition.getMinValue(), valueDefinition.getMaxValue()))
				result = new ValueOutOfRangeException(attributeDefinition.getName(), (Character) value, valueDefinition.getMinValue(), valueDefinition.getMaxValue());
		}

		return result;
	}
}
