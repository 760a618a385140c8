/*
 * Event that carries the session before a change and the session after it, with the object that
 * raised it; neither session is checked for null, and with no setters the pair stays fixed once
 * built.
 */
package org.lannorio.app.client.context.session.event;

import java.util.EventObject;

import org.lannorio.app.client.context.session.IUserSession;

public final class SessionChangedEvent
extends EventObject {
	
	private static final long serialVersionUID = 1L;
	
	private IUserSession session;
	private IUserSession newSession;

	public SessionChangedEvent(final Object source, final IUserSession session, final IUserSession newSession) {
		super(source);
		this.session = session;
		this.newSession = newSession;
	}

	public IUserSession getNewSession() {
		return this.newSession;
	}
	
	public IUserSession getSession() {
		return this.session;
	}
	
}
