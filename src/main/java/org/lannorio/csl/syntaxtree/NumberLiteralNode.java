/*
 * Number literal parsed once by Long.valueOf: "42" gives 42, while "4.2" or digits beyond the long
 * range throw NumberFormatException, which is an IllegalArgumentException.
 */
package org.lannorio.csl.syntaxtree;

import org.lannorio.parser.IToken;

public final class NumberLiteralNode
		extends AbstractCslNode
		implements ILiteralNode<Long> {

	private static final long serialVersionUID = 1L;

	private Long value;

	public NumberLiteralNode(final IToken token) throws IllegalArgumentException {
		super(token);
		this.value = Long.valueOf(token.getUsableValue());
	}

	@Override
	public Long getValue() {

		return this.value;
	}
}
