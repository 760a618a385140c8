/*
 * Kind-form node tests, with the characters used for their parentheses, wildcards and type-name
 * separators.
 */
package org.lannorio.xml.xpath.expression.axisstep;

public interface IXPathKindTest extends IXPathNodeTest {

	public final static char OPENED_BRACKET = '(';

	public final static char CLOSED_BRACKET = ')';

	public final static String WILDCARD = "*";
	
	public final static char TYPE_NAME_WILDCARD = '?';
	
	public final static char TYPE_NAME_SEPARATOR = ',';

}
