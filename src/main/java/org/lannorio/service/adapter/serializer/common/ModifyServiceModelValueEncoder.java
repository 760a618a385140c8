package org.lannorio.service.adapter.serializer.common;

import java.io.Serializable;

import org.lannorio.app.context.IContext;
import org.lannorio.io.converter.ValueEncoder;
import org.lannorio.model.modification.modifications.UpdateValueModelModification;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;

/**
 * A custom value encoder that handles model-modifications.
 */
public final class ModifyServiceModelValueEncoder extends ValueEncoder {

    /**
     * Instantiates a new {@link ModifyServiceModelValueEncoder}.
     *
     * @param context
     *        The context. Must not be {@code null}.
     * @throws IllegalArgumentException
     *         Thrown if {@code context} is {@code null}.
     */
    public ModifyServiceModelValueEncoder(final IContext context) throws IllegalArgumentException {

        super(context);
    }

    /**
     * Encodes a new or an old value.
     *
     * @param value
     *        The {@link UpdateValueModelModification}. Must not be {@code null}.
     * @param propertyName
     *        The property name. Must not be {@code null} or empty.
     * @return Returns the encoded new or old value.
     */
    private String encodeNewOrOldValue(final UpdateValueModelModification value, final String propertyName) {
        // The attribute's own value definition is found through the entity key's type and the
        // attribute name, so the value is encoded the way that attribute declares it.
        final TypeDefinition<?> typeDefinition =
                this.context.getTypeContext().getTypeDefinition(value.getEntityKey().getType());
        final IValueDefinition<?, Serializable> valueDefinition =
                (IValueDefinition<?, Serializable>) typeDefinition.getValueDefinition(value.getAttributeName());
        // Any property name other than "newValue" encodes the old value; encodeValue only passes
        // "newValue" or "oldValue".
        return "newValue".equals(propertyName) ? valueDefinition.encode(value.getNewValue()) : valueDefinition
                .encode(value.getOldValue());
    }

    @Override
    public <O> String encodeValue(final O value, final String propertyName) {

        // The class must match exactly, so subclasses of UpdateValueModelModification get the
        // default encoding. A null value fails here on getClass().
        if (!(UpdateValueModelModification.class.equals(value.getClass()))) {

            return super.encodeValue(value, propertyName);
        }

        // Only these two properties bypass the default encoding; every other property of the
        // modification is encoded as usual.
        switch (propertyName) {

            case "newValue":
            case "oldValue":
                return this.encodeNewOrOldValue((UpdateValueModelModification) value, propertyName);

            default:
                return super.encodeValue(value, propertyName);
        }
    }
}
