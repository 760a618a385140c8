package org.lannorio.system.type.description.attribute.value.descriptions;

import java.lang.annotation.Annotation;

import org.lannorio.system.type.description.attribute.value.AbstractValueDescription;

/**
 * A value description describes a value and provides additional meta-data.
 * <p />
 * This is the default implementation for a value description for {@link Class} attributes.
 */
public final class TypeValueDescription extends AbstractValueDescription {

    /**
     * The serialVersionUID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Creates a value description for {@link Class} attributes.
     */
    public TypeValueDescription() {
        // Class is the value class this description applies to.
        super(Class.class);
    }

    /**
     * No type validator annotation is associated with Class values, so null is returned.
     */
    @Override
    public Class<? extends Annotation> getTypeValidatorType() {
        return null;
    }
}
