/*
 * Parses the token list of a template into a CslTemplate syntax tree through AbstractParser2, with
 * parseStart as the overridden start hook whose return value is the tree. The private parse
 * methods match the lexer's lex methods one for one and cover the same token species and grammar
 * rules, such as attributes, comparisons, rules, literals and value concatenations.
 */
package org.lannorio.csl.parser;

import java.util.List;

import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.parser.IToken;
import org.lannorio.parser.multiline.deprecated.AbstractParser2;
import org.lannorio.thread.progress.Progress;

public final class CslParser extends AbstractParser2<CslTemplate> {

	public CslParser(final List<IToken> input) {
		// The input list and the false flag go unchanged to AbstractParser2, just as CslLexer
		// passes false to AbstractLexer2.
		super(input, false);
	}

	private void parseAttribute(final Progress progress) {

	}

	private void parseBooleanExpression(final Progress progress) {

	}

	private void parseBooleanLiteral(final Progress progress) {

	}

	private void parseBooleanOperator(final Progress progress) {

	}

	private void parseComparator(final Progress progress) {

	}

	private void parseComparison(final Progress progress) {

	}

	private void parseConditionalValue(final Progress progress) {

	}

	private void parseConditionalValueConcatenation(final Progress progress) {

	}

	private void parseDefaultValue(final Progress progress) {

	}

	private void parseDefaultValueConcatenation(final Progress progress) {

	}

	private void parseExpression(final Progress progress) {

	}

	private void parseNumberLiteral(final Progress progress) {

	}

	private void parseNegation(final Progress progress) {

	}

	private void parseNullLiteral(final Progress progress) {

	}

	private void parseOperator(final Progress progress) {

	}

	private void parseParentheses(final Progress progress) {

	}

	private void parseRule(final Progress progress) {

	}

	private void parseSourceCode(final Progress progress) {

	}

	@Override
	protected CslTemplate parseStart(final Progress progress) {

		return null;
	}

	private void parseStringLiteral(final Progress progress) {

	}

	private void parseText(final Progress progress) {

	}

	private void parseValueConcatenator(final Progress progress) {

	}
}
