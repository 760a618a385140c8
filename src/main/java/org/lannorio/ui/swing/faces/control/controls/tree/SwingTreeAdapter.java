/*
 * Exposes the subtree under one content node as a Swing tree model. The adapter listens on the
 * root of the whole content tree, so it hears changes anywhere, and turns each into a
 * TreeModelEvent whose path starts at its own root; changes outside that subtree are dropped. Tree
 * queries go straight to the content nodes, and dispose removes the listener again.
 */
package org.lannorio.ui.swing.faces.control.controls.tree;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.model.content.node.events.ChildEvent;
import org.lannorio.model.content.node.events.ChildMovedEvent;
import org.lannorio.model.content.node.events.IContentEventListener;
import org.lannorio.model.content.node.events.NodeEvent;
import org.lannorio.model.content.node.events.NodeValueChangedEvent;
import org.lannorio.structure.tree.INode;

public final class SwingTreeAdapter
		implements IContentEventListener, ISwingTreeModel {
	private WeakEventListenerCollection eventListeners;
	private IContentNode root;
	/**
	 * Top of the whole content tree, where the listener is registered; stays null when no root is
	 * given.
	 */
	private IContentNode modelRoot;
	
	/**
	 * With a null root no listener is registered, so no events are ever fired.
	 */
	public SwingTreeAdapter(IContentNode root) {
		super();
		
		this.eventListeners = new WeakEventListenerCollection();
		this.root = root;
		this.modelRoot = null;
		
		if (root != null) {
			this.modelRoot = root.getRoot();
			
			this.modelRoot.addContentEventListener(this);
		}
	}
	
	/**
	 * An insertion is reported on the parent's path with the single child index and child taken
	 * from the content event.
	 */
	@Override
	public void childInserted(ChildEvent event) {
		IContentNode[] nodePath;
		
		nodePath = this.toRootPath(event.getNode());
		
		if (ArrayUtilities.hasContent(nodePath)) {
			this.eventListeners.fireEvent(
    			TreeModelListener.class,
    			ISwingTreeModel::fireTreeNodesInserted,
    			new TreeModelEvent(
    				this,
    				nodePath,
    				new int[] { event.getChildIndex() },
    				new Object[] { event.getChild() }));
		}
	}
	
	/**
	 * A move is reported as a structure change of the parent, so listeners reload its children
	 * instead of applying an index change.
	 */
	@Override
	public void childMoved(ChildMovedEvent event) {
		IContentNode[] nodePath;
		
		nodePath = this.toRootPath(event.getNode());
		
		if (ArrayUtilities.hasContent(nodePath)) {			
			this.eventListeners.fireEvent(
    			TreeModelListener.class,
    			ISwingTreeModel::fireTreeStructureChanged,
    			new TreeModelEvent(this, nodePath));
		}
	}
	
	@Override
	public void childRemoved(ChildEvent event) {
		IContentNode[] nodePath;
		
		nodePath = this.toRootPath(event.getNode());
		
		if (ArrayUtilities.hasContent(nodePath)) {
			this.eventListeners.fireEvent(
    			TreeModelListener.class,
    			ISwingTreeModel::fireTreeNodesRemoved,
    			new TreeModelEvent(
    				this,
    				nodePath,
    				new int[] { event.getChildIndex() },
    				new Object[] { event.getChild() }));
		}
	}
	
	/**
	 * The adapter root has no parent on this path, so its change is reported by path alone. Any
	 * other node is reported through its parent's path with its own index, which is how
	 * TreeModelEvent describes changed children.
	 */
	@Override
	public void nodeUpdated(NodeEvent event) {
		IContentNode[] nodePath;
		
		nodePath = this.toRootPath(event.getNode());
		
		if (ArrayUtilities.hasContent(nodePath)) {
			if (nodePath.length == 1) {
				this.eventListeners.fireEvent(
	    			TreeModelListener.class,
	    			ISwingTreeModel::fireTreeNodesChanged,
	    			new TreeModelEvent(this, nodePath));
			} else {
				IContentNode node;
				
				node = event.getNode();
				
				this.eventListeners.fireEvent(
	    			TreeModelListener.class,
	    			ISwingTreeModel::fireTreeNodesChanged,
	    			new TreeModelEvent(
	    				this,
	    				ArrayUtilities.subArray(IContentNode.class, nodePath, 0, nodePath.length - 2),
	    				new int[] { node.getIndex() },
	    				new Object[] { node }));
			}
		}
	}
	
	/**
	 * Reported the same way as nodeUpdated.
	 */
	@Override
	public void nodeValueChanged(NodeValueChangedEvent event) {
		IContentNode[] nodePath;
		
		nodePath = this.toRootPath(event.getNode());
		
		if (ArrayUtilities.hasContent(nodePath)) {
			if (nodePath.length == 1) {
				this.eventListeners.fireEvent(
	    			TreeModelListener.class,
	    			ISwingTreeModel::fireTreeNodesChanged,
	    			new TreeModelEvent(this, nodePath));
			} else {
				IContentNode node;
				
				node = event.getNode();
				
				this.eventListeners.fireEvent(
	    			TreeModelListener.class,
	    			ISwingTreeModel::fireTreeNodesChanged,
	    			new TreeModelEvent(
	    				this,
	    				ArrayUtilities.subArray(IContentNode.class, nodePath, 0, nodePath.length - 2),
	    				new int[] { node.getIndex() },
	    				new Object[] { node }));
			}
		}
	}
	
	@Override
	public void dispose() {
		// Without a root nothing was registered, so nothing is removed.
		if (this.modelRoot != null) {
			this.modelRoot.removeContentEventListener(this);
		}
	}
	
	@Override
	public boolean isLeaf(Object node) {
		// A node is a leaf while it has no children.
		return !((IContentNode)node).hasChildren();
	}
	
	/**
	 * Turns the node's path into one starting at this adapter's root. When the root is the top of
	 * the content tree the path is kept whole; otherwise the part before the root is cut off, and
	 * a path lacking the root gives null, which every caller treats as outside the subtree.
	 */
	private IContentNode[] toRootPath(IContentNode node) {
		INode[] path;
		IContentNode[] result;
		
		path = node.getPath();
		
		if (this.modelRoot != this.root) {
			int nodeIndex;
			
			nodeIndex = ArrayUtilities.indexOf(path, this.root);
			
			if (nodeIndex == -1) {
				path = null;
			} else {
				path = ArrayUtilities.subArray(INode.class, path, nodeIndex, path.length - 1);
			}
		}
		
		if (path == null) {
			result = null;
		} else {
			result = new IContentNode[path.length];
			
			System.arraycopy(path, 0, result, 0, path.length);
		}
		
		return result;
	}
	
	@Override
	public void valueForPathChanged(TreePath path, Object newValue) {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public IContentNode getChild(Object parent, int index) {
		return ((IContentNode)parent).getChild(index);
	}
	
	@Override
	public int getChildCount(Object parent) {
		return ((IContentNode)parent).getChildCount();
	}
	
	@Override
	public int getIndexOfChild(Object parent, Object child) {
		// A null child has no index, as the TreeModel contract asks.
		if (child == null) {
			return -1;
		} else {
			return ((IContentNode)parent).indexOfChild((IContentNode)child);
		}
	}
	
	@Override
	public IEventListenerCollection getEventListeners() {
		return this.eventListeners;
	}
	
	@Override
	public IContentNode getRoot() {
		return this.root;
	}
}
