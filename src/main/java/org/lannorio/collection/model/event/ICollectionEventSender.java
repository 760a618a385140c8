package org.lannorio.collection.model.event;

import org.lannorio.event.IEventSender;

/**
 * Falls ein Element dieser Schnittstelle implementiert, akzeptiert dasselbe
 * Ereignislauscher von Typ {@linkplain ICollectionEventListener}.
 *
 */
public interface ICollectionEventSender extends IEventSender {
	/**
	 * Registriert ein Lauschobjekt fuer das Uebertragen von Aenderungen dieses Objekts.
	 *
	 * @param l Lauscher
	 * @throws IllegalArgumentException falls <code>l == null</code>
	 */
	default void addCollectionEventListener(final ICollectionEventListener l) throws IllegalArgumentException {
		// Listeners are kept under the ICollectionEventListener class key. Firing and removal must
		// use the same key, or this listener is never reached.
		getEventListeners().add(ICollectionEventListener.class, l);
	}

	/**
	 * Ueberträgt das Ereignis <code>itemMoved()</code>
	 * an alle Lauscher unter Verwendung folgender Methoden:
	 * <ol>
	 * 	<li>{@linkplain ICollectionEventListener#fireItemMoved}</li>
	 * 	<li>{@linkplain ICollectionEventListener#itemMoved}</li>
	 * </ol>
	 *
	 * @param e Ereignis-Objekt
	 */
	default void fireItemMoved(final ItemMovedEvent e) {
		// Every listener registered under the key goes through the static forwarder. A listener
		// that does not override itemMoved receives the call as a no-op.
		getEventListeners().fireEvent(ICollectionEventListener.class,
			ICollectionEventListener::fireItemMoved, e);
	}

	/**
	 * Ueberträgt das Ereignis <code>itemsInserted()</code>
	 * an alle Lauscher unter Verwendung folgender Methoden:
	 * <ol>
	 * 	<li>{@linkplain ICollectionEventListener#fireItemsInserted}</li>
	 * 	<li>{@linkplain ICollectionEventListener#itemsInserted}</li>
	 * </ol>
	 *
	 * @param e Ereignis-Objekt
	 */
	default void fireItemsInserted(final CollectionEvent e) {
		// Inserted and removed notifications carry the same event type. The forwarder passed here
		// is what decides which callback runs.
		getEventListeners().fireEvent(ICollectionEventListener.class,
			ICollectionEventListener::fireItemsInserted, e);
	}

	/**
	 * Ueberträgt das Ereignis <code>itemsRemoved()</code>
	 * an alle Lauscher unter Verwendung folgender Methoden:
	 * <ol>
	 * 	<li>{@linkplain ICollectionEventListener#fireItemsRemoved}</li>
	 * 	<li>{@linkplain ICollectionEventListener#itemsRemoved}</li>
	 * </ol>
	 *
	 * @param e Ereignis-Objekt
	 */
	default void fireItemsRemoved(final CollectionEvent e) {
		getEventListeners().fireEvent(ICollectionEventListener.class,
			ICollectionEventListener::fireItemsRemoved, e);
	}

	/**
	 * Ueberträgt das Ereignis <code>keyUpdated()</code>
	 * an alle Lauscher unter Verwendung folgender Methoden:
	 * <ol>
	 * 	<li>{@linkplain ICollectionEventListener#fireKeyUpdated}</li>
	 * 	<li>{@linkplain ICollectionEventListener#keyUpdated}</li>
	 * </ol>
	 *
	 * @param e Ereignis-Objekt
	 */
	default void fireKeyUpdated(final KeyUpdatedEvent e) {
		// Key changes are sent as KeyUpdatedEvent, which also carries the old and new key.
		getEventListeners().fireEvent(ICollectionEventListener.class,
			ICollectionEventListener::fireKeyUpdated, e);
	}

	/**
	 * Entfernt ein Lauscher aus der Liste der registrierten Lauscher dieses Objekts.
	 *
	 * @param l Lauscher
	 * @throws IllegalArgumentException falls <code>l == null</code>
	 */
	default void removeCollectionEventListener(final ICollectionEventListener l) throws IllegalArgumentException {
		// Removal looks the listener up under the same class key used by
		// addCollectionEventListener.
		getEventListeners().remove(ICollectionEventListener.class, l);
	}
}
