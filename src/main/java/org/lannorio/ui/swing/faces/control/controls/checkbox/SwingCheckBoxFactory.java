/*
 * Builds Swing check boxes for the inherited AbstractCheckBoxFactory flow, whose createInstance
 * hook is implemented here to return a SwingCheckBox bound to the supplied controller.
 */
package org.lannorio.ui.swing.faces.control.controls.checkbox;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.checkbox.AbstractCheckBoxFactory;
import org.lannorio.ui.faces.control.controls.checkbox.data.CheckBoxData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

/**
 * Factory for creating SwingCheckBox
 */
public final class SwingCheckBoxFactory extends
    AbstractCheckBoxFactory<SwingCheckBox> {

  /**
   * Instantiates a new SwingCheckBoxFactory
   * 
   * @param context
   *          The Swing context
   */
  public SwingCheckBoxFactory(ISwingContext context) {
    // The Swing context is passed to the base factory unchanged.
    super(context);
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * org.lannorio.ui.faces.control.controls.checkbox.AbstractCheckBoxFactory
   * #createInstance(org.lannorio.ui.faces.controller.IController,
   * org.lannorio.ui.faces.IViewElement,
   * org.lannorio.ui.faces.control.controls.checkbox.data.CheckBoxData)
   */
  @Override
  protected SwingCheckBox createInstance(IController controller,
      IViewElement parent, CheckBoxData data) {
    // Parent and data go unused here; only the controller reaches the check box, whose constructor
    // rejects null.
    return new SwingCheckBox(controller);
  }

}
