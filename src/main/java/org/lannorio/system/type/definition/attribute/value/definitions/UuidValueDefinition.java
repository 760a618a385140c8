/*
 * Describes a UUID attribute. Values are ordered by UUID.compareTo, copies are rebuilt from the
 * two 64-bit halves, and the shared UuidDecoder and UuidEncoder handle text conversion.
 */
package org.lannorio.system.type.definition.attribute.value.definitions;

import java.lang.reflect.Field;
import java.util.UUID;

import org.lannorio.system.InstantiationNotPossibleException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.value.AbstractValueDefinition;
import org.lannorio.value.converter.decoder.UuidDecoder;
import org.lannorio.value.converter.encoder.UuidEncoder;

public final class UuidValueDefinition<T> extends AbstractValueDefinition<T, UUID> {

    //
    // Constants
    //

    private static final long serialVersionUID = 1L;

    //
    // Constructors
    //

    public UuidValueDefinition(
        TypeDefinition<T> typeDefinition, Field attribute
        ) throws IllegalArgumentException, InstantiationNotPossibleException {
        super(typeDefinition, attribute, UUID.class, false);
    }

    //
    // Override methods
    //

    @Override
    protected int compareExistingValues(UUID value1, UUID value2) {
        // UUID.compareTo orders by the most significant 64 bits first, then by the least
        // significant.
        return value1.compareTo(value2);
    }

    @Override
    protected UUID createCloneExpress(UUID value) {
        // The copy equals value but is a distinct object; value must not be null.
        return new UUID(value.getMostSignificantBits(), value.getLeastSignificantBits());
    }

    @Override
    protected void initInstance(
        ) throws InstantiationNotPossibleException {
        // Both converters are shared instances, assigned before super.initInstance() is called.
        decoder = UuidDecoder.INSTANCE;
        encoder = UuidEncoder.INSTANCE;
        super.initInstance();
    }
}
