package org.lannorio.csl.syntaxtree;

import org.lannorio.csl.ICslAttributeProvider;

public final class RuleNode
		extends AbstractCslNode
		implements ITextNode {

	private static final long serialVersionUID = 1L;

	@Override
	public String getText(ICslAttributeProvider attributeProvider) {

		/*
		 * The first child is the condition, the second child is the value used if the condition
		 * holds and the third child is the value used otherwise.
		 */

		IBooleanExpressionNode tempRule = (IBooleanExpressionNode) getChild(0);
		ITextNode tempValue;

		// Only the chosen branch is cast and rendered. The other branch is never evaluated.
		if (tempRule.getExpressionValue(attributeProvider)) {
			tempValue = (ITextNode) getChild(1);
		} else {
			tempValue = (ITextNode) getChild(2);
		}

		return tempValue.getText(attributeProvider);
	}
}
