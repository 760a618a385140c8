/*
 * Factory that builds SwingColorPicker controls for a Swing context. Only the owning controller
 * reaches the new control; the control group and the ColorPickerData given to createInstance are
 * not used here.
 */
package org.lannorio.ui.swing.faces.combinedcontrol.combinedcontrols.colorpicker;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.combinedcontrol.combinedcontrols.colorpicker.AbstractColorPickerFactory;
import org.lannorio.ui.faces.selector.colorpicker.data.ColorPickerData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

public final class SwingColorPickerFactory extends AbstractColorPickerFactory<SwingColorPicker> {
	public SwingColorPickerFactory(ISwingContext context) throws IllegalArgumentException {
		super(context);
	}

	@Override
	protected SwingColorPicker createInstance(IController controller, IViewElement controlGroup, ColorPickerData viewElementData) {
		return new SwingColorPicker(controller);
	}
}
