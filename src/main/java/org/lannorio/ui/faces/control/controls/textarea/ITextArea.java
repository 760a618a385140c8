package org.lannorio.ui.faces.control.controls.textarea;

import org.lannorio.ui.faces.control.controls.IEditableControl;

/**
 * Interface für Textbereich.
 */
public interface ITextArea extends IEditableControl<String> {

    /**
     * Equals the editable field name in TextAreaData and the key the factory looks up.
     */
    public static final String PROPERTY_EDITABLE = "editable";

    /**
     * Gibt zurück, ob das UI-Element editierbar ist.
     * 
     * @return Editierbar.
     */
    boolean isEditable();

    /**
     * Setzt, ob das UI-Element editierbar ist.
     * 
     * @param editable Editierbar.
     */
    void setEditable(boolean editable);

}
