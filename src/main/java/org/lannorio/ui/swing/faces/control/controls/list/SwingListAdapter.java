/*
 * Presents the direct children of one content node as a Swing-style list model and turns content
 * events into list data events. The constructor registers with the root of the node's tree, not
 * with the node itself. Each handler therefore filters events: structural ones must concern the
 * wrapped node, and value or update ones must concern one of its direct children. Matching events
 * are forwarded as ListDataEvents through the weak listener collection. dispose unregisters from
 * that root, and with a null node the list stays empty and registers nothing.
 */
package org.lannorio.ui.swing.faces.control.controls.list;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.model.content.node.events.ChildEvent;
import org.lannorio.model.content.node.events.ChildMovedEvent;
import org.lannorio.model.content.node.events.IContentEventListener;
import org.lannorio.model.content.node.events.NodeEvent;
import org.lannorio.model.content.node.events.NodeValueChangedEvent;

/** Adapter of an IContentNode implementing a Swing list model. */
public final class SwingListAdapter implements IContentEventListener, ISwingListModel {
	/** Delegate with the structural information. */
	private IContentNode content;
	/** Collection of currently connected event listeners. */
	private WeakEventListenerCollection eventListeners;
	/** Root node used as event source for content updates, to be disposed. */
	private IContentNode modelRoot;
	
	/**
	 * Initializes a new instance.
	 * @param content Node that provides structural information.
	 */
	public SwingListAdapter(IContentNode content) {
		// Created before registering with the root, so a handler never meets a null collection.
		this.eventListeners = new WeakEventListenerCollection();
		this.content = content;
		
		if (content != null) {
			// Stored so that dispose removes the listener from the same node it was added to.
			modelRoot = content.getRoot();
			modelRoot.addContentEventListener(this);
		} else
			modelRoot = null;
	}
	
	@Override
	public void childInserted(final ChildEvent event) {
		// Events for other nodes of the tree are ignored; an insert at child index 3 becomes
		// INTERVAL_ADDED over [3,3].
		if (event.getNode() == content) {
			ListDataEvent newEvent = new ListDataEvent(this, ListDataEvent.INTERVAL_ADDED,
					event.getChildIndex(), event.getChildIndex());
			eventListeners.fireEvent(ListDataListener.class, ISwingListModel::fireIntervalAdded, newEvent);
		}
	}
	
	@Override
	public void childMoved(final ChildMovedEvent event) {
		if (event.getNode() == content) {
			// A move from index 5 to 2 is reported as CONTENTS_CHANGED over [2,5], because every
			// row between the old and new position shifts.
			int maxIndex = Math.max(event.getChildIndex(), event.getNewChildIndex());
			int minIndex = Math.min(event.getChildIndex(), event.getNewChildIndex());
			ListDataEvent newEvent = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, minIndex, maxIndex);
			eventListeners.fireEvent(ListDataListener.class, ISwingListModel::fireContentsChanged, newEvent);
		}
	}
	
	@Override
	public void childRemoved(final ChildEvent event) {
		if (event.getNode() == content) {
			ListDataEvent newEvent = new ListDataEvent(this, ListDataEvent.INTERVAL_REMOVED,
					event.getChildIndex(), event.getChildIndex());
			eventListeners.fireEvent(ListDataListener.class, ISwingListModel::fireIntervalRemoved, newEvent);
		}
	}
	
	@Override
	public void nodeUpdated(final NodeEvent event) {
		// Matches the children of the wrapped node, not the node itself; the child's own index
		// gives a one-row interval.
		if (event.getNode().getParent() == content) {
			int index = event.getNode().getIndex();
			ListDataEvent newEvent = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, index, index);
			eventListeners.fireEvent(ListDataListener.class, ISwingListModel::fireContentsChanged, newEvent);
		}
	}
	
	@Override
	public void nodeValueChanged(final NodeValueChangedEvent event) {
		if (event.getNode().getParent() == content) {
			int index = event.getNode().getIndex();
			ListDataEvent newEvent = new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, index, index);
			eventListeners.fireEvent(ListDataListener.class, ISwingListModel::fireContentsChanged, newEvent);
		}
	}
	
	@Override
	public void dispose() {
		// Only the root registration is released; content and the listener collection stay set.
		if (modelRoot != null)
			modelRoot.removeContentEventListener(this);
	}
	
	@Override
	public int indexOf(IContentNode item) {
		if (content == null)
			return -1;
		
		return content.indexOfChild(item);
	}
	
	@Override
	public IContentNode getElementAt(int index) {
		// Without content the size is 0, so every index is out of range.
		if (content == null)
			throw new IndexOutOfBoundsException("index");
		
		return content.getChild(index);
	}
	
	@Override
	public IEventListenerCollection getEventListeners() {
		return eventListeners;
	}
	
	@Override
	public int getSize() {
		if (content == null)
			return 0;
		
		return content.getChildCount();
	}
}
