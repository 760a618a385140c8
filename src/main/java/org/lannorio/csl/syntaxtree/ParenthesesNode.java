/*
 * Grouping node that returns its first child's boolean result unchanged; only the tree shape it
 * creates affects evaluation order.
 */
package org.lannorio.csl.syntaxtree;

import org.lannorio.csl.ICslAttributeProvider;

public final class ParenthesesNode
		extends AbstractCslNode
		implements IBooleanExpressionNode {

	private static final long serialVersionUID = 1L;

	@Override
	public boolean getExpressionValue(ICslAttributeProvider attributeProvider) {

		IBooleanExpressionNode tempChild = (IBooleanExpressionNode) getChild(0);
		return tempChild.getExpressionValue(attributeProvider);
	}
}
