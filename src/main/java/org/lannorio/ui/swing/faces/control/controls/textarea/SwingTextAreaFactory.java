/*
 * Supplies SwingTextArea instances to the base text-area factory; only the controller is passed to
 * the new control, and the parent and data arguments are not used here.
 */
package org.lannorio.ui.swing.faces.control.controls.textarea;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.textarea.AbstractTextAreaFactory;
import org.lannorio.ui.faces.control.controls.textarea.data.TextAreaData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

public final class SwingTextAreaFactory
  extends AbstractTextAreaFactory<SwingTextArea>
{
  public SwingTextAreaFactory(ISwingContext context)
  {
    super(context);
  }
  
  @Override
  protected SwingTextArea createInstance(IController controller, IViewElement parent, TextAreaData data)
  {
    SwingTextArea element = new SwingTextArea(controller);
    
    return element;
  }
}
