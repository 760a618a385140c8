/*
 * Common base for node tests, giving them the shared same-instance clone and the abstract
 * toString.
 */
package org.lannorio.xml.xpath.expression.axisstep;

import org.lannorio.xml.xpath.expression.AbstractXPathExpressionElement;

public abstract class AbstractXPathNodeTest extends
		AbstractXPathExpressionElement implements IXPathNodeTest
{

	/* serialVersionUID */
	private static final long serialVersionUID = 1L;

}
