package org.lannorio.ui.faces.control.controls.togglebutton;

import org.lannorio.ui.faces.control.controls.IEditableControl;
import org.lannorio.ui.faces.control.controls.abstractcommand.ICommandControl;

/**
 * @opt operations
 * 
 *          Interface für Umschaltknopf.
 */
public interface IToggleButton extends ICommandControl, IEditableControl<Boolean> {

    /**
     * Must match the marked field in ToggleButtonData, which declares the same constant.
     */
    public static final String PROPERTY_MARKED = "marked";

    /**
     * Gibt zurück, ob hervorgehoben.
     * 
     * @return Hervorgehoben.
     */
    boolean isMarked();

    /**
     * Setzt, ob hervorgehoben.
     * 
     * @param value Hervorgehoben.
     */
    void setMarked(boolean value);

}
