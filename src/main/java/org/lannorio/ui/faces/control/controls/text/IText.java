package org.lannorio.ui.faces.control.controls.text;

import org.lannorio.ui.faces.control.controls.IEditableControl;

/**
 * A single line text input.
 */
public interface IText extends IEditableControl<String> {

    /**
     * Equals the editable field name in TextData and the key the factory looks up.
     */
    public static final String PROPERTY_EDITABLE = "editable";

    /**
     * Returns whether the text is editable.
     * 
     * @return <code>true</code> if the text is editable.
     */
    boolean isEditable();

    /**
     * Sets whether the text is editable.
     * 
     * @param editable <code>true</code> if the text is editable.
     */
    void setEditable(boolean editable);

}
