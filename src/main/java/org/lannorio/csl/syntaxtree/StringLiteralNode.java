/*
 * String literal whose token's usable value serves both as output text and as the literal value,
 * so it works in text output and in string comparisons alike.
 */
package org.lannorio.csl.syntaxtree;

import org.lannorio.csl.ICslAttributeProvider;
import org.lannorio.parser.IToken;

public final class StringLiteralNode
		extends AbstractCslNode
		implements ILiteralNode<String>, ITextNode {

	private static final long serialVersionUID = 1L;

	public StringLiteralNode(final IToken token) {
		super(token);
	}

	@Override
	public String getText(ICslAttributeProvider attributeProvider) {
		return this.token.getUsableValue();
	}

	@Override
	public String getValue() {

		return this.token.getUsableValue();
	}
}
