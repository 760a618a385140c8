/*
 * Holds a location path as a stack of steps, with index 0 first, and renders it as text; an
 * XPathRoot at index 0 makes the path absolute.
 */
package org.lannorio.xml.xpath.expression;

import java.util.Stack;

public class XPathExpression extends Stack<IXPathStep> {

	/* serialVersionUID */
	private static final long serialVersionUID = 1L;

	public synchronized boolean isAbsolute() {

		if (!isEmpty() && (get(0) instanceof XPathRoot)) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Exact complement of isAbsolute, so an empty expression counts as relative.
	 */
	public synchronized boolean isRelative() {
		
		if (!isEmpty() && (get(0) instanceof XPathRoot)) {
			return false;
		}
		
		return true;
	}
	
	public synchronized @Override String toString() {

		StringBuilder result = new StringBuilder();
		
		int tempStepCount = size();
		int tempOffset;

		if (isRelative()) {
			tempOffset = 0;
		}
		else {
			tempOffset = 1;
		}
		
		for (int i = 0;i < tempStepCount;i++) {
			
			// With offset 1, the root and the first step after it get no slash. For example, [root
			// '/', child::a, child::b] prints /child::a/child::b, while relative [child::a,
			// child::b] prints child::a/child::b.
			if (i > tempOffset) {
				result.append(XPathRoot.ABBREV_ROOT);
			}

			result.append(get(i).toString());
		}

		return result.toString();
	}

}
