/*
 * Splits template source into runs of text and expressions that begin with "${". lexStart checks
 * that there is usable input and then calls lexSourceCode. At a "${" marker, lexSourceCode lets
 * lexExpression step over the marker; otherwise lexText consumes characters up to the next marker
 * or the NUL end char. lexSourceCode then calls itself again while usable input remains. For
 * "ab${x}", the text step takes "ab", the expression step skips "${", and a second text step takes
 * "x}".
 */
package org.lannorio.csl.parser;

import org.lannorio.parser.multiline.deprecated.AbstractLexer2;
import org.lannorio.string.charactercluster.CharacterCluster;
import org.lannorio.thread.progress.Progress;

public final class CslLexer extends AbstractLexer2 {

	/**
	 * These are the spaces, tabs and NUL chars handed to isUsable, so input made only of them
	 * starts no lexing.
	 */
	private static final CharacterCluster UNUSABLE_CHARS = SPACE_CHARS.concat(new char[] {'\t', '\0'});
	private static final String EXPRESSION_START = "${";

	public CslLexer(final String input) {
		super(input, false);
	}

	private boolean isExpression() {

		return matches(EXPRESSION_START);
	}

	private void lexAttribute(final Progress progress) {

	}

	private void lexBooleanExpression(final Progress progress) {

	}

	private void lexBooleanLiteral(final Progress progress) {

	}

	private void lexBooleanOperator(final Progress progress) {

	}

	private void lexComparator(final Progress progress) {

	}

	private void lexComparison(final Progress progress) {

	}

	private void lexConditionalValue(final Progress progress) {

	}

	private void lexConditionalValueConcatenation(final Progress progress) {

	}

	private void lexDefaultValue(final Progress progress) {

	}

	private void lexDefaultValueConcatenation(final Progress progress) {

	}

	private void lexExpression(final Progress progress) {

		// Advances past exactly the two chars of EXPRESSION_START.
		next(2);
	}

	private void lexNumberLiteral(final Progress progress) {

	}

	private void lexNegation(final Progress progress) {

	}

	private void lexNullLiteral(final Progress progress) {

	}

	private void lexOperator(final Progress progress) {

	}

	private void lexParentheses(final Progress progress) {

	}

	private void lexRule(final Progress progress) {

	}

	private void lexSourceCode(final Progress progress) {

		if (isExpression()) {
			lexExpression(progress);
		} else {
			lexText(progress);
		}

		// If there is still usable input left, continue lexing the remaining source code.
		if (isUsable(UNUSABLE_CHARS)) {
			// Each text run or expression marker adds one level of recursion.
			lexSourceCode(progress);
		}
	}

	@Override
	protected void lexStart(final Progress progress) {

		if (isUsable(UNUSABLE_CHARS)) {
			lexSourceCode(progress);
		}
	}

	private void lexStringLiteral(final Progress progress) {

	}

	private void lexText(final Progress progress) {

		// Consume text, spaces included, up to the next expression marker or the end of the input.
		while ((current() != '\0') && !isExpression()) {
			next(1);
		}
	}

	private void lexValueConcatenator(final Progress progress) {

	}
}
