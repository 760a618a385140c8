/*
 * Base for expression elements: clone is sealed to return the same instance instead of a copy, and
 * each subclass must supply its own textual form through toString.
 */
package org.lannorio.xml.xpath.expression;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

public abstract class AbstractXPathExpressionElement implements
		IXPathExpressionElement
{

	/* serialVersionUID */
	private static final long serialVersionUID = 1L;

	public final @Override
	@SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
	Object clone() {
		return this;
	}

	public abstract @Override
	String toString();

}
