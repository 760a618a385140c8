package org.lannorio.collection.model.event;

import org.lannorio.event.IEventListener;

/**
 * Ueber diese Schnittstelle koennen Aenderungen an einer Sammlung beobachtet werden.
 *
 */
public interface ICollectionEventListener extends IEventListener {
	/**
	 * Wird aufgerufen, nachdem ein Element innerhalb der Liste verschoben wurde.
	 *
	 * @param e Ereignis-Objekt
	 */
	default void itemMoved(final ItemMovedEvent e) {
		// template method
	}

	/**
	 * Wird aufgerufen, nachdem mindestens ein Element in die Liste eingefuegt wurde.
	 *
	 * @param e Ereignis-Objekt
	 */
	default void itemsInserted(final CollectionEvent e) {
		// template method
	}

	/**
	 * Wird aufgerufen, nachdem mindestens ein Element aus der Liste entfernt wurde.
	 *
	 * @param e Ereignis-Objekt
	 */
	default void itemsRemoved(final CollectionEvent e) {
		// template method
	}

	/**
	 * Wird aufgerufen, nachdem der Schluessel eines Elements innerhalb der Liste ersetzt wurde.
	 *
	 * @param e Ereignis-Objekt
	 */
	default void keyUpdated(final KeyUpdatedEvent e) {
		// template method
	}

	/**
	 * Leitet das Ereignis <code>itemMoved()</code> an den Lauscher weiter.
	 *
	 * @param l Lauscher
	 * @param e Ereignis-Objekt
	 */
	static void fireItemMoved(final ICollectionEventListener l, final ItemMovedEvent e) {
		// Each static forwarder has the shape (listener, event), so a sender can pass it as a
		// method reference to fireEvent. Listeners that don't override a callback fall back to its
		// empty default.
		l.itemMoved(e);
	}

	/**
	 * Leitet das Ereignis <code>itemsInserted()</code> an den Lauscher weiter.
	 *
	 * @param l Lauscher
	 * @param e Ereignis-Objekt
	 */
	static void fireItemsInserted(final ICollectionEventListener l, final CollectionEvent e) {
		// Insertions use the plain CollectionEvent. Only the callback chosen here tells them apart
		// from removals.
		l.itemsInserted(e);
	}

	/**
	 * Leitet das Ereignis <code>itemsRemoved()</code> an den Lauscher weiter.
	 *
	 * @param l Lauscher
	 * @param e Ereignis-Objekt
	 */
	static void fireItemsRemoved(final ICollectionEventListener l, final CollectionEvent e) {
		// Removals use the same event type as insertions.
		l.itemsRemoved(e);
	}

	/**
	 * Leitet das Ereignis <code>keyUpdated()</code> an den Lauscher weiter.
	 *
	 * @param l Lauscher
	 * @param e Ereignis-Objekt
	 */
	static void fireKeyUpdated(final ICollectionEventListener l, final KeyUpdatedEvent e) {
		l.keyUpdated(e);
	}
}
