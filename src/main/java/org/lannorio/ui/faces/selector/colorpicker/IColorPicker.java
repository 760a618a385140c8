package org.lannorio.ui.faces.selector.colorpicker;

import java.awt.Color;

import org.lannorio.ui.faces.control.controls.IEditableControl;

/**
 * Interface of components that allow selection of colors.
 */
public interface IColorPicker extends IEditableControl<Color> {
  // empty interface
}
