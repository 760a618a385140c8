/*
 * Builds an XPathExpression from a token list that a tokenizer has already classified by
 * XPathExpressionTokenSpecies, using recursive descent that follows the XPath path grammar quoted
 * above each method. parseStart moves onto the first token and calls parsePathExpr. That method
 * handles a leading root token and hands off to parseRelativePathExpr, which loops over step
 * expressions. Each axis step resolves its axis, node test and predicate list, and is pushed onto
 * the one shared XPathExpression in source order. The inherited token cursor is the other shared
 * state: the methods read current() and advance with next(), starting on their first token and
 * leaving the cursor on the token after what they consumed. Problems are reported through
 * throwException with templates from the Notifications enum.
 */
package org.lannorio.xml.xpath.expression.parser;

import java.util.ArrayList;
import java.util.List;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.parser.IToken;
import org.lannorio.parser.multiline.deprecated.AbstractParser;
import org.lannorio.parser.multiline.deprecated.LineParserException;
import org.lannorio.xml.xpath.expression.IXPathPredicate;
import org.lannorio.xml.xpath.expression.XPathExpression;
import org.lannorio.xml.xpath.expression.XPathRoot;
import org.lannorio.xml.xpath.expression.axisstep.IXPathKindTest;
import org.lannorio.xml.xpath.expression.axisstep.IXPathNameTest;
import org.lannorio.xml.xpath.expression.axisstep.IXPathNodeTest;
import org.lannorio.xml.xpath.expression.axisstep.XPathAxisStep;
import org.lannorio.xml.xpath.expression.axisstep.XPathAxisType;
import org.lannorio.xml.xpath.expression.axisstep.kindtests.XPathAnyKindTest;
import org.lannorio.xml.xpath.expression.axisstep.kindtests.XPathAttributeTest;
import org.lannorio.xml.xpath.expression.axisstep.kindtests.XPathCommentTest;
import org.lannorio.xml.xpath.expression.axisstep.kindtests.XPathDocumentTest;
import org.lannorio.xml.xpath.expression.axisstep.kindtests.XPathElementTest;
import org.lannorio.xml.xpath.expression.axisstep.kindtests.XPathProcessingInstructionTest;
import org.lannorio.xml.xpath.expression.axisstep.kindtests.XPathSchemaAttributeTest;
import org.lannorio.xml.xpath.expression.axisstep.kindtests.XPathSchemaElementTest;
import org.lannorio.xml.xpath.expression.axisstep.kindtests.XPathTextTest;
import org.lannorio.xml.xpath.expression.axisstep.nametests.WildcardTestType;
import org.lannorio.xml.xpath.expression.axisstep.nametests.XPathQNameTest;
import org.lannorio.xml.xpath.expression.axisstep.nametests.XPathWildcardTest;

/**
 * Reads tokens through the inherited current(), lookAhead() and next(), and detects the end of
 * input with isUsable() and the IToken.EPS marker.
 */
public final class XPathExpressionParser extends AbstractParser<XPathExpression> {
	
	public XPathExpressionParser(List<IToken> input) {
		super(input, false);
	}

	/*
	 * KindTest           ::=  AnyKindTest
	 *                            | DocumentTest
	 *                            | ElementTest
	 *                            | AttributeTest
	 *                            | SchemaElementTest
	 *                            | SchemaAttributeTest
	 *                            | PITest
	 *                            | CommentTest
	 *                            | TextTest
	 */
	private IXPathKindTest parseKindTest() {
		// Stays null for any species the switch does not list; parseNodeTest only calls this
		// method for the nine kind-test species.
		IXPathKindTest result = null;
		
		// The cast assumes every token species is an XPathExpressionTokenSpecies; any other
		// species type would raise a ClassCastException here.
		switch ((XPathExpressionTokenSpecies)current().getSpecies()) {
		case AnyKindTest: result = parseAnyKindTest(); break;
		case DocumentTest: result = parseDocumentTest(); break;
		case ElementTest: result = parseElementTest(); break;
		case AttributeTest: result = parseAttributeTest(); break;
		case SchemaElementTest: result = parseSchemaElementTest(); break;
		case SchemaAttributeTest: result = parseSchemaAttributeTest(); break;
		case PITest: result = parsePITest(); break;
		case CommentTest: result = parseCommentTest(); break;
		case TextTest: result = parseTextTest(); break;
		default: break;
		}
		
		return(result);
	}
	
	/*
	 * AnyKindTest        ::=  "node" "(" ")"
	 */
	private XPathAnyKindTest parseAnyKindTest() {
		XPathAnyKindTest result = new XPathAnyKindTest();
		
		// A single token carries the whole "node()" text, so one next() consumes the entire kind
		// test.
		next();
		
		return(result);
	}
	
	/*
	 * DocumentTest       ::=  "document-node" "(" (ElementTest | SchemaElementTest)? ")"
	 */
	private XPathDocumentTest parseDocumentTest() {
		throw new UnsupportedOperationException("'DocumentTest' not yet implemented!");
	}
	
	/*
	 * TextTest           ::=  "text" "(" ")"
	 */
	private XPathTextTest parseTextTest() {
		XPathTextTest result = new XPathTextTest();
		
		next();
		
		return(result);
	}
	
	/*
	 * CommentTest        ::=  "comment" "(" ")"
	 */
	private XPathCommentTest parseCommentTest() {
		XPathCommentTest result = new XPathCommentTest();
		
		next();
		
		return(result);
	}
	
	/*
	 * PITest             ::=  "processing-instruction" "(" (NCName | StringLiteral)? ")"
	 */
	private XPathProcessingInstructionTest parsePITest() {
		throw new UnsupportedOperationException("'PITest' not yet implemented!");
	}
	
	/*
	 * AttributeTest      ::=  "attribute" "(" (AttribNameOrWildcard  ("," TypeName)?)? ")"
	 *                            | AttribNameOrWildcard "as" SimpleTypeName
	 *                            | AttribNameOrWildcard "as" TypeName
	 * AttribNameOrWildcard ::=  AttributeName |  "*"
	 */
	private XPathAttributeTest parseAttributeTest() {
		throw new UnsupportedOperationException("'AttributeTest' not yet implemented!");
	}
	
	/*
	 * ElementTest        ::=  "element" "(" (ElementNameOrWildcard  ("," TypeName "?"?)?)? ")"
	 *                            | ElementNameOrWildcard "as" SimpleTypeName
	 *                            | ElementNameOrWildcard "as" TypeName "?"
	 * ElementNameOrWildcard ::=  ElementName | "*"
	 */
	private XPathElementTest parseElementTest() {
		throw new UnsupportedOperationException("'ElementTest' not yet implemented!");
	}
	
	/*
	 * SchemaElementTest  ::=  "schema-element" "(" ElementDeclaration ")"
	 */
	private XPathSchemaElementTest parseSchemaElementTest() {
		throw new UnsupportedOperationException("'SchemaElementTest' not yet implemented!");
	}
	
	/*
	 * SchemaAttributeTest::=  "schema-attribute" "(" AttributeDeclaration ")"
	 */
	private XPathSchemaAttributeTest parseSchemaAttributeTest() {
		throw new UnsupportedOperationException("'SchemaAttributeTest' not yet implemented!");
	}	
	
	/*
	 * NameTest           ::=  QName | Wildcard
	 */
	private IXPathNameTest parseNameTest() {
		IXPathNameTest result;
		
		// Any species other than QName is treated as a wildcard, including a bare NCName, which
		// parseWildcard turns into a postfix wildcard.
		if(current().getSpecies() == XPathExpressionTokenSpecies.QName) {
			result = parseQName();
		} else {
			result = parseWildcard();
		}
		
		return(result);
	}
	
	/*
	 * QName              ::=  [http://www.w3.org/TR/REC-xml-names/#NT-QName]Names
	 * (leaky abstraction to the tokenizer)
	 */
	private XPathQNameTest parseQName() {
		// The token's usable value becomes the name to match, and the token is then consumed.
		XPathQNameTest result = new XPathQNameTest(current().getUsableValue());
		
		next();
		
		return(result);
	}
	
	/*
	 * Wildcard           ::=  "*" | (NCName ":" "*") | ("*" ":" NCName)
	 * (leaky abstraction to the tokenizer)
	 */
	private XPathWildcardTest parseWildcard() {
		// Stays null for species other than NCName or Wildcard, although the shared next() below
		// still consumes a token.
		XPathWildcardTest result = null;
		
		switch ((XPathExpressionTokenSpecies)current().getSpecies()) {
		case NCName: {
			result = new XPathWildcardTest(WildcardTestType.Postfix, current().getUsableValue());
			next();
			break;
		}
		case Wildcard: {
			// A '*' followed by an NCName token is read as a prefix wildcard. The cursor moves
			// onto the NCName to take its value, and the shared next() below consumes it. For
			// example, tokens '*' then 'foo' give Prefix with "foo" and leave the cursor after
			// 'foo'.
			if(lookAhead().getSpecies() == XPathExpressionTokenSpecies.NCName) {
				next();
				result = new XPathWildcardTest(WildcardTestType.Prefix, current().getUsableValue());
			} else {
				// A lone '*' carries no name; the shared next() below consumes the '*' itself.
				result = new XPathWildcardTest(WildcardTestType.Standalone, null);
			}
			break;
		}
		default: break;
		}
		// Runs in every case and consumes the last token that the wildcard is built from.
		next();
		
		return(result);
	}
	
	
	/*
	 * ForwardAxis        ::=  "child" "::"
	 *                         | "descendant" "::"
	 *                         | "attribute" "::"
	 *                         | "self" "::"
	 *                         | "descendant-or-self" "::"
	 *                         | "following-sibling" "::"
	 *                         | "following" "::"
	 *                         | "namespace" "::"
	 */
	private XPathAxisType parseForwardAxis() {
		String tempCurrent = current().getUsableValue();
		XPathAxisType result = null;
		
		// Axis tokens hold the axis name followed by "::", so dropping the last two characters
		// gives the bare name. For example, "following-sibling::" becomes "following-sibling". A
		// value shorter than two characters makes substring throw StringIndexOutOfBoundsException.
		switch (tempCurrent.substring(0, tempCurrent.length() - 2)) {
		case "child": result = XPathAxisType.Child; break;
		case "descendant": result= XPathAxisType.Descendant; break;
		case "attribute": result = XPathAxisType.Attribute; break;
		case "self": result = XPathAxisType.Self; break;
		case "descendant-or-self": result = XPathAxisType.DescendantOrSelf; break;
		case "following-sibling": result = XPathAxisType.FollowingSibling; break;
		case "following": result = XPathAxisType.Following; break;
		case "namespace": result = XPathAxisType.Namespace; break;
		// An unknown name is reported as UnexpectedToken, with the token's text filled into the
		// template's unexpectedToken slot.
		default: throwException(Notifications.UnexpectedToken, new CslAttribute("unexpectedToken", current().toString()));
		}
		
		// Consumes the axis token so that the caller's parseNodeTest starts on the node test.
		next();
		
		return(result);
	}

	/*
	 * ReverseAxis        ::=  "parent" "::"
	 *                           | "ancestor" "::"
	 *                           | "preceding-sibling" "::"
	 *                           | "preceding" "::"
	 *                           | "ancestor-or-self" "::"
	 */
	private XPathAxisType parseReverseAxis() {
		String tempCurrent = current().getUsableValue();
		XPathAxisType result = null;
		
		switch (tempCurrent.substring(0, tempCurrent.length() - 2)) {
		case "parent": result = XPathAxisType.Parent; break;
		case "ancestor": result= XPathAxisType.Ancestor; break;
		case "preceding-sibling": result = XPathAxisType.PrecedingSibling; break;
		case "preceding": result = XPathAxisType.Preceding; break;
		case "ancestor-or-self":  result = XPathAxisType.AncestorOrSelf; break;
		// Unlike the forward axis, an unknown reverse axis is reported as MissingReverseAxis, with
		// no token text.
		default: throwException(Notifications.MissingReverseAxis);
		}
		
		next();
		
		return(result);
	}

	/*
	 * NodeTest           ::=  KindTest | NameTest
	 */
	private IXPathNodeTest parseNodeTest() {
		IXPathNodeTest result;
		
		// The nine kind-test species go to parseKindTest. Everything else, including QName, NCName
		// and Wildcard, falls through to parseNameTest.
		switch ((XPathExpressionTokenSpecies)current().getSpecies()) {
		case AnyKindTest:
		case DocumentTest:
		case ElementTest:
		case AttributeTest:
		case SchemaElementTest:
		case SchemaAttributeTest:
		case PITest:
		case CommentTest:
		case TextTest: result = parseKindTest(); break;
		default: result = parseNameTest(); break;
		}
		
		return(result);
	}
	
	/*
	 * Predicate          ::=  "[" Expr "]"
	 */
	private IXPathPredicate parsePredicate() {
		throw new UnsupportedOperationException("'Predicate' not yet implemented!");
	}
	
	/*
	 * PredicateList      ::=  Predicate*
	 */
	private List<IXPathPredicate> parsePredicateList() {
		List<IXPathPredicate> result = new ArrayList<IXPathPredicate>(1);
		
		// Repeats while the current token is a Predicate, so each call to parsePredicate must move
		// past its predicate or the loop cannot end.
		while(current().getSpecies() == XPathExpressionTokenSpecies.Predicate) {
			result.add(parsePredicate());
		}
		
		// An empty list is replaced by null, so XPathAxisStep receives null rather than an empty
		// list for a step without predicates.
		if(result.isEmpty()) result = null;
		
		return(result);
	}
	
	/*
	 * AxisStep           ::=  (ReverseStep | ForwardStep) PredicateList
	 * ReverseStep        ::=  ReverseAxis NodeTest
	 *                          | AbbrevReverseStep
	 * ForwardStep        ::=  (ForwardAxis NodeTest) | AbbrevForwardStep
	 * AbbrevForwardStep  ::=  "@"? NodeTest
	 * AbbrevReverseStep  ::=  ".."
	 */
	private void parseAxisStep(XPathExpression xPathExpression) {
		XPathAxisType tempAxisType = null;
		IXPathNodeTest tempNodeTest = null;
		
		switch ((XPathExpressionTokenSpecies)current().getSpecies()) {
		// '@' selects the attribute axis, and next() skips the '@' before the node test is read.
		// For example, "@id" gives the Attribute axis with the QName test "id".
		case AbbrevForwardStep: {
			tempAxisType = XPathAxisType.Attribute;
			next();
			tempNodeTest = parseNodeTest();
			break;
		}
		// '..' becomes parent::node(); it has no node-test tokens of its own, so only the '..'
		// token is consumed.
		case AbbrevReverseStep: {
			tempAxisType = XPathAxisType.Parent;
			tempNodeTest = new XPathAnyKindTest();
			next();
			break;
		}
		case ForwardAxis: {
			tempAxisType = parseForwardAxis();
			tempNodeTest = parseNodeTest();
			break;
		}
		case ReverseAxis: {
			tempAxisType = parseReverseAxis();
			tempNodeTest = parseNodeTest();
			break;
		}
		// A step with no axis token defaults to the child axis; for example, "book" gives Child
		// with the QName test "book".
		default: tempAxisType = XPathAxisType.Child; tempNodeTest = parseNodeTest(); break;
		}
		
		// Predicates are read only after the axis and node test are complete. The finished step is
		// pushed onto the shared expression, so steps accumulate in parse order.
		List<IXPathPredicate> tempPredicates = parsePredicateList();
		xPathExpression.push(new XPathAxisStep(tempAxisType, tempNodeTest, tempPredicates));
	}
	
	/*
	 * FilterExpr         ::=  PrimaryExpr PredicateList
	 */
	private void parseFilterExpr(XPathExpression xPathExpression) {
		throw new UnsupportedOperationException("'FilterExpr' not yet implemented!");
	}

	
	/*
	 * StepExpr           ::=  AxisStep | FilterExpr
	 */
	private void parseStepExpr(XPathExpression xPathExpression) {
		// The listed species are the ones that can begin an axis step: axis tokens, '@', '..',
		// kind tests and name tests. Any other token is taken as the start of a filter expression.
		switch ((XPathExpressionTokenSpecies)current().getSpecies()) {
		case AbbrevForwardStep:
		case AbbrevReverseStep:
		case ForwardAxis:
		case ReverseAxis:
		case AnyKindTest:
		case DocumentTest:
		case ElementTest:
		case AttributeTest:
		case SchemaElementTest:
		case SchemaAttributeTest:
		case PITest:
		case CommentTest:
		case TextTest:
		case QName:
		case NCName:
		case Wildcard: parseAxisStep(xPathExpression); break;
		default: parseFilterExpr(xPathExpression); break;
		}
	}
	
	/*
	 * RelativePathExpr   ::=  StepExpr (("/" | "//") StepExpr)*
	 */
	private void parseRelativePathExpr(XPathExpression xPathExpression) {
		boolean more = true;

		while(more) {
			parseStepExpr(xPathExpression);

			switch((XPathExpressionTokenSpecies)current().getSpecies()) {
			case DescendantOrSelfAbbrev:  {
				// A "//" between steps is expanded into an explicit descendant-or-self::node()
				// step placed between its neighbours. For example, "a//b" yields child a, then
				// descendant-or-self node(), then child b.
				xPathExpression.push(new XPathAxisStep(XPathAxisType.DescendantOrSelf, new XPathAnyKindTest()));
				next();
				break;
			}
			case StepExprDivider: {
				// A single "/" only separates steps and adds nothing to the expression.
				next();
				break;
			}
			// Any other token ends the relative path and is left as the current token for the end
			// check in parseStart.
			default: more = false;
			}
		}
}
	
	/*
	 * PathExpr           ::=  ("/" RelativePathExpr?)
	 *                         | ("//" RelativePathExpr)
	 *                         | RelativePathExpr
	 */
	private void parsePathExpr(XPathExpression xPathExpression) {
		// A leading "//" pushes a root flagged true and always goes on to parse a relative path
		// after it.
		if(current().getSpecies() == XPathExpressionTokenSpecies.DescendantOrSelfRoot) {
			xPathExpression.push(new XPathRoot(true));
			next();
			parseRelativePathExpr(xPathExpression);
		} else if(current().getSpecies() == XPathExpressionTokenSpecies.Root) {
			xPathExpression.push(new XPathRoot(false));
			next();
			// After a leading "/", the relative path is optional, so input of just "/" yields only
			// the root.
			if(isUsable()) parseRelativePathExpr(xPathExpression);
		} else {
			parseRelativePathExpr(xPathExpression);
		}
	}
	
	@Override
	protected XPathExpression parseStart() throws LineParserException {
		XPathExpression result = new XPathExpression();
		
		// The parsing methods expect current() to be a real token, so the cursor is advanced once
		// before any of them run.
		next();
		
		// When isUsable() reports no token, nothing is pushed and an empty expression is returned,
		// provided the end check passes.
		if(isUsable()) parsePathExpr(result);
		
		// Any token left over after the path, other than the end marker IToken.EPS (compared by
		// identity), is reported as UnexpectedToken, so trailing input is not ignored.
		if (current() != IToken.EPS) {
			throwException(Notifications.UnexpectedToken, new CslAttribute("unexpectedToken", current().toString()));
		}
		
		return result;
	}

	/**
	 * Message templates for parse problems; the ${unexpectedToken} placeholder is filled from a
	 * CslAttribute of the same name.
	 */
	@I18N
	private enum Notifications implements INotificationTemplateOwner {
		
		MissingReverseAxis("Invalid xpath: Missing reverse axis!"),
		UnexpectedToken("Invalid xpath: Unexpected token '${unexpectedToken}'!");
		
		private Notifications(String notificationTemplateSource) {
			// Each constant converts its source text into a CslTemplate once, when the enum is
			// initialised, and getNotificationTemplate returns that stored template.
			this.template = InteractionUtilities.toNotificationTemplate(this, notificationTemplateSource);
		}

		private CslTemplate template;
		
		@Override
		public final CslTemplate getNotificationTemplate() {
			return(template);
		}
	}
}
