package org.lannorio.xml.xpath.expression.axisstep.kindtests;

import org.lannorio.xml.xpath.expression.axisstep.IXPathElementTest;

/**
 * <code>document-test</code> rule of abstract syntax, presence within value
 * of field <code>nodeTest</code> (within rule <code>axis-step</code>) of
 * <code>IdentifierHolder</code> instance defining concrete syntax fragment
 * <code>document-node(element-test)</code> or <code>document-node()</code>.
 * 
 * @see org.lannorio.xml.xpath.expression.axisstep.AbstractXPathAxisStep
 * @see org.lannorio.xml.xpath.expression.fragments.IdentifierHolder
 */
public final class XPathDocumentTest extends AbstractXPathKindTest {

	/**
	 * Constructs a new instance of class <code>XPathDocumentTest</code>.
	 * 
	 * @param elementTest
	 * Element test instance value, or <code>null</code> if this is not
	 * defined.
	 */
	public XPathDocumentTest(
			final IXPathElementTest elementTest
	) {
		// No validation is done here. A null element test is accepted and renders as
		// document-node().
		super();

		this.elementTest = elementTest;
	}

	/**
	 * Concrete syntax identifier holder identifier value. This value defines
	 * the <code>document-test</code> rule of the concrete syntax grammar.
	 */
	public final static String ID = "document-node";

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString () {

		final StringBuilder result = new StringBuilder();
		result.append(ID);
		result.append('(');
		
		// The nested test renders itself, so any IXPathElementTest fits. For example,
		// document-node(element(a)) or document-node(schema-element(a)).
		if (
				(this.elementTest != null)
		) {
			result.append(this.elementTest.toString());
		}

		result.append(')');

		return result.toString();
	}

	/**
	 * Element test instance value, or <code>null</code> if this is not
	 * defined.
	 * 
	 * @return Instance field value.
	 */
	public IXPathElementTest getElementTest () {

		return this.elementTest;
	}

	private IXPathElementTest elementTest = null;

	private static final long serialVersionUID = 1L;
}
