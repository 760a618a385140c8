/*
 * On each call, looks up the attribute named by the token's usable value in the provider and
 * returns it as a Boolean, as text or as a raw value; a missing attribute yields false, an empty
 * string and null respectively.
 */
package org.lannorio.csl.syntaxtree;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.ICslAttributeProvider;
import org.lannorio.parser.IToken;
import org.lannorio.value.ValueUtilities;

public final class AttributeNode
		extends AbstractCslNode
		implements IBooleanExpressionNode, ITextNode {

	private static final long serialVersionUID = 1L;

	public AttributeNode(final IToken token) {
		super(token);
	}

	@Override
	public boolean getExpressionValue(ICslAttributeProvider attributeProvider) {

		CslAttribute tempAttribute = attributeProvider.getAttribute(token.getUsableValue());

		if (tempAttribute == null) {
			return false;
		}

		// A stored value that is not a Boolean fails this cast with ClassCastException.
		return ValueUtilities.toBoolean((Boolean) tempAttribute.getValue());
	}

	@Override
	public String getText(ICslAttributeProvider attributeProvider) {

		CslAttribute tempAttribute = attributeProvider.getAttribute(token.getUsableValue());

		if (tempAttribute == null
				|| tempAttribute.getValue() == null) {
			// An attribute that is present but holds a null value also renders as an empty string.
			return "";
		}

		return tempAttribute.getValue().toString();
	}

	public Object getValue(ICslAttributeProvider attributeProvider) {

		CslAttribute tempAttribute = attributeProvider.getAttribute(token.getUsableValue());

		if (tempAttribute == null) {
			return null;
		}

		return tempAttribute.getValue();
	}
}
