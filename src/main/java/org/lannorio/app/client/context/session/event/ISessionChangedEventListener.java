/*
 * Listener for session changes whose default handler does nothing, plus a static adapter that the
 * sender passes to its dispatch.
 */
package org.lannorio.app.client.context.session.event;

import org.lannorio.event.IEventListener;

public interface ISessionChangedEventListener
extends IEventListener {

	public default void sessionChanged(final SessionChangedEvent e) {
		//NOP
	}

	public static void fireSessionChanged(final ISessionChangedEventListener listener, final SessionChangedEvent e) {
		listener.sessionChanged(e);
	}
	
}
