/*
 * Lexes an XPath path expression into tokens of XPathExpressionTokenSpecies by recursive descent.
 * lexStart leads to lexPathExpr, which handles a leading root. lexRelativePathExpr then repeats
 * step expressions split by '/' or '//', and each axis step goes down through axis, node test,
 * kind test or name test. Every method works on the single cursor inherited from AbstractLexer:
 * createToken starts a token, the cursor is moved onto its last character, commitToken records it,
 * and next() steps past it, so each method leaves the cursor on the first unread character. Syntax
 * errors are reported through the Notifications templates.
 */
package org.lannorio.xml.xpath.expression.parser;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotificationTemplateOwner;
import org.lannorio.parser.multiline.deprecated.AbstractLexer;
import org.lannorio.parser.multiline.deprecated.LineParserException;

/**
 * Internal Lexer
 * 
 */
public final class XPathExpressionLexer
		extends
			AbstractLexer
{
	/* constants */

	@I18N
	private static enum Notifications
			implements
				INotificationTemplateOwner
	{
		/* enumeration */

		InvalidKindTestEnd(
				"Invalid xpath: Invalid kind test end '${character}' - unexpected character '${unexpectedCharacter}'!"),

		InvalidWildcard(
				"Invalid xpath: Invalid wildcard!"),

		MissingKindTest(
				"Invalid xpath: Missing kind test!"),

		MissingReverseAxis(
				"Invalid xpath: Missing reverse axis!"),

		UnexpectedCharacter(
				"Invalid xpath: Unexpected character '${unexpectedCharacter}'!");

		/* members */

		private CslTemplate template;

		/* methods */

		@Override
		public final CslTemplate getNotificationTemplate()
		{
			/* return the result */
			return (template);
		}

		/**
		 * Builds the template once per constant; the ${...} placeholders are filled from
		 * CslAttribute values with the same names when the notification is raised.
		 */
		Notifications(
				/* parameter */

				final String notificationTemplateSource)
		{
			template = InteractionUtilities.toNotificationTemplate(this,
					notificationTemplateSource);
		}
	}

	private static final char CONTEXT_ITEM_EXPR_IDENTIFIER = '.';

	private static final char FUNCTION_CALL_PARENTHESIS = '(';

	private static final char PARENTHESIZED_EXPR_IDENTIFIER = '(';

	/**
	 * Characters that open a string literal; a step starting with either is handed to
	 * lexFilterExpr.
	 */
	private static final char[] STRING_LITERAL_IDENTIFIERS = new char[]{'"',
			'\''};

	private static final char VAR_REF_IDENTIFIER = '$';

	private static final String KIND_TEST_ANY = "node(";

	private static final String KIND_TEST_ATTRIBUTE = "attribute(";

	private static final String KIND_TEST_COMMENT = "comment(";

	private static final String KIND_TEST_DOCUMENT = "document-node(";

	private static final String KIND_TEST_ELEMENT = "element(";

	private static final String KIND_TEST_PROCESSING_INSTRUCTION = "processing-instruction(";

	private static final String KIND_TEST_SCHEMA_ATTRIBUTE = "schema-attribute(";

	private static final String KIND_TEST_SCHEMA_ELEMENT = "schema-element(";

	private static final String KIND_TEST_TEXT = "text(";

	/**
	 * Each entry includes the opening parenthesis, so a plain element named, for example, text is
	 * read as a name test, not a kind test.
	 */
	private static final String[] KIND_TESTS = new String[]{KIND_TEST_ANY,
			KIND_TEST_ATTRIBUTE, KIND_TEST_COMMENT, KIND_TEST_DOCUMENT,
			KIND_TEST_ELEMENT, KIND_TEST_PROCESSING_INSTRUCTION,
			KIND_TEST_SCHEMA_ATTRIBUTE, KIND_TEST_SCHEMA_ELEMENT,
			KIND_TEST_TEXT};

	/**
	 * Each axis includes the trailing "::", which keeps "attribute::" apart from the "attribute("
	 * kind test and keeps bare names such as child from being taken as axes.
	 */
	private static final String[] FORWARD_AXES = new String[]{
			"attribute::",
			"child::",
			"descendant::",
			"descendant-or-self::",
			"following::",
			"following-sibling::",
			"namespace::",
			"self::"};

	private static final String[] REVERSE_AXES = new String[]{
			"ancestor::",
			"ancestor-or-self::",
			"parent::",
			"preceding::",
			"preceding-sibling::"};

	/* constructor */

	public XPathExpressionLexer(
			/* parameter */

			final String input)
	{
		super(input, false);
	}

	/* private methods */

	private void lexAbbrevForwardStep()
	{
		if (current() == '@')
		{
			createToken();

			commitToken(XPathExpressionTokenSpecies.AbbrevForwardStep);

			next();
		}

		lexNodeTest();
	}

	/**
	 * Called only when ".." is ahead: the cursor moves onto the second dot before committing, so
	 * the token covers both dots.
	 */
	private void lexAbbrevReverseStep()
	{
		createToken();

		next();

		commitToken(XPathExpressionTokenSpecies.AbbrevReverseStep);

		next();
	}

	private void lexAnyKindTest()
	{
		createToken();

		complete(FUNCTION_CALL_PARENTHESIS);

		// Expects the closing parenthesis straight after the opening one, as in node(); anything
		// else, such as a space or an argument, fails confirm with InvalidKindTestEnd naming the
		// character found.
		next(2);

		confirm(')', Notifications.InvalidKindTestEnd,
				new CslAttribute[]{new CslAttribute("character", ')'),
						new CslAttribute("unexpectedCharacter", current())});

		commitToken(XPathExpressionTokenSpecies.AnyKindTest);

		next();
	}

	private void lexAttributeTest()
	{
		throw (new UnsupportedOperationException(
				"'AttributeTest' not yet implemented!"));
	}

	private void lexAxisStep()
	{
		// The reverse branch also takes "..", so "../a" yields an AbbrevReverseStep followed by
		// further steps; predicates are lexed after either kind of step.
		if (isConfirmable(REVERSE_AXES) != -1 || isConfirmable(".."))
		{
			lexReverseStep();
		}
		else
		{
			lexForwardStep();
		}

		lexPredicateList();
	}

	private void lexCommentTest()
	{
		createToken();

		complete(FUNCTION_CALL_PARENTHESIS);

		next(2);

		confirm(')', Notifications.InvalidKindTestEnd,
				new CslAttribute[]{new CslAttribute("character", ')'),
						new CslAttribute("unexpectedCharacter", current())});

		commitToken(XPathExpressionTokenSpecies.CommentTest);

		next();
	}

	private void lexDocumentTest()
	{
		throw (new UnsupportedOperationException(
				"'DocumentTest' not yet implemented!"));
	}

	private void lexElementTest()
	{
		throw (new UnsupportedOperationException(
				"'ElementTest' not yet implemented!"));
	}

	private void lexFilterExpr()
	{
		throw (new UnsupportedOperationException(
				"'FilterExpr' not yet implemented!"));
	}

	private void lexForwardAxis()
	{
		createToken();

		complete("::");

		// Steps over the "::" so the committed ForwardAxis token holds both the axis name and the
		// separator.
		next("::".length());

		commitToken(XPathExpressionTokenSpecies.ForwardAxis);

		next();
	}

	private void lexForwardStep()
	{
		if (isConfirmable(FORWARD_AXES) != -1)
		{
			lexForwardAxis();

			lexNodeTest();
		}
		else
		{
			lexAbbrevForwardStep();
		}
	}

	private void lexKindTest()
	{
		// Precondition: a kind test must be ahead, as lexNodeTest checks; otherwise isConfirmable
		// gives -1 and the array lookup throws. Switching on the strings works because the case
		// labels are compile-time constants.
		switch (KIND_TESTS[isConfirmable(KIND_TESTS)])
		{
			case KIND_TEST_ANY:
				lexAnyKindTest();
			break;
			case KIND_TEST_COMMENT:
				lexCommentTest();
			break;
			case KIND_TEST_ATTRIBUTE:
				lexAttributeTest();
			break;
			case KIND_TEST_DOCUMENT:
				lexDocumentTest();
			break;
			case KIND_TEST_ELEMENT:
				lexElementTest();
			break;
			case KIND_TEST_TEXT:
				lexTextTest();
			break;
			case KIND_TEST_PROCESSING_INSTRUCTION:
				lexPITest();
			break;
			case KIND_TEST_SCHEMA_ATTRIBUTE:
				lexSchemaAttributeTest();
			break;
			case KIND_TEST_SCHEMA_ELEMENT:
				lexSchemaElementTest();
			break;
		}
	}

	private void lexNameTest()
	{
		// A '*' met before any '/' means a wildcard form such as "*", "*:local" or "p:*";
		// otherwise the step is a plain QName.
		if (getNext(new char[]{'*', '/'}, '\0') != '*')
		{
			lexQName();
		}
		else
		{
			lexWildcard();
		}
	}

	private void lexNCName()
	{
		createToken();

		// The name runs up to the next step divider or predicate.
		complete(new char[]{'[', '/'});

		commitToken(XPathExpressionTokenSpecies.NCName);

		next();
	}

	private void lexNodeTest()
	{
		if (isConfirmable(KIND_TESTS) != -1)
		{
			lexKindTest();
		}
		else
		{
			lexNameTest();
		}
	}

	private void lexPathExpr()
	{
		// "//" is tested before "/" so that a leading "//" becomes a single DescendantOrSelfRoot
		// token and not a Root followed by a divider.
		if (isConfirmable("//"))
		{
			createToken();

			next("//".length() - 1);

			commitToken(
					XPathExpressionTokenSpecies.DescendantOrSelfRoot);

			next();

			lexRelativePathExpr();
		}
		else if (current() == '/')
		{
			createToken();

			confirm('/');

			commitToken(XPathExpressionTokenSpecies.Root);

			next();

			// A lone "/" is a complete expression, so the relative path is optional here, while
			// after "//" it is required.
			if (isUsable())
			{
				lexRelativePathExpr();
			}
		}
		else
		{
			lexRelativePathExpr();
		}
	}

	private void lexPITest()
	{
		throw (new UnsupportedOperationException(
				"'PITest' not yet implemented!"));
	}

	private void lexPredicate()
	{
		throw (new UnsupportedOperationException(
				"'Predicate' not yet implemented!"));
	}

	private void lexPredicateList()
	{
		while (current() == '[')
		{
			lexPredicate();
		}
	}

	private void lexQName()
	{
		createToken();

		// The name ends at whichever of '[' or '/' comes first; for "a[1]/b" it stops before '['
		// so lexPredicateList can see the predicate.
		if (getNext(new char[]{'[', '/'}, '\0') == '[')
		{
			complete('[');
		}
		else
		{
			complete('/');
		}

		commitToken(XPathExpressionTokenSpecies.QName);

		next();
	}

	private void lexRelativePathExpr()
	{
		do
		{
			lexStepExpr();

			// The loop continues only while a divider follows a step; for "a/b//c" it emits QName,
			// StepExprDivider, QName, DescendantOrSelfAbbrev, QName and then stops at the end of
			// input.
			if (isConfirmable("//"))
			{
				createToken();

				confirm("//");

				commitToken(
						XPathExpressionTokenSpecies.DescendantOrSelfAbbrev);

				next();
			}
			else if (current() == '/')
			{
				createToken();

				confirm('/');

				commitToken(XPathExpressionTokenSpecies.StepExprDivider);

				next();
			}
			else
			{
				break;
			}
		}
		while (true);
	}

	private void lexReverseAxis()
	{
		createToken();

		complete("::");

		next("::".length());

		commitToken(XPathExpressionTokenSpecies.ReverseAxis);

		next();
	}

	private void lexReverseStep()
	{
		if (!isConfirmable(".."))
		{
			lexReverseAxis();

			lexNodeTest();
		}
		else
		{
			lexAbbrevReverseStep();
		}
	}

	private void lexSchemaAttributeTest()
	{
		throw (new UnsupportedOperationException(
				"'SchemaAttributeTest' not yet implemented!"));
	}

	private void lexSchemaElementTest()
	{
		throw (new UnsupportedOperationException(
				"'SchemaElementTest' not yet implemented!"));
	}

	private void lexStepExpr()
	{
		// Digits, quotes, '$' and '(' can only start literals, variable references or
		// parenthesized expressions, so these go to lexFilterExpr.
		if (matches(
				ArrayUtilities.concat(DIGIT_SIGNS,
						ArrayUtilities.concat(STRING_LITERAL_IDENTIFIERS,
								VAR_REF_IDENTIFIER,
								PARENTHESIZED_EXPR_IDENTIFIER))))
		{
			lexFilterExpr();
		}
		else if (current() == CONTEXT_ITEM_EXPR_IDENTIFIER)
		{
			// A single '.' is the context item, which is a filter expression, while ".." is the
			// abbreviated parent step.
			if (isConfirmable(".."))
			{
				lexAxisStep();
			}
			else
			{
				lexFilterExpr();
			}
		}
		/* the combined index is -1 only if neither a forward nor a reverse axis matches */
		else if (current() == '@'
				|| (isConfirmable(FORWARD_AXES) & isConfirmable(REVERSE_AXES)) != -1)
		{
			lexAxisStep();
		}
		else if (getNext(new char[]{FUNCTION_CALL_PARENTHESIS,
				'/'},
				'\0') == FUNCTION_CALL_PARENTHESIS)
		{
			lexFilterExpr();
		}
		else
		{
			lexAxisStep();
		}
	}

	private void lexTextTest()
	{
		createToken();

		complete(FUNCTION_CALL_PARENTHESIS);

		next(2);

		confirm(')', Notifications.InvalidKindTestEnd,
				new CslAttribute[]{new CslAttribute("character", ')'),
						new CslAttribute("unexpectedCharacter", current())});

		commitToken(XPathExpressionTokenSpecies.TextTest);

		next();
	}

	private void lexWildcard()
	{
		if (current() == '*')
		{
			createToken();

			// For "*:local" the Wildcard token covers "*:" and the local part follows as an
			// NCName; a bare "*" is committed alone.
			if (lookAhead() == ':')
			{
				next();

				commitToken(XPathExpressionTokenSpecies.Wildcard);

				next();

				lexNCName();
			}
			else
			{
				commitToken(XPathExpressionTokenSpecies.Wildcard);

				next();
			}
		}
		else
		{
			// Handles "prefix:*": the prefix becomes an NCName ending before ':', and the
			// remaining ":*" must match exactly or InvalidWildcard is raised.
			createToken();

			complete(':');

			commitToken(XPathExpressionTokenSpecies.NCName);

			next();

			createToken();

			confirm(":*",
					Notifications.InvalidWildcard, new CslAttribute[0]);

			commitToken(XPathExpressionTokenSpecies.Wildcard);

			next();
		}
	}

	/* protected methods */

	@Override
	protected void lexStart()
			throws
				LineParserException
	{
		// Moves onto the first character; if there is nothing usable, no tokens are produced and
		// only the end check runs.
		next();

		if (isUsable())
		{
			lexPathExpr();
		}

		// The end marker '\0' must be reached, so trailing text that no rule consumed, such as
		// "a)", raises UnexpectedCharacter.
		if (current() != '\0')
		{
			throwException(Notifications.UnexpectedCharacter,
					new CslAttribute("unexpectedCharacter", current()));
		}
	}
}
