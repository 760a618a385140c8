package org.lannorio.ui.swing.faces.control.controls.tree;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.control.controls.abstractnavigable.AbstractContentModelDecorator;

/**
 * A decorator encapsulating another {@link TreeModel} instance and forwarding its calls and events.
 */
public class SwingTreeModelDecorator extends AbstractContentModelDecorator<TreeModel> implements ISwingTreeModel, TreeModelListener {

  /**
   * Instantiates a new {@link SwingTreeModelDecorator}.
   *
   * @param context
   *          the context for the initialization
   * @param sourceModel
   *          the decorated model
   * @param suspendInit
   *          a flag indicating if the initialization of the instance should be suspended (allowing to override the dedicated method to
   *          perform some initialization before executing this one)
   * @throws IllegalArgumentException
   *           if an argument is <code>null</code> or invalid
   */
  protected SwingTreeModelDecorator(IUIContext context, final TreeModel sourceModel, boolean suspendInit)
      throws IllegalArgumentException {
    // When suspendInit is true, initInstance (and so the listener registration on the source
    // model) is deferred, leaving subclasses room to prepare state first.
    super(context, sourceModel, suspendInit);
  }

  @Override
  public void treeNodesChanged(TreeModelEvent event) {
    // Each source-model event is re-fired, unchanged, to the listeners registered on this
    // decorator. The three methods below do the same for their event kind.
    this.eventListeners.fireEvent(TreeModelListener.class, ISwingTreeModel::fireTreeNodesChanged, event);
  }

  @Override
  public void treeNodesInserted(TreeModelEvent event) {
    this.eventListeners.fireEvent(TreeModelListener.class, ISwingTreeModel::fireTreeNodesInserted, event);
  }

  @Override
  public void treeNodesRemoved(TreeModelEvent event) {
    this.eventListeners.fireEvent(TreeModelListener.class, ISwingTreeModel::fireTreeNodesRemoved, event);
  }

  @Override
  public void treeStructureChanged(TreeModelEvent event) {
    this.eventListeners.fireEvent(TreeModelListener.class, ISwingTreeModel::fireTreeStructureChanged, event);
  }

  /**
   * Returns null when no type is given. Subclasses need a public constructor taking exactly
   * (IUIContext, TreeModel), because that is the one looked up here. A missing constructor, an
   * access failure, or an exception thrown inside it is rethrown as UnsupportedTypeException.
   */
  public static SwingTreeModelDecorator create(IUIContext context, final Class<? extends SwingTreeModelDecorator> type,
      TreeModel sourceModel) throws IllegalArgumentException, UnsupportedTypeException {
    SwingTreeModelDecorator result;

    if (type == null) {
      result = null;
    } else {
      try {
        // Retrieve the constructor
        Constructor<? extends SwingTreeModelDecorator> constructor = type.getConstructor(IUIContext.class, TreeModel.class);

        // Instantiate the model decorator
        result = constructor.newInstance(context, sourceModel);
      } catch (InstantiationException | IllegalAccessException | InvocationTargetException | NoSuchMethodException
          | SecurityException exception) {
        throw new UnsupportedTypeException(type, exception);
      }
    }

    return result;
  }

  @Override
  public void dispose() {
    // Undoes the registration made in initInstance, so the source model stops forwarding events to
    // this decorator and no longer references it.
    this.sourceModel.removeTreeModelListener(this);
  }

  @Override
  public int getIndexOfChild(Object parent, Object child) {
    return this.sourceModel.getIndexOfChild(parent, child);
  }

  @Override
  protected void initInstance(IUIContext context) {
    // Base initialization runs before registering, so source events only reach this decorator
    // after the parent setup is done.
    super.initInstance(context);

    // Register to the listener of the source model
    this.sourceModel.addTreeModelListener(this);
  }

  @Override
  public boolean isLeaf(Object node) {
    return this.sourceModel.isLeaf(node);
  }

  @Override
  public void valueForPathChanged(TreePath path, Object newValue) {
    this.sourceModel.valueForPathChanged(path, newValue);
  }

  @Override
  public Object getChild(Object parent, int index) {
    return this.sourceModel.getChild(parent, index);
  }

  /**
   * Gets the number of children contained within a parent node.
   *
   * @param parent
   *          the parent node to be considered
   * @return the number of children contained within the parent node (<tt>0</tt> if the node is a leaf)
   */
  @Override
  public int getChildCount(Object parent) {
    return this.sourceModel.getChildCount(parent);
  }

  @Override
  public Object getRoot() {
    return this.sourceModel.getRoot();
  }
}
