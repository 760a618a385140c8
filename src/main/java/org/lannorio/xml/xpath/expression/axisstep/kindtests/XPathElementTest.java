package org.lannorio.xml.xpath.expression.axisstep.kindtests;

import org.lannorio.standards.XML_1_0;
import org.lannorio.string.StringUtilities;
import org.lannorio.xml.xpath.expression.axisstep.IXPathElementTest;

/**
 * <code>element-test</code> or <code>element-test-nillable</code> rule of
 * abstract syntax, presence within value of field <code>nodeTest</code>
 * (within rule <code>axis-step</code>) of <code>IdentifierHolder</code>
 * instance defining concrete syntax fragment <code>element([element-name-or-wildcard[,
 * type-name[?]]])</code>.
 * 
 * @see org.lannorio.xml.xpath.expression.axisstep.AbstractXPathAxisStep
 * @see org.lannorio.xml.xpath.expression.fragments.IdentifierHolder
 */
public final class XPathElementTest
		extends AbstractXPathKindTest
		implements IXPathElementTest {

	/**
	 * Constructs a new instance of class <code>XPathElementTest</code>.
	 * 
	 * @param elementNameOrWildcard
	 * Element name or wildcard string value. The argument value may be set to
	 * the empty string to define no element name or wildcard (and in such
	 * case the argument <code>typeName</code> must also be set to the empty
	 * string).
	 * 
	 * @param typeName
	 * Type name string value. The argument value may be set to the empty
	 * string to define no type name value (and in such case the argument
	 * <code>typeNameWildcardSet</code> must be <code>false</code>).
	 * 
	 * @param typeNameWildcardSet
	 * If <code>true</code>, then the value of the argument
	 * <code>typeName</code> defines a wildcard and translates into
	 * <code>"type-name?"</code> concrete syntax.
	 */
	public XPathElementTest(
			final String elementNameOrWildcard,
			final String typeName,
			final boolean typeNameWildcardSet
	) {
		// The argument checks below run after the superclass constructor, so an invalid argument
		// aborts construction before any field is set.
		super();

		// Four cases are rejected: a non-empty name that is neither * nor a QName, a type name
		// that fails the QName check, a type name without an element name, and the ? marker set
		// with no type name.
		if (
				(
						StringUtilities.hasContent(
								elementNameOrWildcard
						) &&
						(
								!elementNameOrWildcard.equals(
										"*"
								)
						) &&
						!StringUtilities.matches(
								elementNameOrWildcard,
								XML_1_0.PATTERN_Q_NAME
						)
				) ||
				!StringUtilities.matches(
						typeName, true,
						XML_1_0.PATTERN_Q_NAME
				) ||
				(
						!StringUtilities.hasContent(
								elementNameOrWildcard
						) &&
						StringUtilities.hasContent(typeName)
				) ||
				(
						!StringUtilities.hasContent(typeName) &&
						typeNameWildcardSet
				)
		) {
			// The name check is repeated only so the exception names the faulty argument.
			if (
					(
							StringUtilities.hasContent(
									elementNameOrWildcard
							) &&
							(
								!elementNameOrWildcard.equals(
										"*"
								)
							) &&
							!StringUtilities.matches(
									elementNameOrWildcard,
									XML_1_0.PATTERN_Q_NAME
							)
					)
			) {
				throw new IllegalArgumentException(
						"elementNameOrWildcard"
				);
			}
			else if (
					StringUtilities.matches(
							typeName, true, XML_1_0.PATTERN_Q_NAME
					) &&
					(
							StringUtilities.hasContent(
									elementNameOrWildcard
							) ||
							!StringUtilities.hasContent(typeName)
					)
			) {
				throw new IllegalArgumentException(
						"typeNameWildcardSet"
				);
			}
			else {
				throw new IllegalArgumentException(
						"typeName"
				);
			}
		}

		this.elementNameOrWildcard = elementNameOrWildcard;
		this.typeName = typeName;
		this.typeNameWildcardSet = typeNameWildcardSet;
	}

	/**
	 * Concrete syntax identifier holder identifier value. This value defines
	 * the <code>element-test</code> or <code>element-test-nillable</code>
	 * rule of the concrete syntax grammar.
	 */
	public final static String ID = "element";
	
	/**
	 * Whether the type name is followed by the <code>?</code> marker.
	 * 
	 * @return This instance field value.
	 */
	public boolean isTypeNameWildcardSet () {

		return this.typeNameWildcardSet;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString () {

		// Examples: ("", "", false) gives element(), ("*", "", false) gives element(*), and ("a",
		// "t", true) gives element(a,t?).
		final StringBuilder result = new StringBuilder();
		result.append(ID);
		result.append('(');

		if (
				StringUtilities.hasContent(
						this.elementNameOrWildcard
				)
		) {
			result.append(this.elementNameOrWildcard);
		
			if (
					StringUtilities.hasContent(this.typeName)
			) {
				result.append(',');
				result.append(this.typeName);

				// The ? marker only follows a type name. The constructor rejects the flag without
				// one, so it is never written after the element name alone.
				if (this.typeNameWildcardSet) {
					result.append('?');
				}
			}
		}

		result.append(')');

		return result.toString();
	}

	/**
	 * Element name or wildcard <code>string</code> value, or empty string if
	 * no value defined.
	 * 
	 * @return This instance field value.
	 */
	public String getElementNameOrWildcard () {

		return this.elementNameOrWildcard;
	}

	/**
	 * Type name <code>string</code> value, or empty string if no value
	 * defined.
	 * 
	 * @return This instance field value.
	 */
	public String getTypeName () {

		return this.typeName;
	}

	/**
	 * Element name or wildcard string value. The value of this field
	 * represent the <code>element-name-or-wildcard</code> rule of the
	 * <code>element-test</code> or <code>element-test-nillable</code> rule of
	 * the concrete syntax grammar of the language.
	 * 
	 * @see XPathElementTest#ID
	 */
	private String elementNameOrWildcard;

	/**
	 * Type name string value. The value of this field represent the
	 * <code>type-name</code> rule of the <code>element-test</code> or
	 * <code>element-test-nillable</code> rule of the concrete syntax grammar
	 * of the language.
	 * 
	 * @see XPathElementTest#ID
	 */
	private String typeName;

	/**
	 * If <code>true</code>, the type name defined by the field
	 * {@link #typeName} is followed by the <code>?</code> marker in the
	 * concrete syntax form.
	 */
	private boolean typeNameWildcardSet;

	private static final long serialVersionUID = 1L;
}
