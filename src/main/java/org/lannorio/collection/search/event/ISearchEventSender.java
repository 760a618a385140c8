package org.lannorio.collection.search.event;

import org.lannorio.event.IEventSender;

/**
 * Mit Hilfe dieser Schnittstelle koennen Ereignisse vom Typ {@linkplain SearchEvent}
 * zugstellt werden.
 *
 */
public interface ISearchEventSender extends IEventSender {
	/**
	 * Registriert ein Lauschobjekt fuer das Uebertragen von Aenderungen dieses Objekts.
	 *
	 * @param l Lauscher
	 * @throws IllegalArgumentException falls <code>l == null</code>
	 */
	default void addSearchEventListener(final ISearchEventListener l) throws IllegalArgumentException {
		// Listeners are kept under the ISearchEventListener class key. AbstractSearchThread fires
		// under the same key.
		getEventListeners().add(ISearchEventListener.class, l);
	}

	/**
	 * Ueberträgt das Ereignis <code>itemFound()</code>
	 * an alle Lauscher unter Verwendung folgender Methoden:
	 * <ol>
	 * 	<li>{@linkplain ISearchEventListener#fireItemFound}</li>
	 * 	<li>{@linkplain ISearchEventListener#itemFound}</li>
	 * </ol>
	 *
	 * @param e Ereignis-Objekt
	 */
	default void fireItemFound(final SearchEvent e) {
		// A listener that does not override itemFound receives the call as a no-op.
		getEventListeners().fireEvent(ISearchEventListener.class,
			ISearchEventListener::fireItemFound, e);
	}

	/**
	 * Entfernt ein Lauscher aus der Liste der registrierten Lauscher dieses Objekts.
	 *
	 * @param l Lauscher
	 * @throws IllegalArgumentException falls <code>l == null</code>
	 */
	default void removeSearchEventListener(final ISearchEventListener l) throws IllegalArgumentException {
		// Removal looks the listener up under the same class key used for registration.
		getEventListeners().remove(ISearchEventListener.class, l);
	}
}
