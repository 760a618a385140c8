package org.lannorio.system.type.definition.attribute.value.validators;

import java.sql.Time;
import java.text.DateFormat;

import org.lannorio.date.converter.IDateConverter;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.definitions.TimeValueDefinition;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * TimeValidator is the validator for a Time value.
 * It checks if the value is in the Time range.
 *
 * @param <T> the type of the bean
 * @see IAttributeValidator
 * @see Time
 */
public final class TimeValidator<T> implements IAttributeValidator<T> {
	/**
	 * The serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Tell if a value is in the Time range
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
			TimeValueDefinition<T> castedAttributeDefinition = (TimeValueDefinition<T>) attributeDefinition;

			// The value must be a java.sql.Time; anything else throws ClassCastException. The
			// bounds come from the definition.
			if (!ValueUtilities.isInRange((Time) value, castedAttributeDefinition.getMinValue(), castedAttributeDefinition.getMaxValue())) {
				// The formatter is fetched only on failure. The encoder must then be an
				// IDateConverter whose formatter is a DateFormat, or a ClassCastException replaces
				// the range error.
				DateFormat dateFormat = (DateFormat) ( (IDateConverter) castedAttributeDefinition.getEncoder() ).getFormatter();
				result = new ValueOutOfRangeException(attributeDefinition.getName(), dateFormat, (Time) value, castedAttributeDefinition.getMinValue(), castedAttributeDefinition.getMaxValue());
			}
		}

		return result;
	}
}
