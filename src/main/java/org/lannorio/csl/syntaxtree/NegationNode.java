/*
 * Boolean node returning the opposite of its first child's result, so a child that evaluates to
 * true gives false; the child must be an IBooleanExpressionNode.
 */
package org.lannorio.csl.syntaxtree;

import org.lannorio.csl.ICslAttributeProvider;
import org.lannorio.parser.IToken;

public final class NegationNode
		extends AbstractCslNode
		implements IBooleanExpressionNode {

	private static final long serialVersionUID = 1L;

	public NegationNode(final IToken token) {
		super(token);
	}

	@Override
	public boolean getExpressionValue(ICslAttributeProvider attributeProvider) {

		IBooleanExpressionNode tempChild = (IBooleanExpressionNode) getChild(0);
		return !tempChild.getExpressionValue(attributeProvider);
	}
}
