package org.lannorio.models.commonfunctionals.v2.communication.areacode;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.IntegerValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Deprecated entity mapping an area name to a numeric code. Both fields are required, identifying
 * and unique.
 */
@Deprecated
public final class AreaCode extends AbstractUuidIdentifiedEntity {
    /** ATTRIBUTES **/
    private static final long serialVersionUID  = 1L;
    public static final String PROPERTY_AREA = "area";
    public static final String PROPERTY_CODE = "code";
    @StringValidator(minLength = 1) @Value(editable = true, identifying = true, nullable = false, unique = true) private String area;
    /**
     * Codes start at 1; zero and negative values fail validation.
     */
    @IntegerValidator(minValue = 1) @Value(editable = true, identifying = true, nullable = false, unique = true) private Integer code;

    /** CLONING **/
    @Override protected void completeClone(final Object clone) throws CloneNotSupportedException {
        // The superclass part is copied first, then both fields; String and Integer are immutable,
        // so sharing them is harmless.
        super.completeClone(clone);
        ((AreaCode)clone).area = this.area;
        ((AreaCode)clone).code = this.code;
    }

    /** METHODS **/
    /**
     * Returns the area covered by the area code.
     * 
     * @return the area covered by the area code
     */
    public String getArea() {
        return this.area;
    }

    /**
     * Returns the now deprecated phone area code.
     * 
     * @return area code
     */
    public Integer getCode() {
        return this.code;
    }

    /**
     * Sets the area covered by the area code. The value could be a city name, a region name, a country name, etc.
     * 
     * @param value The area covered by the area code. The value could be a city name, a region name, a country name, etc
     */
    public void setArea( final String value ) {
        this.area = value;
    }

    /**
     * Sets the now deprecated phone area code.
     * 
     * @param value The now deprecated phone area code
     */
    public void setCode( final Integer value ) {
        this.code = value;
    }
}
