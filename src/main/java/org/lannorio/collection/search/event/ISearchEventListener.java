package org.lannorio.collection.search.event;

import org.lannorio.event.IEventListener;

/**
 * Ueber diese Schnittstelle koennen Suchereignisse beobachtet werden.
 *
 */
public interface ISearchEventListener extends IEventListener {
	/**
	 * Ermoeglicht das Verarbeiten eines Suchereignisses.
	 *
	 * @param e Ereignis-Objekt
	 */
	default void itemFound(final SearchEvent e) {
		// template method
	}

	/**
	 * Leitet das Ereignis <code>itemFound()</code> an den Lauscher weiter.
	 *
	 * @param l Lauscher
	 * @param e Ereignis-Objekt
	 */
	static void fireItemFound(final ISearchEventListener l, final SearchEvent e) {
		// The (listener, event) shape lets senders pass this as a method reference to fireEvent.
		l.itemFound(e);
	}
}
