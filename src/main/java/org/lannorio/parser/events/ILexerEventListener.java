package org.lannorio.parser.events;

import org.lannorio.event.IEventListener;

/**
 * This interface relates alls notifications concerning an occurrence of a
 * lexing activity.
 */
public interface ILexerEventListener
	extends IEventListener {

	default void tokenCommitted(LexerEvent event) {
	}

	/**
	 * Adapter passed as the dispatch callback by ILexerEventSender.fireTokenCommitted.
	 */
	public static void fireTokenCommitted(
		ILexerEventListener listener,
		LexerEvent event) {

		listener.tokenCommitted(event);
	}
}
