/*
 * Default methods give a lexer event source listener registration, removal and token-commit
 * broadcasting, all going through the shared registry returned by getEventListeners and keyed by
 * the ILexerEventListener class.
 */
package org.lannorio.parser.events;

import org.lannorio.event.IEventSender;

public interface ILexerEventSender
	extends IEventSender {

	default void addLexerEventListener(ILexerEventListener listener)
		throws IllegalArgumentException {

		getEventListeners().add(ILexerEventListener.class, listener);
	}

	default void fireTokenCommitted(LexerEvent event) {

		// Passes the static dispatcher so the registry can call tokenCommitted on the registered
		// lexer listeners with this event.
		getEventListeners().fireEvent(
			ILexerEventListener.class,
			ILexerEventListener::fireTokenCommitted,
			event);
	}

	default void removeLexerEventListener(ILexerEventListener listener)
		throws IllegalArgumentException {

		getEventListeners().remove(ILexerEventListener.class, listener);
	}
}
