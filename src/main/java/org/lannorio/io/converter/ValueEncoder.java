package org.lannorio.io.converter;

import java.io.Serializable;

import org.lannorio.app.context.IContext;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.array.IArrayDefinition;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;
import org.lannorio.value.Assertions;

/**
 * Default values encoder for any object.
 *
 */
public class ValueEncoder
        implements IValueEncoder {
    protected IContext context;

    /**
     * Encode values.
     *
     * @param context
     * @throws IllegalArgumentException when <code>context</code> is <code>null</code>.
     */
    public ValueEncoder(final IContext context) throws IllegalArgumentException {
        Assertions.assertNotNull("context", context);

        this.context = context;
    }

    /**
     * Encodes the values contained in the array attribute <code>attributeName</code> of object
     * <code>object</code>.
     *
     * @param <O> type to analyze.
     * @param object object to get encoded.
     * @param attributeName name of the attribute to get encoded.
     * @return array of encoded attributes.
     */
    @Override
    public <O> String[] encodeArray(final O object, final String attributeName) {
        // The lookup uses the runtime class of object, so object must not be null. The cast is
        // unchecked.
        final TypeDefinition<O> typeDefinition = (TypeDefinition<O>) context.getTypeContext().getTypeDefinition(object.getClass());
        // Unchecked cast: the attribute is treated as an array definition over Object[] with
        // Serializable items.
        final IArrayDefinition<O, Object[], Serializable> arrayDefinition = (IArrayDefinition<O, Object[], Serializable>) typeDefinition.getArrayDefinition(attributeName);
        final Object[] array = arrayDefinition.getValue(object);
        final int itemCount = arrayDefinition.countItems(array);
        // One slot per counted item; an array with no items gives a zero-length result.
        final String[] result = new String[itemCount];

        for (int i = 0; i < itemCount; ++i) {
            // Items are read through the definition by index on object, not from the local array,
            // so every index below itemCount must be valid for getItem.
            result[i] = arrayDefinition.encodeItem(arrayDefinition.getItem(object, i));
        }
        return result;
    }

    /**
     * Encodes the value of the attribute <code>attributeName</code> of object <code>object</code> through its value
     * definition.
     *
     * @param <O>
     * @param object
     * @param attributeName
     * @return the encoded value.
     */
    @Override
    public <O> String encodeValue(final O object, final String attributeName) {
        // Same runtime-class lookup as encodeArray; the string form comes entirely from the value
        // definition.
        final TypeDefinition<O> typeDefinition = (TypeDefinition<O>) context.getTypeContext().getTypeDefinition(object.getClass());
        final IValueDefinition<O, ?> valueDefinition = typeDefinition.getValueDefinition(attributeName);
        final String result = valueDefinition.getValueAsString(object);

        return result;
    }

}
