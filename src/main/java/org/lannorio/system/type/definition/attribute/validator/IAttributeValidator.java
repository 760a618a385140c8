package org.lannorio.system.type.definition.attribute.validator;

import java.io.Serializable;

import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;

/**
 * With one abstract method a lambda can serve as a validator, and such a lambda is serializable
 * because the interface extends Serializable.
 */
@FunctionalInterface
public interface IAttributeValidator<T> extends Serializable {

    /**
     * Checks the given {@code value}.
     * @param object The {@code object} which provides given {@code value}.
     * @param attributeDefinition The {@code AttributeDefinition} to check.
     * @param value The {@code value} to check.
     * @return The {@code Throwable} if there is a failure, otherwise
     *         {@code null}.
     * @see #check(Object, IValueDefinition)
     */
    Throwable check(final T object, final IAttributeDefinition<T, ?> attributeDefinition,
                    final Object value);

    /**
     * Checks the given {@code object}.
     * @param object The {@code object} to check.
     * @param attributeDefinition The {@code AttributeDefinition} to check.
     * @return The {@code Throwable} if there is a failure, otherwise
     *         {@code null}.
     * @see #check(Object, IAttributeDefinition, Object)
     */
    default Throwable check(final T object, final IValueDefinition<T, ?> attributeDefinition) {
        // Reads the current value through the definition, then delegates to the three-argument
        // form, which accepts it because a value definition is also an attribute definition.
        final Object value = attributeDefinition.getValue(object);
        return this.check(object, attributeDefinition, value);
    }

}
