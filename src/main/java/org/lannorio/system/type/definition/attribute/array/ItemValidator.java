/*
 * Validates an array attribute's value with the same steps as ArrayValidator and returns the first
 * problem, or null. It checks the item count against the bounds, then nullability, and then, when
 * binding is on, whether each item is among the object's item alternatives.
 */
package org.lannorio.system.type.definition.attribute.array;

import java.io.Serializable;
import java.util.Set;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.value.validation.InvalidValueException;

public final class ItemValidator<T, A, I extends Serializable> implements IAttributeValidator<T> {
	private static final long serialVersionUID = 1L;
	
	@Override
	public Throwable check(T object, IAttributeDefinition<T, ?> attributeDefinition, Object value) {
		final IArrayDefinition<T, A, I> arrayDefinition = (IArrayDefinition<T, A, I>)attributeDefinition;
		Throwable result = null;

		final int itemCount;
		if (value == null) {
			itemCount = 0;
		} else {
			itemCount = arrayDefinition.countItems((A)value);
		}
		
		if ((itemCount >= arrayDefinition.getLowerBound()) && ((arrayDefinition.getUpperBound() == IArrayDefinition.UNBOUNDED) || (itemCount <= arrayDefinition.getUpperBound()))) {
			if (! arrayDefinition.isNullable() && (value == null)) {
				// This uses the name from the passed definition, which is the same object as
				// arrayDefinition.
				result = new InvalidValueException(attributeDefinition.getName());
			} else if ((value != null) && arrayDefinition.areItemAlternativesBinding()) {
				final Set<I> alternatives = arrayDefinition.getItemAlternatives(object);
				
				// When the object has no alternatives with content, items are not checked against
				// them.
				if (CollectionUtilities.hasContent(alternatives)) {
					// Stops at the first item of the passed value not found among the
					// alternatives. The error names the attribute, not the offending item.
					for (int i = 0; i < itemCount; i++) {
						// java.lang.reflect.Array.get boxes primitive elements, so for a primitive
						// array the alternatives must hold the wrapper values to match.
						if (! alternatives.contains(java.lang.reflect.Array.get(value, i))) {
							result = new InvalidValueException(arrayDefinition.getName());
							break;
						}
					}
				}
			}
		} else {
			// The exception reports the count with both bounds and shows an upper bound of -1 as
			// an asterisk.
			result = new ArrayOutOfBoundsException(arrayDefinition.getName(), itemCount, arrayDefinition.getLowerBound(), arrayDefinition.getUpperBound());
		}
		
		return result;
	}
}
