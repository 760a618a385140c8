/*
 * Contract for turning a controller's view description into root container data, using the view
 * factory to resolve element kinds.
 */
package org.lannorio.ui.faces.view.io;

import java.io.IOException;

import org.lannorio.ui.faces.container.data.IUiContainerData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.view.factory.IViewFactory;

public interface IViewDataReader {

  /**************************************************************************/
  public IUiContainerData readView (IController controller, IViewFactory viewFactory) throws IOException;

}
