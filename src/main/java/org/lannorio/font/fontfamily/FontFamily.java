/*
 * An entity, identified by UUID through its base class, that carries only a font family name. The
 * annotations ask for a non-null, non-editable name at least one character long.
 */
package org.lannorio.font.fontfamily;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.INamedObject;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

public final class FontFamily extends AbstractUuidIdentifiedEntity implements INamedObject {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Holds the field's name as a string, for code that refers to the property by name.
     */
    public static final String PROPERTY_NAME = "name";
    @StringValidator(minLength = 1)
    @Value(editable = false, nullable = false)
    private String name;
    
    public FontFamily() {
        super();
    }
    
    @Override
    protected void completeClone(final Object o) throws CloneNotSupportedException {
        // The base class copies its own state first, so only the name needs copying here.
        super.completeClone(o);
        ((FontFamily) o).name = name;
    }

    @Override
    public String getName() {
        return this.name;
    }
    
    public void setName(String value) {
        this.name = value;
    }
}
