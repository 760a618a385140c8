/*
 * Describes an attribute whose value is a Class object. Ordering comes from TypeUtilities.compare,
 * and text conversion uses the shared TypeDecoder and TypeEncoder instances. A copy is the very
 * same Class object.
 */
package org.lannorio.system.type.definition.attribute.value.definitions;

import java.lang.reflect.Field;

import org.lannorio.system.InstantiationNotPossibleException;
import org.lannorio.system.type.TypeUtilities;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.value.AbstractValueDefinition;
import org.lannorio.value.converter.decoder.TypeDecoder;
import org.lannorio.value.converter.encoder.TypeEncoder;

public final class TypeValueDefinition<T> extends AbstractValueDefinition<T, Class<?>> {

    //
    // Constants
    //

    private static final long serialVersionUID = 1L;

    //
    // Constructors
    //

    public TypeValueDefinition(
        TypeDefinition<T> typeDefinition, Field attribute
        ) throws IllegalArgumentException, InstantiationNotPossibleException {
        super(typeDefinition, attribute, Class.class, false);
    }

    //
    // Override methods
    //

    @Override
    protected int compareExistingValues(Class<?> value1, Class<?> value2) {
        return TypeUtilities.compare(value1, value2);
    }

    @Override
    protected Class<?> createCloneExpress(Class<?> value) {
        // classes are shared, not copied
        return value;
    }

    @Override
    protected void initInstance(
        ) throws InstantiationNotPossibleException {
        // Every field of this kind shares the same decoder and encoder instances. They are
        // assigned before super.initInstance() is called.
        decoder = TypeDecoder.INSTANCE;
        encoder = TypeEncoder.INSTANCE;
        super.initInstance();
    }
}
