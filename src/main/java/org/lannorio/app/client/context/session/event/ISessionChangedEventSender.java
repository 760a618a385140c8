/*
 * Default methods that register, unregister and notify session-change listeners through the
 * sender's listener registry, using the listener interface as the key.
 */
package org.lannorio.app.client.context.session.event;

import org.lannorio.event.IEventSender;

public interface ISessionChangedEventSender
extends IEventSender {

	default void addSessionChangedEventListener(final ISessionChangedEventListener listener)
	throws IllegalArgumentException {
		this.getEventListeners().add(ISessionChangedEventListener.class, listener);
	}
	
	default void fireSessionChanged(final SessionChangedEvent e) {
		// fireEvent gets the listener class, the static fireSessionChanged as the call to make on
		// a listener, and the event to pass along.
		this.getEventListeners().fireEvent(
			ISessionChangedEventListener.class,
			ISessionChangedEventListener::fireSessionChanged,
			e
		);
	}

	default void removeSessionChangedEventListener(final ISessionChangedEventListener listener)
	throws IllegalArgumentException {
		this.getEventListeners().remove(ISessionChangedEventListener.class, listener);
	}

}
