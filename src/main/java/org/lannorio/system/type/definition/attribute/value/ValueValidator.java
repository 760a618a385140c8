/*
 * Validator that applies two rules of a value definition to a value. Null is rejected unless the
 * definition is nullable, and a non-null value must equal a member of the object's alternatives
 * when they are binding and non-empty. A failure returns InvalidValueException with the attribute
 * name, and a pass returns null.
 */
package org.lannorio.system.type.definition.attribute.value;

import java.io.Serializable;
import java.util.Set;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.value.validation.InvalidValueException;

public final class ValueValidator<T, V extends Serializable> implements IAttributeValidator<T> {

    private static final long serialVersionUID = 1l;

    @Override
    public Throwable check(final T object,
                           final IAttributeDefinition<T, ?> attributeDefinition,
                           final Object value) {
        Throwable result = null;
        // The cast is unchecked, so this validator must only be registered on value definitions,
        // as AbstractValueDefinition.initDefaultValidators does.
        final IValueDefinition<T, V> valueDefinition = (IValueDefinition) attributeDefinition;
        if (!valueDefinition.isNullable() && (value == null)) {
            result = new InvalidValueException(attributeDefinition.getName());
        }
        else if ((value != null) && valueDefinition.areAlternativesBinding()) {
            Set<V> alternatives = valueDefinition.getAlternatives(object);
            // Null or empty alternatives put no restriction on the value.
            if (CollectionUtilities.hasContent(alternatives)) {
                if (!CollectionUtilities.containsEqualValue(alternatives, (V) value)) {
                    result = new InvalidValueException(valueDefinition.getName());
                }
            }
        }
        return result;
    }

}
