/*
 * Carries a toggle button's marked state alongside the inherited command data; completeClone
 * extends the inherited copy so clones keep that state.
 */
package org.lannorio.ui.faces.control.controls.togglebutton.data;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.ui.faces.control.controls.abstractcommand.data.AbstractCommandData;

/**
 * @opt operations
 */
public final class ToggleButtonData extends AbstractCommandData {

    private static final long serialVersionUID = 1L;

    public static final String PROPERTY_MARKED = "marked";

    /**
     * Primitive and non-nullable, so a fresh instance starts as false, matching the declared
     * default.
     */
    @Value(defaultValue = "false", editable = true, nullable = false)
    private boolean marked;

    @Override
    protected void completeClone(Object clone) throws CloneNotSupportedException {
        // Inherited fields are copied first; this class adds only marked.
        super.completeClone(clone);

        ((ToggleButtonData) clone).marked = marked;
    }

    /**
     * Gibt zurück, ob hervorgehoben.
     * 
     * @return Hervorgehoben.
     */
    public boolean isMarked() {
        return marked;
    }

    /**
     * Setzt, ob hervorgehoben.
     * 
     * @param value Hervorgehoben.
     */
    public void setMarked(boolean value) {
        this.marked = value;
    }

}
