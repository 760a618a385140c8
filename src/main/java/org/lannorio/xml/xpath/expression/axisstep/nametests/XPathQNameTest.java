package org.lannorio.xml.xpath.expression.axisstep.nametests;

import org.lannorio.standards.XML_1_0;
import org.lannorio.string.StringUtilities;

/**
 * <code>QName</code> rule of abstract syntax, presence within value
 * of field <code>nodeTest</code> (within rule <code>axis-step</code>) of
 * <code>IdentifierHolder</code> instance defining a concrete syntax fragment
 * matching the qualified name held by this instance.
 * 
 * @see org.lannorio.xml.xpath.expression.axisstep.AbstractXPathAxisStep
 * @see org.lannorio.xml.xpath.expression.fragments.IdentifierHolder
 */
public final class XPathQNameTest extends AbstractXPathNameTest {

	/**
	 * Constructs a new instance of class
	 * <code>XPathQNameTest</code>.
	 * 
	 * @param qName
	 * The qualified name <code>string</code> value.
	 */
	public XPathQNameTest(
			final String qName
	) {
		super();

		// Only QNames pass this check. Wildcard forms such as * or p:* are built with
		// XPathWildcardTest instead.
		if (
				!StringUtilities.matches(
						qName,
						XML_1_0.PATTERN_Q_NAME
				)
		) {
			throw new IllegalArgumentException(
					"qName"
			);
		}

		this.qName = qName;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString () {

		// The name is rendered alone, for example a:b, without the parentheses that kind tests
		// add.
		return this.qName;
	}

	/**
	 * The qualified name <code>string</code> value.
	 */
	public String getQName () {

		return this.qName;
	}

	private String qName;

	private static final long serialVersionUID = 1L;
}
