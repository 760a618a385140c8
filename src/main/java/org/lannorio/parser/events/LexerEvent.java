/*
 * Immutable event that carries the lexer token a source reports as committed to
 * ILexerEventListener.tokenCommitted.
 */
package org.lannorio.parser.events;

import java.util.EventObject;

import org.lannorio.parser.IToken;
import org.lannorio.value.Assertions;

public final class LexerEvent
	extends EventObject {

	private static final long serialVersionUID = 1L;
	private IToken token;

	public LexerEvent(
		Object source,
		IToken token)
		throws IllegalArgumentException {

		super(source);
		// The token is checked before it is stored, so the check runs after the source is set.
		Assertions.assertNotNull("token", token);
		this.token = token;
	}

	public IToken getToken() {

		return token;
	}
}
