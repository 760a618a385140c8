package org.lannorio.system.type.definition.attribute.value.validators;

import org.lannorio.date.DateUtilities;
import org.lannorio.date.period.LocalDatePeriod;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.definitions.LocalDatePeriodValueDefinition;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * LocalDatePeriodValidator is the validator for a LocalDatePeriod value.
 * It checks if the value is in the LocalDatePeriod range.
 *
 * @param <T> the type of the bean
 * @see IAttributeValidator
 */
public final class LocalDatePeriodValidator<T> implements IAttributeValidator<T> {
	/**
	 * The serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Tell if a value is in the LocalDatePeriod range
	 *
	 * @return the Throwable resulting of the process or null if there is no error
	 * @see IAttributeValidator#check(Object, IAttributeDefinition, Object)
	 */
	@Override
	public Throwable check(T object, IAttributeDefinition<T, ?> attributeDefinition, Object value) {
		Throwable result = null;

		// A null value is never checked and always passes this validator.
		if (value != null) {
			// The value must be a LocalDatePeriod; anything else throws ClassCastException.
			LocalDatePeriod decodedValue = (LocalDatePeriod) value;
			LocalDatePeriod permittedPeriod = ( (LocalDatePeriodValueDefinition) attributeDefinition ).getPermittedPeriod();

			// The containment test is left to DateUtilities. On failure the exception reports the
			// permitted period's start and end as the bounds.
			if (!DateUtilities.isInRange(decodedValue, permittedPeriod))
				result = new ValueOutOfRangeException(attributeDefinition.getName(), decodedValue, permittedPeriod.getStart(), permittedPeriod.getEnd());
		}

		return result;
	}
}
