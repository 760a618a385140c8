/*
 * Renders its first child's text followed by its second child's text, so "x" and an attribute
 * holding 1 give "x1"; both children must be ITextNode.
 */
package org.lannorio.csl.syntaxtree;

import org.lannorio.csl.ICslAttributeProvider;
import org.lannorio.parser.IToken;

public final class ValueConcatenationNode
		extends AbstractCslNode
		implements ITextNode {

	private static final long serialVersionUID = 1L;

	public ValueConcatenationNode(final IToken token) {
		super(token);
	}

	@Override
	public String getText(ICslAttributeProvider attributeProvider) {

		ITextNode tempLeft = (ITextNode) getChild(0);
		ITextNode tempRight = (ITextNode) getChild(1);

		return tempLeft.getText(attributeProvider) + tempRight.getText(attributeProvider);
	}
}
