/*
 * Validates an array attribute's value against its definition and returns the first problem as a
 * Throwable, or null if the value is valid. It checks the item count against the bounds, then
 * nullability, and then, when binding is on, that each item is among the object's item
 * alternatives.
 */
package org.lannorio.system.type.definition.attribute.array;

import java.io.Serializable;
import java.util.Set;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.value.validation.InvalidValueException;

public final class ArrayValidator<T, A, I extends Serializable> implements IAttributeValidator<T> {
	private static final long serialVersionUID = 1L;
	
	@Override
	public Throwable check(T object, IAttributeDefinition<T, ?> attributeDefinition, Object value) {
		final IArrayDefinition<T, A, I> arrayDefinition = (IArrayDefinition<T, A, I>)attributeDefinition;
		Throwable result = null;
		
		final int itemCount;
		// A null value counts as zero items, so a lower bound above 0 rejects null as out of
		// bounds before nullability is checked.
		if (value == null) {
			itemCount = 0;
		} else {
			itemCount = arrayDefinition.countItems((A)value);
		}
		
		// For example, bounds 1 and -1 accept 5 items because -1 means unbounded, while bounds 0
		// and 3 reject 4.
		if ((itemCount >= arrayDefinition.getLowerBound()) && ((arrayDefinition.getUpperBound() == IArrayDefinition.UNBOUNDED) || (itemCount <= arrayDefinition.getUpperBound()))) {
			if (! arrayDefinition.isNullable() && (value == null)) {
				result = new InvalidValueException(attributeDefinition.getName());
			} else if ((value != null) && arrayDefinition.areItemAlternativesBinding()) {
				final Set<I> alternatives = arrayDefinition.getItemAlternatives(object);
				
				// Items are read from the passed value, which need not be assigned to the object yet.
				if (CollectionUtilities.hasContent(alternatives)) {
					for (int i = 0; i < itemCount; i++) {
						if (! alternatives.contains(java.lang.reflect.Array.get(value, i))) {
							result = new InvalidValueException(arrayDefinition.getName());
							break;
						}
					}
				}
			}
		} else {
			result = new ArrayOutOfBoundsException(arrayDefinition.getName(), itemCount, arrayDefinition.getLowerBound(), arrayDefinition.getUpperBound());
		}
		
		return result;
	}
}
