package org.lannorio.xml.xpath.expression.axisstep.kindtests;

import org.lannorio.standards.XML_1_0;
import org.lannorio.string.StringUtilities;

/**
 * <code>schema-attribute-test</code> rule of abstract syntax, presence
 * within value of field <code>nodeTest</code> (within rule
 * <code>axis-step</code>) of <code>IdentifierHolder</code> instance defining
 * concrete syntax fragment <code>schema-attribute(attribute-name)</code>.
 * 
 * @see org.lannorio.xml.xpath.expression.axisstep.AbstractXPathAxisStep
 * @see org.lannorio.xml.xpath.expression.fragments.IdentifierHolder
 */
public final class XPathSchemaAttributeTest extends AbstractXPathKindTest {

	/**
	 * Constructs a new instance of class
	 * <code>XPathSchemaAttributeTest</code>. 
	 * 
	 * @param attributeName
	 * Attribute name <code>string</code> value. This argument must be a
	 * valid qualified name.
	 */
	public XPathSchemaAttributeTest(
			final String attributeName
	) {
		super();

		// Unlike attribute(), this test has no wildcard or empty form. Only a value passing the
		// QName check is accepted.
		if (
				!StringUtilities.matches(
						attributeName,
						XML_1_0.PATTERN_Q_NAME
				)
		) {
			throw new IllegalArgumentException(
					"attributeName"
			);
		}

		this.attributeName = attributeName;
	}

	/**
	 * Concrete syntax identifier holder identifier value. This value defines
	 * the <code>schema-attribute-test</code> rule of the concrete syntax
	 * grammar.
	 */
	public final static String ID = "schema-attribute";

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString () {

		final StringBuilder result = new StringBuilder();
		result.append(ID);
		result.append('(');

		// The name is appended without further checks because the constructor already required a
		// QName, for example schema-attribute(a:b).
		result.append(this.attributeName);

		result.append(')');

		return result.toString();
	}

	/**
	 * Attribute name <code>string</code> value.
	 * 
	 * @return Instance field value.
	 */
	public String getAttributeName () {

		return this.attributeName;
	}

	private String attributeName;

	private static final long serialVersionUID = 1L;
}
