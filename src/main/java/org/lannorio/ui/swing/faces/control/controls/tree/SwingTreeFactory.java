package org.lannorio.ui.swing.faces.control.controls.tree;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.tree.AbstractTreeFactory;
import org.lannorio.ui.faces.control.controls.tree.data.TreeData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

/**
 * Factory used to create the instances of {@link SwingTree}
 */
public final class SwingTreeFactory extends AbstractTreeFactory<SwingTree> {

  /**
   * Instantiates a new {@link SwingTreeFactory}.
   *
   * @param context
   *            The context used to get the shared resources.
   */
  public SwingTreeFactory(ISwingContext context) {
    super(context);
  }

  @Override
  protected SwingTree createInstance(IController controller, IViewElement parent, TreeData data) {
    // Only the controller is passed on; the parent element and the tree data are not used to build
    // the instance.
    return new SwingTree(controller);
  }
}
