package org.lannorio.system.type.description.attribute.value.descriptions;

import java.lang.annotation.Annotation;
import java.util.UUID;

import org.lannorio.system.type.description.attribute.value.AbstractValueDescription;

/**
 * A value description describes a value and provides additional meta-data.
 * <p />
 * This is the default implementation of a value description for {@link UUID} attributes.
 */
public final class UuidValueDescription extends AbstractValueDescription {

    /**
     * The serialVersionUID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Creates a value description for {@link UUID} attributes.
     */
    public UuidValueDescription() {
        // UUID is the value class this description applies to.
        super(UUID.class);
    }

    /**
     * No type validator annotation is associated with UUID values, so null is returned.
     */
    @Override
    public Class<? extends Annotation> getTypeValidatorType() {
        return null;
    }
}
