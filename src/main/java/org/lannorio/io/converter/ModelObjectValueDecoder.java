/*
 * Decodes a string into a named attribute of a model object by looking up the object's runtime
 * class in the context's type registry, taking that type's value definition for the attribute, and
 * letting it parse and store the string. The context given at construction is the only state and
 * is read on each call.
 */
package org.lannorio.io.converter;

import org.lannorio.app.context.IContext;
import org.lannorio.io.exceptions.InvalidFormatException;
import org.lannorio.system.NotImplementedMethodException;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.UnknownAttributeException;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;
import org.lannorio.value.Assertions;

public class ModelObjectValueDecoder
        implements IValueDecoder {
    /**
     * Source of type definitions, checked to be non-null in the constructor.
     */
    protected IContext context;

    /**
     * Decode and set values.
     *
     * @param context
     * @throws IllegalArgumentException when <code>context</code> is <code>null</code>.
     */
    public ModelObjectValueDecoder(final IContext context) throws IllegalArgumentException {
        Assertions.assertNotNull("context", context);

        this.context = context;
    }

    @Override
    public <O, I> void decodeAndAddArrayItem(final O object, final String arrayAttributeName, final String value) throws InvalidFormatException, UnknownAttributeException, UnsupportedTypeException {
        throw new NotImplementedMethodException(getClass(), "decodeAndAddArrayItem(Object, String, String)");
    }

    @Override
    public <O> void decodeAndSetValue(final O object, final String attributeName, final String value) throws InvalidFormatException, UnknownAttributeException, UnsupportedTypeException {
        // Uses the runtime class rather than the static type O, so a subclass instance resolves
        // its own definition; a null object fails here.
        final TypeDefinition<O> typeDefinition = (TypeDefinition<O>) context.getTypeContext().getTypeDefinition(object.getClass());
        final IValueDefinition<O, ?> valueDefinition = typeDefinition.getValueDefinition(attributeName);

        valueDefinition.setValueAsString(object, value);
    }
}
