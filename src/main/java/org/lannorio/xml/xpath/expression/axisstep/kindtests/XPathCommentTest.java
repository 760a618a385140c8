package org.lannorio.xml.xpath.expression.axisstep.kindtests;

/**
 * <code>comment-test</code> rule of abstract syntax, presence within value
 * of field <code>nodeTest</code> (within rule <code>axis-step</code>) of
 * <code>IdentifierHolder</code> instance defining concrete syntax fragment
 * <code>comment()</code>.
 * 
 * @see org.lannorio.xml.xpath.expression.axisstep.AbstractXPathAxisStep
 * @see org.lannorio.xml.xpath.expression.fragments.IdentifierHolder
 */
public final class XPathCommentTest extends AbstractXPathKindTest {

	/**
	 * Constructs a new instance of class <code>XPathCommentTest</code>. 
	 */
	public XPathCommentTest() {

		// There is no state to check, so every instance renders the same text.
		super();
	}

	/**
	 * Concrete syntax identifier holder identifier value. This value defines
	 * the <code>comment-test</code> rule of the concrete syntax grammar.
	 */
	public final static String ID = "comment";

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString () {

		// This renders comment(). The comment test takes no arguments, so the parentheses are
		// always empty.
		final StringBuilder result = new StringBuilder();
		result.append(ID);
		result.append('(');
		result.append(')');

		return result.toString();
	}

	private static final long serialVersionUID = 1L;
}
