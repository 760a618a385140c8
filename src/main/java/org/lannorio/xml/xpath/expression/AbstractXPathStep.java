/*
 * Common base for path steps, joining the element base class with the step interface.
 */
package org.lannorio.xml.xpath.expression;

public abstract class AbstractXPathStep extends AbstractXPathExpressionElement
		implements IXPathStep
{

	/* serialVersionUID */
	private static final long serialVersionUID = 1L;

}
