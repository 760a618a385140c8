package org.lannorio.ui.faces.control.controls.toolbar;

import org.lannorio.ui.faces.action.IActionElement;
import org.lannorio.ui.faces.control.IControl;

/**
 * @opt operations
 * 
 *          Interface für Buttonleiste.
 */
public interface IToolBar extends IControl {

    /**
     * Fügt ein Element der Leiste hinzu.
     * 
     * @param new_element Neues Element.
     * @return Hinzugefügtes Element.
     */
    IActionElement addActionElement(IActionElement new_element);

}
