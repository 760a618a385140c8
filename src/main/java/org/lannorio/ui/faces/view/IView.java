/*
 * Marks a UI container as a view and lets callers reach the controller that belongs to it.
 */
package org.lannorio.ui.faces.view;

import org.lannorio.ui.faces.container.IUiContainer;
import org.lannorio.ui.faces.controller.IController;

public interface IView extends IUiContainer {

  /**************************************************************************/
  public IController getController ();

}
