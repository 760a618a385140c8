package org.lannorio.ui.faces.selector.colorpicker;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.control.AbstractControlFactory;
import org.lannorio.ui.faces.selector.colorpicker.data.ColorPickerData;

/**
 * Abstract base class for concrete color picker factories.
 * 
 * @param <C>
 *            The concrete control type that is created by this factory.
 */
public abstract class AbstractColorPickerFactory<C extends IColorPicker> extends AbstractControlFactory<C, ColorPickerData> {

  protected AbstractColorPickerFactory(final IUIContext context) {
    // Every concrete factory binds to the type definition the context holds for ColorPickerData;
    // subclasses cannot choose another data type.
    super(context, context.getTypeContext().getTypeDefinition(ColorPickerData.class));
  }
}
