package org.lannorio.system.type.definition.attribute.value.validators;

import java.time.ZonedDateTime;

import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.definitions.ZonedDateTimeValueDefinition;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * <p>
 * <code>ZonedDateTimeValidator</code> is an {@link IAttributeValidator attribute
 * validator} that checks, whether the {@link ZonedDateTime}-value of an {@link
 * IAttributeDefinition attribute} is in the range of its minimum and maximum
 * values.
 * </p>
 */
public final class ZonedDateTimeValidator<T> implements IAttributeValidator<T>
{
	/**
	 * Serial Version UID.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Null values always pass here, so nullability must be checked elsewhere. The definition must
	 * be a ZonedDateTimeValueDefinition and the value a ZonedDateTime, or the casts throw.
	 */
	@Override
	public Throwable check(final T object,
	                       final IAttributeDefinition<T, ?> attributeDefinition,
	                       final Object value)
	{
		Throwable result = null;
		ZonedDateTime maxValue;
		ZonedDateTime minValue;
		
		if (value != null)
		{	
			final ZonedDateTime decodedValue = (ZonedDateTime) value;
			maxValue = ((ZonedDateTimeValueDefinition) attributeDefinition).getMaxValue();
			minValue = ((ZonedDateTimeValueDefinition) attributeDefinition).getMinValue();
						
			// Both bounds are inclusive, so a value equal to either bound passes. Both bounds must
			// be set. The comparison uses the instant, so 10:00+01:00 equals 09:00Z.
			if ((decodedValue.isBefore(minValue)) || (decodedValue.isAfter(maxValue)))
			{
				result = new ValueOutOfRangeException(attributeDefinition.getName(), decodedValue, minValue, maxValue);
			}
		}
		
		return result;
	}
}
