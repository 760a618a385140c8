/*
 * Validator that returns an InvalidValueException carrying the attribute name when the
 * definition's isTypeValid rejects the value, and null when the value passes.
 */
package org.lannorio.system.type.definition.attribute.validator;

import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.value.validation.InvalidValueException;

public final class TypeValidator<T> implements IAttributeValidator<T> {

    private static final long serialVersionUID = 1l;

    @Override
    public Throwable check(final T object,
                           final IAttributeDefinition<T, ?> attributeDefinition,
                           final Object value) {
        Throwable result = null;
        // Whether null passes depends only on isTypeValid, not on anything in this class.
        if (!attributeDefinition.isTypeValid(value)) {
            result = new InvalidValueException(attributeDefinition.getName());
        }
        return result;
    }

}
