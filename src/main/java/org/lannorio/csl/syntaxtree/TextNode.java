/*
 * Plain template text, rendered as the token's usable value whatever the attributes hold.
 */
package org.lannorio.csl.syntaxtree;

import org.lannorio.csl.ICslAttributeProvider;
import org.lannorio.parser.IToken;

public final class TextNode
		extends AbstractCslNode
		implements ITextNode {

	private static final long serialVersionUID = 1L;

	public TextNode(final IToken token) {
		super(token);
	}

	@Override
	public String getText(ICslAttributeProvider attributeProvider) {

		return this.token.getUsableValue();
	}

}
