/*
 * Marker for path steps; it defines the slash character placed between them.
 */
package org.lannorio.xml.xpath.expression;

public interface IXPathStep extends IXPathExpressionElement {

	public final static char STEP_DIVIDER = '/';

}
