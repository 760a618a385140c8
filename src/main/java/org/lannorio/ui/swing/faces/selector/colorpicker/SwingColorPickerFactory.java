package org.lannorio.ui.swing.faces.selector.colorpicker;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.selector.colorpicker.AbstractColorPickerFactory;
import org.lannorio.ui.faces.selector.colorpicker.data.ColorPickerData;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

/**
 * Factory used to create the instances of {@link SwingColorPicker}
 *
 */
public final class SwingColorPickerFactory extends AbstractColorPickerFactory<SwingColorPicker> {

  /**
   * Instantiates a new {@link SwingColorPickerFactory}.
   *
   * @param context
   *          The context used to get the shared resources.
   * @throws IllegalArgumentException
   *           If the parameter was <code>null</code>.
   */
  public SwingColorPickerFactory(ISwingContext context) throws IllegalArgumentException {
    super(context);
  }

  @Override
  protected SwingColorPicker createInstance(IController controller, IViewElement parent, ColorPickerData data) {
    // Only the controller is used; parent and data are ignored, and the picker builds its own
    // hosted ColorPickerController.
    return new SwingColorPicker(controller);
  }
}
