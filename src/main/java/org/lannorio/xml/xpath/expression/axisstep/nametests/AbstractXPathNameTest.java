package org.lannorio.xml.xpath.expression.axisstep.nametests;

import org.lannorio.xml.xpath.expression.axisstep.AbstractXPathNodeTest;
import org.lannorio.xml.xpath.expression.axisstep.IXPathNameTest;

/**
 * Name test expression abstract base class declaration. Concrete subclasses
 * of this base class implement the syntax defined in the rule
 * <code>NameTest</code> of the abstract syntax grammar of the language.
 * 
 * @see org.lannorio.xml.xpath.abstractsyntax.AbstractSyntaxGrammarRules
 */
public abstract class AbstractXPathNameTest extends AbstractXPathNodeTest	implements IXPathNameTest {

	/**
	 * The serial version stays 1 here and in each subclass. Change it only when the serialized
	 * fields of name tests change incompatibly.
	 */
	private static final long serialVersionUID = 1L;

}
