package org.lannorio.xml.xpath.expression.axisstep.kindtests;

import org.lannorio.standards.XML_1_0;
import org.lannorio.string.StringUtilities;

/**
 * <code>attribute-test</code> rule of abstract syntax, presence within value
 * of field <code>nodeTest</code> (within rule <code>axis-step</code>) of
 * <code>IdentifierHolder</code> instance defining concrete syntax fragment
 * <code>attribute([attribute-name-or-wildcard[,
 * type-name]])</code>.
 * 
 * @see org.lannorio.xml.xpath.expression.axisstep.AbstractXPathAxisStep
 * @see org.lannorio.xml.xpath.expression.fragments.IdentifierHolder
 */
public final class XPathAttributeTest extends AbstractXPathKindTest {

	/**
	 * Constructs a new instance of class <code>XPathAttributeTest</code>. 
	 * 
	 * @param attributeNameOrWildcard
	 * Attribute name or wildcard string value. The argument value may be set
	 * to the empty string to define no attribute name or wildcard value (and
	 * in such case the other argument must also be set to the empty string).
	 * 
	 * @param typeName
	 * Type name string value. The argument value may be set to the empty
	 * string to define no type name value.
	 */
	public XPathAttributeTest(
			final String attributeNameOrWildcard,
			final String typeName
	) {
		// Three cases are rejected: a non-empty name that is neither * nor a QName, a type name
		// that fails the QName check, and a type name given without an attribute name, since
		// attribute(,T) has no concrete form.
		super();

		if (
				(
						StringUtilities.hasContent(attributeNameOrWildcard) &&
						(
								!attributeNameOrWildcard.equals(
										"*"
								)
						) &&
						!StringUtilities.matches(
								attributeNameOrWildcard,
								XML_1_0.PATTERN_Q_NAME
						)
				) ||
				!StringUtilities.matches(
						typeName, true,
						XML_1_0.PATTERN_Q_NAME
				) ||
				(
						!StringUtilities.hasContent(
								attributeNameOrWildcard
						) &&
						StringUtilities.hasContent(typeName)
				)
		) {
			// The name check is repeated only to pick which argument the exception names. Every
			// other failure is reported against typeName, including a valid type name given with
			// an empty attribute name.
			if (
					(
							StringUtilities.hasContent(
									attributeNameOrWildcard
							) &&
							(
									!attributeNameOrWildcard.equals(
											"*"
									)
							) &&
							!StringUtilities.matches(
									attributeNameOrWildcard,
									XML_1_0.PATTERN_Q_NAME
							)
					)
			) {
				throw new IllegalArgumentException(
						"attributeNameOrWildcard"
				);
			}
			else {
				throw new IllegalArgumentException(
						"typeName"
				);
			}
		}

		this.attributeNameOrWildcard = attributeNameOrWildcard;
		this.typeName = typeName;
	}

	/**
	 * Concrete syntax identifier holder identifier value. This value defines
	 * the <code>attribute-test</code> rule of the concrete syntax grammar.
	 */
	public final static String ID = "attribute";

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString () {

		// Examples: ("", "") gives attribute(), ("*", "") gives attribute(*), and ("a:b",
		// "xs:int") gives attribute(a:b,xs:int).
		final StringBuilder result = new StringBuilder();
		result.append(ID);
		result.append('(');

		if (
				StringUtilities.hasContent(
						this.attributeNameOrWildcard
				)
		) {
			result.append(this.attributeNameOrWildcard);

			// The type name is only appended inside the name branch. The constructor ensures the
			// type name is empty whenever the name is, so nothing is lost.
			if (
					StringUtilities.hasContent(this.typeName)
			) {
				result.append(',');
				result.append(this.typeName);
			}
		}

		result.append(')');

		return result.toString();
	}

	/**
	 * Attribute name or wildcard <code>string</code> value, or empty string if
	 * no value defined.
	 * 
	 * @return This instance field value.
	 */
	public String getAttributeNameOrWildcard () {

		return this.attributeNameOrWildcard;
	}

	/**
	 * Type name <code>string</code> value, or empty string if no value
	 * defined. If this string value is not empty, then this implies the
	 * {@link #getAttributeNameOrWildcard()} method, if that is invoked,
	 * returns non-empty string value also. This field is holder for the
	 * defined semantic constraint on type of the attribute defined by field
	 * {@link #attributeNameOrWildcard}.
	 * 
	 * @return This instance field value.
	 */
	public String getTypeName () {

		return this.typeName;
	}

	/**
	 * Attribute name or wildcard string value, or the empty string if this is
	 * not set.
	 */
	private String attributeNameOrWildcard;

	/**
	 * Type name string value, or empty string if no value exists.
	 */
	private String typeName;

	private static final long serialVersionUID = 1L;
}
