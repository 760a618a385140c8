/*
 * Base for factories of color picker controls, fixed to ColorPickerData as their data type; the
 * constructor looks up that type's definition through the UI context's type context.
 */
package org.lannorio.ui.faces.combinedcontrol.combinedcontrols.colorpicker;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.selector.colorpicker.data.ColorPickerData;
import org.lannorio.ui.faces.control.AbstractControlFactory;

public abstract class AbstractColorPickerFactory<C extends IColorPicker> extends AbstractControlFactory<C, ColorPickerData>
{
	protected AbstractColorPickerFactory(IUIContext context)
	{
		super(context, context.getTypeContext().getTypeDefinition(ColorPickerData.class));
	}
}
