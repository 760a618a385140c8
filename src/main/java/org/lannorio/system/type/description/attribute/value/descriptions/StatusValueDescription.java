package org.lannorio.system.type.description.attribute.value.descriptions;

import java.lang.annotation.Annotation;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.system.type.description.attribute.value.AbstractValueDescription;

/**
 * A value description describes a value and provides additional meta-data.
 * <p />
 * This is the default implementation for a value description for status attributes.
 */
public final class StatusValueDescription extends AbstractValueDescription {

    /**
     * The serialVersionUID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The name of the {@link #statusType} property.
     */
    public static final String PROPERTY_STATUS_TYPE = "statusType";

    /**
     * The status's enumeration type.
     */
    @StringValidator(regex = "^(((([a-z_][0-9a-z_]*)([.]([a-z_][0-9a-z_]*))*)[.])?([A-Za-z_$][0-9A-Za-z_$]{0,254}))$")
    @Value(alternativesBinding = false, editable = true, nullable = false)
    private String statusType;

    /**
     * Copies the enumeration type name after the superclass step.
     */
    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException {
        super.completeClone(clone);
        ((StatusValueDescription) clone).statusType = this.statusType;
    }

    /**
     * Returns the status's enumeration type.
     * @return The status's enumeration type.
     */
    public String getStatusType() {
        return this.statusType;
    }

    /**
     * No type validator annotation is associated with status values, so null is returned.
     */
    @Override
    public Class<? extends Annotation> getTypeValidatorType() {
        return null;
    }

    /**
     * The wrapped type is the status enumeration type name, which stays null until it is set.
     */
    @Override
    public String getWrappingType() {
        return this.statusType;
    }

    /**
     * Sets the status's enumeration type.
     * @param values The status's enumeration type to set.
     */
    public void setStatusType(final String values) {
        this.statusType = values;
    }
}
