package org.lannorio.xml.xpath.expression.axisstep.kindtests;

import org.lannorio.standards.XML_1_0;
import org.lannorio.string.StringUtilities;
import org.lannorio.xml.xpath.expression.axisstep.IXPathElementTest;

/**
 * <code>schema-element-test</code> rule of abstract syntax, presence within
 * value of field <code>nodeTest</code> (within rule
 * <code>axis-step</code>) of <code>IdentifierHolder</code> instance defining
 * concrete syntax fragment <code>schema-element(element-name)</code>.
 * 
 * @see org.lannorio.xml.xpath.expression.axisstep.AbstractXPathAxisStep
 * @see org.lannorio.xml.xpath.expression.fragments.IdentifierHolder
 */
public final class XPathSchemaElementTest
		extends AbstractXPathKindTest
		implements IXPathElementTest {

	/**
	 * Constructs a new instance of class <code>XPathSchemaElementTest</code>. 
	 * 
	 * @param elementName
	 * Element name <code>string</code> value. This argument must be a valid
	 * qualified name.
	 */
	public XPathSchemaElementTest(
			final String elementName
	) {
		super();

		// Unlike element(), this test has no wildcard or empty form. Only a value passing the
		// QName check is accepted.
		if (
				!StringUtilities.matches(
						elementName,
						XML_1_0.PATTERN_Q_NAME
				)
		) {
			throw new IllegalArgumentException(
					"elementName"
			);
		}

		this.elementName = elementName;
	}

	/**
	 * Concrete syntax identifier holder identifier value. This value defines
	 * the <code>schema-element-test</code> rule of the concrete syntax
	 * grammar.
	 */
	public final static String ID = "schema-element";

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString () {

		final StringBuilder result = new StringBuilder();
		result.append(ID);
		result.append('(');
		
		// The name is appended without further checks because the constructor already required a
		// QName, for example schema-element(a:b).
		result.append(this.elementName);

		result.append(')');

		return result.toString();
	}

	/**
	 * Element name <code>string</code> value.
	 * 
	 * @return Instance field value.
	 */
	public String getElementName () {

		return this.elementName;
	}

	private String elementName;

	private static final long serialVersionUID = 1L;
}
