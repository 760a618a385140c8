package org.lannorio.xml.xpath.expression.axisstep.kindtests;

import org.lannorio.xml.xpath.expression.axisstep.AbstractXPathNodeTest;
import org.lannorio.xml.xpath.expression.axisstep.IXPathKindTest;

/**
 * Kind test expression abstract base class declaration. Concrete subclasses
 * of this base class implement the syntax defined in the rule
 * <code>KindTest</code> of the abstract syntax grammar of the language.
 * 
 * @see org.lannorio.xml.xpath.abstractsyntax.AbstractSyntaxGrammarRules
 * @see org.lannorio.xml.xpath.expression.axisstep.IXPathKindTest
 */
public abstract class AbstractXPathKindTest extends AbstractXPathNodeTest
		implements IXPathKindTest {

	/**
	 * The serial version stays 1 here and in each subclass. Change it only when the serialized
	 * fields of kind tests change incompatibly.
	 */
	private static final long serialVersionUID = 1L;

}
