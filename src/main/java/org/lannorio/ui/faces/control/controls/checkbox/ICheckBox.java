package org.lannorio.ui.faces.control.controls.checkbox;

import org.lannorio.ui.faces.control.controls.IEditableControl;

/**
 * The abstract check box interface.
 * <p>
 * Check box components allow users to make a binary choice. It can either be selected or deselected.
 */
public interface ICheckBox extends IEditableControl<Boolean>
{

}
