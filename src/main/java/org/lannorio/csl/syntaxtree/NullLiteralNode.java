/*
 * Literal whose value is always null, so comparing against it tests whether an attribute has no
 * value.
 */
package org.lannorio.csl.syntaxtree;

import org.lannorio.parser.IToken;

public final class NullLiteralNode
		extends AbstractCslNode
		implements ILiteralNode<Object> {

	private static final long serialVersionUID = 1L;

	public NullLiteralNode(final IToken token) {
		super(token);
	}

	@Override
	public Object getValue() {

		return null;
	}
}
