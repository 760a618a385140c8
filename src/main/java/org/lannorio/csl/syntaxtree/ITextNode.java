/*
 * Nodes that render output text using values from an attribute provider.
 */
package org.lannorio.csl.syntaxtree;

import org.lannorio.csl.ICslAttributeProvider;

public interface ITextNode extends ICslNode {

	public String getText(ICslAttributeProvider attributeProvider);
}
