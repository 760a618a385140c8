package org.lannorio.xml.xpath.expression.axisstep.kindtests;

import org.lannorio.standards.XML_1_0;
import org.lannorio.string.StringUtilities;
import org.lannorio.xml.xpath.XPathDefaults;

/**
 * <code>processing-instruction-test</code> rule of abstract syntax, presence
 * within value of field <code>nodeTest</code> (within rule
 * <code>axis-step</code>) of <code>IdentifierHolder</code> instance defining
 * concrete syntax fragment
 * <code>processing-instruction([target-name-or-literal])</code>.
 * 
 * @see org.lannorio.xml.xpath.expression.axisstep.AbstractXPathAxisStep
 * @see org.lannorio.xml.xpath.expression.fragments.IdentifierHolder
 */
public final class XPathProcessingInstructionTest
		extends AbstractXPathKindTest {

	/**
	 * Constructs a new instance of class
	 * <code>XPathProcessingInstructionTest</code>. 
	 * 
	 * @param processingInstruction
	 * Processing instruction target value. The argument value may be set to
	 * the empty string to define no processing instruction target.
	 */
	public XPathProcessingInstructionTest(
			final String processingInstruction
	) {
		super();

		// Either an NCName target or a string literal matching the XPathDefaults pattern is
		// accepted. The argument is rejected only when both checks fail.
		if (
				(
						!StringUtilities.matches(
								processingInstruction, true,
								XML_1_0.PATTERN_NC_NAME
						) &&
						(
								!StringUtilities.matches(
										processingInstruction, true,
										XPathDefaults.
												PATTERN_STRING_LITERAL
								)
						)
				)
		) {
			throw new IllegalArgumentException(
					"processingInstruction"
			);
		}

		this.processingInstruction = processingInstruction;
	}

	/**
	 * Concrete syntax identifier holder identifier value. This value defines
	 * the <code>processing-instruction-test</code> rule of the concrete
	 * syntax grammar.
	 */
	public final static String ID = "processing-instruction";

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString () {

		final StringBuilder result = new StringBuilder();
		result.append(ID);
		result.append('(');

		// An empty target renders processing-instruction(). Otherwise the stored value is appended
		// verbatim, for example processing-instruction(xml-stylesheet).
		if (
				StringUtilities.hasContent(this.processingInstruction)
		) {
			result.append(this.processingInstruction);
		}

		result.append(')');

		return result.toString();
	}

	/**
	 * Target name or literal <code>string</code> value. The target name is a
	 * valid <code>NCName</code> value, and the literal is an string literal
	 * value conformant with
	 * {@link org.lannorio.xml.xpath.XPathDefaults#PATTERN_STRING_LITERAL}.
	 * 
	 * @return This instance field value.
	 */
	public String getProcessingInstruction () {

		return this.processingInstruction;
	}

	private String processingInstruction;

	private static final long serialVersionUID = 1L;
}
