/*
 * Supplies SwingToggleButton instances to the base toggle-button factory. Before the inherited
 * property setup runs, each button is given the maximum size from StructureDefaults.
 */
package org.lannorio.ui.swing.faces.control.controls.togglebutton;

import org.lannorio.structure.StructureDefaults;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.togglebutton.AbstractToggleButtonFactory;
import org.lannorio.ui.faces.control.controls.togglebutton.data.ToggleButtonData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

public final class SwingToggleButtonFactory
  extends AbstractToggleButtonFactory<SwingToggleButton>
{
  public SwingToggleButtonFactory(ISwingContext context)
  {
    super(context);
  }
  
  @Override
  protected SwingToggleButton createInstance(IController controller, IViewElement parent, ToggleButtonData data)
  {
    // Only the controller is passed; parent and data are not used here.
    return new SwingToggleButton(controller);
  }
  
  @Override
  protected void setProperties(IController controller, IViewElement parent, ToggleButtonData data, SwingToggleButton element)
  {
    // Set before super.setProperties, so the base setup runs afterwards on a button that already
    // has the default maximum size.
    element.setMaximumSize(StructureDefaults.maxDimension());
    
    super.setProperties(controller, parent, data, element);
  }
}
