/*
 * Adapts content nodes to a Swing list model, storing data listeners in the registry returned by
 * getEventListeners() under the ListDataListener key. Static helpers deliver one event to one
 * listener.
 */
package org.lannorio.ui.swing.faces.control.controls.list;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.lannorio.event.IEventSender;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.system.IDisposable;

public interface ISwingListModel extends IDisposable, IEventSender, ListModel<IContentNode> {

	int indexOf(IContentNode element);

	@Override
	default void addListDataListener(ListDataListener listener) {
		// Adding and removing use the same class key, so a listener added here can be removed only
		// through removeListDataListener.
		getEventListeners().add(ListDataListener.class, listener);
	}

	@Override
	default void removeListDataListener(ListDataListener listener) {
		getEventListeners().remove(ListDataListener.class, listener);
	}

	/*
	 * These static methods should be in ListDataListener, strange they are not!
	 */

	static void fireContentsChanged(ListDataListener l, ListDataEvent t) {
		l.contentsChanged(t);
	}

	static void fireIntervalAdded(ListDataListener l, ListDataEvent t) {
		l.intervalAdded(t);
	}

	static void fireIntervalRemoved(ListDataListener l, ListDataEvent t) {
		l.intervalRemoved(t);
	}

}
