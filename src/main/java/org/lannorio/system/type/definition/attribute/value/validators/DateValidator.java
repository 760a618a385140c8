package org.lannorio.system.type.definition.attribute.value.validators;

import java.text.DateFormat;
import java.util.Date;

import org.lannorio.date.converter.IDateConverter;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.definitions.DateValueDefinition;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * DateValidator is the validator for a Date value.
 * It checks if the value is in the Date range.
 *
 * @param <T> the type of the bean
 * @see IAttributeValidator
 * @see Date
 */
public final class DateValidator<T> implements IAttributeValidator<T> {
	/**
	 * The serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Tell if a value is in the Date range
	 *
	 * @return the Throwable resulting of the process or null if there is no error
	 * @see IAttributeValidator#check(Object, IAttributeDefinition, Object)
	 */
	@Override
	public Throwable check(T object, IAttributeDefinition<T, ?> attributeDefinition, Object value) {
		Throwable result = null;

		// A null value is never range-checked and always passes this validator.
		if (value != null) {
			@SuppressWarnings("unchecked") final
			DateValueDefinition<T> castedAttributeDefinition = (DateValueDefinition<T>) attributeDefinition;

			// The value must be a java.util.Date or a subclass. The bounds come from the
			// definition.
			if (!ValueUtilities.isInRange((Date) value, castedAttributeDefinition.getMinValue(), castedAttributeDefinition.getMaxValue())) {
				// The formatter is fetched only on failure. The encoder must then be an
				// IDateConverter whose formatter is a DateFormat, or a ClassCastException replaces
				// the range error. The exception receives this format with the value and bounds.
				DateFormat dateFormat = (DateFormat) ( (IDateConverter) castedAttributeDefinition.getEncoder() ).getFormatter();
				result = new ValueOutOfRangeException(attributeDefinition.getName(), dateFormat, (Date) value, castedAttributeDefinition.getMinValue(), castedAttributeDefinition.getMaxValue());
			}
		}

		return result;
	}
}
