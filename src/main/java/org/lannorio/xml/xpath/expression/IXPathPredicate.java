/*
 * Marker for predicates; it defines the square brackets that enclose them.
 */
package org.lannorio.xml.xpath.expression;

public interface IXPathPredicate extends IXPathExpressionElement {

	public final static char OPENED_BRACKET = '[';
	
	public final static char CLOSED_BRACKET = ']';
	
}
