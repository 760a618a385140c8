/*
 * Nodes that evaluate to true or false against an attribute provider.
 */
package org.lannorio.csl.syntaxtree;

import org.lannorio.csl.ICslAttributeProvider;

public interface IBooleanExpressionNode extends ICslNode {

	public boolean getExpressionValue(ICslAttributeProvider attributeProvider);
}
