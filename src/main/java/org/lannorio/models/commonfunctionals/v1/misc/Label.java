package org.lannorio.models.commonfunctionals.v1.misc;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * This class represents a label.
 * A label consists of a name only and
 * can identify entities like calendars.
 */
@Deprecated
public final class Label
        extends AbstractUuidIdentifiedEntity
{
    /**
     * The Object Serial ID to
     * identify and verify Java
     * Object Serialization.
     * Serial ID has to be saved
     * if any changes are made.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The name of the property and
     * the according data object attribute
     *
     * @see #name
     */
    public static final String PROPERTY_NAME = "name";

    /**
     * The name of this label.
     * Can be namely anything, but
     * no blank characters before
     * and after the name.
     *
     * @see #PROPERTY_NAME
     */
    @StringValidator(
            maxLength = 64,
            minLength = 1,
            regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$"
    )
    @Value(
            editable = true,
            identifying = true,
            nullable = false
    )
    private String name;

    @Override
    protected void completeClone(Object clone)
            throws CloneNotSupportedException
    {
        // The base class copies its own state first. Only name is added here, and sharing the
        // String is enough because strings are immutable.
        super.completeClone(clone);

        ((Label) clone).name = this.name;
    }

    /**
     * Gets the attribute <code>name</code> of this label.
     *
     * @return {@link #name}
     */
    public String getName()
    {
        return this.name;
    }

    /**
     * Assigns the value as attribute <code>name</code> to this entity.
     *
     * @param value The value the name has to be set to.
     * Example: any <code>String</code> value
     * @see #getName()
     */
    public void setName(String value)
    {
        // Stored unchecked. The field's validator expects 1 to 64 characters with no whitespace at
        // either end, so "a" passes and " a" fails.
        this.name = value;
    }
}
