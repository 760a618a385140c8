/*
 * Contract for building views and their elements from a controller and its descriptions. It also
 * exposes the kind lookups that IViewDataReader implementations use to turn node names into
 * factories. Lookups return null when a kind is unknown.
 */
package org.lannorio.ui.faces.view.factory;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.IViewElementFactory;
import org.lannorio.ui.faces.container.IUiContainerFactory;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.data.IFacesElementData;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.io.IViewDataReader;

public interface IViewFactory {

  /**************************************************************************/
  public IViewElement createElement (IController controller, IViewElement parent, IFacesElementData data) throws CantCreateFacesElementException, IllegalArgumentException;

  public IView createView (IController controller, IViewDataReader viewDataReader) throws CantCreateViewException, IllegalArgumentException;

  public IViewElementFactory<?, ?> findElementFactory (String kind);
  
  /**
   * AbstractViewFactory looks up this argument as a kind, the same way findElementFactory does.
   */
  public IUiContainerFactory<?, ?> findViewFactory (String path);

}
