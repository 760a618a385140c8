package org.lannorio.ui.faces.control.controls.text.data;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.ui.faces.control.data.AbstractControlData;

/**
 * @opt operations
 */
public class TextData extends AbstractControlData {
    private static final long serialVersionUID = 1L;

    public static final String PROPERTY_EDITABLE = "editable";

    /**
     * Boxed, so the value can be null; isEditable returns it unchanged, without applying the
     * declared default.
     */
    @Value(defaultValue = "true", editable = true)
    private Boolean editable;

    @Override
    protected void completeClone(Object clone) throws CloneNotSupportedException {
        // The superclass copies the shared control fields first; this adds only the field declared
        // here.
        super.completeClone(clone);
        ((TextData) clone).editable = editable;
    }

    /**
     * Gibt zurück, ob das UI-Element editierbar ist.
     * 
     * @return Editierbar.
     */
    public final Boolean isEditable() {
        return editable;
    }

    /**
     * Setzt, ob das UI-Element editierbar ist.
     * 
     * @param value Editierbar.
     */
    public final void setEditable(Boolean value) {
        this.editable = value;
    }

}
