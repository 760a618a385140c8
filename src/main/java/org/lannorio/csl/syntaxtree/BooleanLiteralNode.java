/*
 * Boolean literal parsed once from its token: parseBoolean gives true only for "true" in any
 * letter case, so "TRUE" is true and "yes" is false; its value ignores attributes.
 */
package org.lannorio.csl.syntaxtree;

import org.lannorio.csl.ICslAttributeProvider;
import org.lannorio.parser.IToken;

public final class BooleanLiteralNode
		extends AbstractCslNode
		implements IBooleanExpressionNode, ILiteralNode<Boolean> {

	private static final long serialVersionUID = 1L;
	private boolean value;

	public BooleanLiteralNode(final IToken token) {
		super(token);
		this.value = Boolean.parseBoolean(token.getUsableValue());
	}

	@Override
	public boolean getExpressionValue(ICslAttributeProvider attributeProvider) {

		return this.value;
	}

	@Override
	public Boolean getValue() {

		return this.value;
	}
}
