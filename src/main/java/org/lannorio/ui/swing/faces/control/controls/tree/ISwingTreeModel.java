/*
 * Joins Swing's TreeModel with the event-sender contract: listeners are kept in the collection
 * from getEventListeners under the TreeModelListener.class key, and the static fire methods are
 * passed to fireEvent as method references that pair a listener with an event.
 */
package org.lannorio.ui.swing.faces.control.controls.tree;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;

import org.lannorio.event.IEventSender;
import org.lannorio.system.IDisposable;

/**
 * Swing-compatible representation of a tree model.
 */
public interface ISwingTreeModel
      extends IDisposable, IEventSender, TreeModel
{

    @Override
    default void addTreeModelListener(final TreeModelListener l)
    {
        // Adding and removing use the same class key, so removeTreeModelListener finds a listener
        // added here.
        getEventListeners().add(TreeModelListener.class, l);
    }

    @Override
    default void removeTreeModelListener(final TreeModelListener l)
    {
        getEventListeners().remove(TreeModelListener.class, l);
    }

    /**
     * Each fire method takes a listener and an event, so callers pick which TreeModelListener
     * callback receives the event.
     */
    static void fireTreeNodesChanged(final TreeModelListener l, final TreeModelEvent e)
    {
        l.treeNodesChanged(e);
    }

    static void fireTreeNodesInserted(final TreeModelListener l, final TreeModelEvent e)
    {
        l.treeNodesInserted(e);
    }

    static void fireTreeNodesRemoved(final TreeModelListener l, final TreeModelEvent e)
    {
        l.treeNodesRemoved(e);
    }

    static void fireTreeStructureChanged(final TreeModelListener l, final TreeModelEvent e)
    {
        l.treeStructureChanged(e);
    }
}
