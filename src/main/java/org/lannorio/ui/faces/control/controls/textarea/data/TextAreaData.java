package org.lannorio.ui.faces.control.controls.textarea.data;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.ui.faces.control.data.AbstractControlData;

/**
 * @opt operations
 */
public final class TextAreaData extends AbstractControlData {

    private static final long serialVersionUID = 1L;

    /**
     * Nullable; AbstractTextAreaFactory replaces null with the type definition's default before
     * applying it.
     */
    @Value(defaultValue = "true", editable = true)
    private Boolean editable;

    @Override
    protected void completeClone(Object clone) throws CloneNotSupportedException {
        // The superclass copies its fields first, then this class copies its own.
        super.completeClone(clone);

        ((TextAreaData) clone).editable = editable;
    }

    /**
     * Gibt zurück, ob das UI-Element editierbar ist.
     * 
     * @return Editierbar.
     */
    public Boolean isEditable() {
        return editable;
    }

    /**
     * Setzt, ob das UI-Element editierbar ist.
     * 
     * @param editable Editierbar.
     */
    public void setEditable(Boolean editable) {
        this.editable = editable;
    }

}
