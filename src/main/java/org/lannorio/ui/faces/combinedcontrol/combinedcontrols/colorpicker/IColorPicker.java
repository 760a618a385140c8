/*
 * Editable control holding a Color, with "colorpicker" as its kind id through KindId rather than
 * the lower-cased interface name.
 */
package org.lannorio.ui.faces.combinedcontrol.combinedcontrols.colorpicker;

import java.awt.Color;

import org.lannorio.system.kind.KindId;
import org.lannorio.ui.faces.control.controls.IEditableControl;

@KindId(id = "colorpicker")
public interface IColorPicker extends IEditableControl<Color>
{

}
