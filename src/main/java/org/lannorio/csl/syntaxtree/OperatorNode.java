/*
 * Combines the boolean results of its first two children with AND or OR, chosen once from the
 * token.
 */
package org.lannorio.csl.syntaxtree;

import org.lannorio.csl.ICslAttributeProvider;
import org.lannorio.parser.IToken;

public final class OperatorNode
		extends AbstractCslNode
		implements IBooleanExpressionNode {

	private static final long serialVersionUID = 1L;
	private boolean and;

	public OperatorNode(final IToken token) {

		super(token);

		// Only the exact text "&&" selects AND; "||" and any other token text evaluate as OR.
		this.and = token.getUsableValue().equals("&&");
	}

	@Override
	public boolean getExpressionValue(ICslAttributeProvider attributeProvider) {

		IBooleanExpressionNode tempLeft = (IBooleanExpressionNode) getChild(0);
		IBooleanExpressionNode tempRight = (IBooleanExpressionNode) getChild(1);

		// Both branches short-circuit, so the right child is evaluated only when the left result
		// does not decide: left false ends AND, left true ends OR.
		if (this.and) {
			// AND
			if (tempLeft.getExpressionValue(attributeProvider)
					&& tempRight.getExpressionValue(attributeProvider)) {
				return true;
			}

			return false;
		}

		// OR
		if (tempLeft.getExpressionValue(attributeProvider)
				|| tempRight.getExpressionValue(attributeProvider)) {
			return true;
		}

		return false;
	}
}
