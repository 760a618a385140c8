/*
 * Factory for the component test framework that creates SwingComponentTest instances; the
 * superclass receives the Swing context, and createInstance ignores the parent and the test data,
 * passing only the controller.
 */
package org.lannorio.ui.swing.faces.component.test;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.component.test.AbstractComponentTestFactory;
import org.lannorio.ui.faces.component.test.data.ComponentTestData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

public final class SwingComponentTestFactory extends AbstractComponentTestFactory<SwingComponentTest>
{

  public SwingComponentTestFactory(ISwingContext context)
  {
    super(context);
  }

  @Override
  protected SwingComponentTest createInstance(IController controller, IViewElement parent,
      ComponentTestData data)
  {
    return new SwingComponentTest(controller);
  }
}
