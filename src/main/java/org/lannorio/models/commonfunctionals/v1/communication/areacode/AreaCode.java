package org.lannorio.models.commonfunctionals.v1.communication.areacode;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.IntegerValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * <b>Deprecated</b><br />
 *
 * The Class AreaCode.
 *
 * @category Entity
 * @version 1
 */
@Deprecated
public final class AreaCode extends AbstractUuidIdentifiedEntity
{
    //
    // CONSTANTS
    //

    /** The name of the area property. */
    public static final String PROPERTY_AREA = "area";

    /** The name of the code property. */
    public static final String PROPERTY_CODE = "code";

    //
    // INSTANCE FIELD ATTRIBUTES
    //

    /** The serial version UID of this class. Needed for deserialization. */
    private static final long serialVersionUID = 1L;

    /** The area of the area code. */
    @Value(identifying = true, nullable = false, unique = true, editable = true)
    @StringValidator(minLength = 1)
    private String area;

    /** The code of the area code. */
    @Value(identifying = true, nullable = false, unique = true, editable = true)
    @IntegerValidator(minValue = 1)
    private Integer code;

    //
    // OVERRIDDEN METHODS
    //

    /**
     * Overridden method completes cloning process from entity object by cloning all attributes of it.
     *
     * @param clone   the clone, not <b>null</b>
     * @throws CloneNotSupportedException if clone operation not supported
     * @see AbstractUuidIdentifiedEntity#completeClone(Object)
     */
    @Override
    protected void completeClone(Object clone) throws CloneNotSupportedException
    {
        //
        // invoking overridden method of super class
        //
        super.completeClone(clone);

        //
        // adding specific information
        //
        ((AreaCode) clone).area = this.area;
        ((AreaCode) clone).code = this.code;
    }

    //
    // GET/SET
    //

    /**
     * Gets the area of the area code.
     *
     * @return the area
     */
    public String getArea()
    {
        // The field has no initializer, so a new AreaCode returns null here until setArea is
        // called, even though the field is declared nullable = false.
        return area;
    }

    /**
     * Gets the code of the area code.
     *
     * @return the code
     */
    public Integer getCode()
    {
        // This may be null, so unboxing it to int throws a NullPointerException.
        return code;
    }

    /**
     * Sets the area of the area code.
     *
     * @param value the value to set
     */
    public void setArea(final String value)
    {
        // The value is stored as given. Null, an empty string and duplicates are not rejected by
        // the setter.
        area = value;
    }

    /**
     * Sets the code of the area code.
     *
     * @param value the value to set
     */
    public void setCode(final Integer value)
    {
        // Any Integer is stored, including null, 0 or negatives. The minValue of 1 is not applied
        // by the setter.
        code = value;
    }

}
