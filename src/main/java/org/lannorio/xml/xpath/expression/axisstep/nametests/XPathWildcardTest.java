package org.lannorio.xml.xpath.expression.axisstep.nametests;

import org.lannorio.standards.XML_1_0;
import org.lannorio.string.StringUtilities;

/**
 * <code>Wildcard</code> rule of abstract syntax, presence within value
 * of field <code>nodeTest</code> (within rule <code>axis-step</code>) of
 * <code>IdentifierHolder</code> instance defining a concrete syntax fragment
 * matching the wildcard test type of this instance.
 * 
 * @see org.lannorio.xml.xpath.expression.axisstep.AbstractXPathAxisStep
 * @see org.lannorio.xml.xpath.expression.fragments.IdentifierHolder
 */
public final class XPathWildcardTest extends AbstractXPathNameTest {

	/**
	 * Constructs a new instance of class <code>XPathWildcardTest</code>. 
	 * 
	 * @param wildcardTestType
	 * The wildcard test type instance value. Depending on this value,
	 * the argument field <code>ncName</code> must be set to a non-empty
	 * string value (for the wildcard test types {@link WildcardTestType#Prefix}
	 * and {@link WildcardTestType#Postfix}), or to an empty string value (for
	 * the wildcard test type {@link WildcardTestType#Standalone}).
	 * 
	 * @param ncName
	 * The non-colonized name <code>string</code> value. As written in the
	 * description of the <code>wildcardTestType</code> argument field, and
	 * depending on the type of wildcard test defined by that argument field,
	 * this field must be set to a non-empty string value, or to an empty
	 * string value.
	 */
	public XPathWildcardTest(
			final WildcardTestType wildcardTestType,
			final String ncName
	) {
		super();

		// The type must be non-null. Standalone takes an empty name, while Prefix and Postfix take
		// a non-empty one. The name must also pass the NCName check, so it holds no colon.
		if (
			(wildcardTestType == null) ||
			(
					StringUtilities.hasContent(ncName) &&
					(wildcardTestType == WildcardTestType.Standalone)
			) ||
			(
					!StringUtilities.hasContent(ncName) &&
					(wildcardTestType != WildcardTestType.Standalone)
			) ||
			!StringUtilities.matches(ncName, true, XML_1_0.PATTERN_NC_NAME)
		) {
			// A null type is reported with a NullPointerException as cause. Every other failure is
			// reported against ncName, even a Standalone test given a name.
			if (wildcardTestType == null) {
				throw new IllegalArgumentException(
						"wildcardTestType",
						new NullPointerException()
				);
			}
			else {
				throw new IllegalArgumentException(
						"ncName"
				);
			}
		}

		this.ncName = ncName;
		this.wildcardTestType = wildcardTestType;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString () {

		final StringBuilder result = new StringBuilder();

		// Examples with the name a: Prefix gives *:a, Postfix gives a:*, and Standalone gives *
		// and ignores the empty name. The switch has no default, so a new enum constant would
		// render as the empty string.
		switch (this.wildcardTestType) {
		case Prefix:
			result.append(WILDCARD);
			result.append(WILDCARD_SEPARATOR);
			result.append(this.ncName);
			break;
		case Postfix:
			result.append(this.ncName);
			result.append(WILDCARD_SEPARATOR);
			result.append(WILDCARD);
			break;
		case Standalone:
			result.append(WILDCARD);
			break;
		}

		return result.toString();
	}

	/**
	 * The non-colonized name <code>string</code> value.
	 */
	public String getNCName () {

		return this.ncName;
	}

	/**
	 * The wildcard test type instance value.
	 */
	public WildcardTestType getWildcard () {

		return this.wildcardTestType;
	}

	/**
	 * The non-colonized name value ({@link #wildcardTestType} field
	 * description). The value must be set to a value with content for the
	 * test types {@link WildcardTestType#Prefix} and
	 * {@link WildcardTestType#Postfix}, or must be set to an empty string
	 * value for the test type {@link WildcardTestType#Standalone}.
	 */
	private String ncName;

	/**
	 * Wildcard test type instance value.
	 */
	private WildcardTestType wildcardTestType;

	private static final long serialVersionUID = 1L;
	
	/**
	 * Wildcard character value.
	 */
	public final static char WILDCARD = '*';

	/**
	 * Wildcard separator character value.
	 */
	public final static char WILDCARD_SEPARATOR = ':';
}
