package org.lannorio.system.type.definition.attribute.value.validators;

import org.lannorio.string.StringUtilities;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.definitions.IStringAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.validation.InvalidValueException;

/**
 * StringValidator is the validator for a String value.
 * It checks if the length is in range and if the content respects the regular expression.
 *
 * @param <T> the type of the bean
 * @see IAttributeValidator
 */
public final class StringValidator<T> implements IAttributeValidator<T> {
	/**
	 * The serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Tell if a value respects the length range and the regular expression
	 *
	 * @return the Throwable resulting of the process or null if there is no error
	 * @see IAttributeValidator#check(Object, IAttributeDefinition, Object)
	 */
	@Override
	public Throwable check(T object, IAttributeDefinition<T, ?> attributeDefinition, Object value) {
		Throwable result = null;

		// Only a string with content, as StringUtilities judges it, goes through the length and
		// pattern checks.
		if (StringUtilities.hasContent((String) value)) {
			// Length is checked first. A string failing it is reported without testing the regex.
			if (!ValueUtilities.isInRange(( (String) value ).length(), ( (IStringAttributeDefinition) attributeDefinition ).getMinLength(), ( (IStringAttributeDefinition) attributeDefinition ).getMaxLength()))
				result = new InvalidValueException(attributeDefinition.getName(), (String) value);

			else if (StringUtilities.hasContent( ( (IStringAttributeDefinition) attributeDefinition ).getRegex()) && !( (String) value ).matches( ( (IStringAttributeDefinition) attributeDefinition ).getRegex()))
				result = new InvalidValueException(attributeDefinition.getName(), (String) value);

		} else if (value != null && ( (IStringAttributeDefinition) attributeDefinition ).needContent()) {
			result = new InvalidValueException(attributeDefinition.getName());
		}

		return result;
	}
}
