/*
 * Rejects a value that its value definition forbids: null when the definition is not nullable, or
 * a non-null value missing from the object's alternatives when those alternatives are binding.
 * check returns the exception instead of throwing it, and a null result means the value passed.
 */
package org.lannorio.system.type.definition.attribute.value.validators;

import java.io.Serializable;
import java.util.Set;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;
import org.lannorio.value.validation.InvalidValueException;

/**
 * <p>
 * <code>ValueValidator</code> is an {@link IAttributeValidator attribute validator} that checks, whether a value fulfills type-conditions.
 * </p>
 */
public final class ValueValidator<T, V extends Serializable> implements IAttributeValidator<T>
{
	/**
	 * Serial Version UID.
	 */
	private static final long serialVersionUID = 1L;
	
	@SuppressWarnings("unchecked")
	@Override
	public Throwable check(final T object,
		                   final IAttributeDefinition<T, ?> attributeDefinition,
                           final Object value)
	{
		Throwable result = null;
		
		// The null test comes first, so a null value never reaches the alternatives lookup; a null
		// value on a nullable definition passes both branches.
		if (!((IValueDefinition<?, ?>)attributeDefinition).isNullable() && (value == null))
		{
			result = new InvalidValueException(attributeDefinition.getName());
		}
		else if ((value != null) && ((IValueDefinition<?, ?>)attributeDefinition).areAlternativesBinding())
		{
			final Set<V> tempAlternatives = ((IValueDefinition<T, V>)attributeDefinition).getAlternatives(object);
						
			// A set without content imposes no restriction; with alternatives {A, B}, value C
			// fails and value A passes.
			if (CollectionUtilities.hasContent(tempAlternatives) && !CollectionUtilities.containsEqualValue(tempAlternatives, (V) value))
			{
				result = new InvalidValueException(attributeDefinition.getName());
			}
		}
		
		return result;
	}
}
