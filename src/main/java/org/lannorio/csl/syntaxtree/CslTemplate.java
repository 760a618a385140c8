/*
 * Root of a parsed template. getText renders the output by joining the text of each child in child
 * order. The list overload wraps an indexed attribute list as an attribute provider, so callers
 * can render straight from a list keyed by attribute name.
 */
package org.lannorio.csl.syntaxtree;

import java.util.Collection;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.ICslAttributeProvider;
import org.lannorio.parser.multiline.compiler.syntaxtree.ISyntaxNode;

public final class CslTemplate
		extends AbstractCslNode
		implements ITextNode {

	private static final long serialVersionUID = 1L;

	public CslTemplate(final String id) throws IllegalArgumentException {
		super(id);
	}

	@Override
	public String getText(ICslAttributeProvider attributeProvider) {

		StringBuilder result = new StringBuilder();
		for (ISyntaxNode<?> child : getChildren()) {
			// Every child must be an ITextNode, or this cast throws ClassCastException.
			result.append(((ITextNode) child).getText(attributeProvider));
		}

		return result.toString();
	}

	public String getText(IIndexedList<String, CslAttribute> attributes) {

		return getText(new CslAttributeListProviderWrapper(attributes));
	}

	private static final class CslAttributeListProviderWrapper implements ICslAttributeProvider {

		private static final long serialVersionUID = 1L;
		private IIndexedList<String, CslAttribute> attributes;

		private CslAttributeListProviderWrapper(IIndexedList<String, CslAttribute> attributes) {
			this.attributes = attributes;
		}

		@Override
		public boolean hasAttributes() {

			return CollectionUtilities.hasContent(this.attributes);
		}

		@Override
		public CslAttribute getAttribute(final String key) {

			// With a null list every lookup returns null, which AttributeNode renders as an empty
			// string.
			if (this.attributes == null) {
				return null;
			}

			return this.attributes.get(key);
		}

		@Override
		public Collection<CslAttribute> getAttributes() {

			// Hands out the wrapped list itself, or null if none was given.
			return this.attributes;
		}
	}
}
