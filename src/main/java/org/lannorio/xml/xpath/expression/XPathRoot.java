/*
 * Leading step of an absolute path, printed as '/' or, when built with descendantOrSelfRoot true,
 * as '//'. XPathExpression checks index 0 for this type to decide whether a path is absolute.
 */
package org.lannorio.xml.xpath.expression;

public final class XPathRoot extends AbstractXPathStep
{

	/* serialVersionUID */
	private static final long serialVersionUID = 1L;

	public final static String ABBREV_DESCENDANT_OR_SELF_ROOT = "//";	
	public final static char ABBREV_ROOT = '/';
	
	private boolean descendantOrSelfRoot;

	public XPathRoot(boolean descendantOrSelfRoot) {
		this.descendantOrSelfRoot = descendantOrSelfRoot;
	}


	public boolean isDescendantOrSelfRoot() {
		return descendantOrSelfRoot;
	}

	public @Override
	String toString() {

		if (descendantOrSelfRoot) {
			return ABBREV_DESCENDANT_OR_SELF_ROOT;
		}
		else {
			return Character.toString(ABBREV_ROOT);
		}

	}

}
