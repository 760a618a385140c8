/*
 * Splits CSL source into tokens: literal text mixed with "${...}" expressions, each holding either
 * one attribute name or a rule of the form condition "?" value ":" default. Every grammar rule in
 * the javadoc has a private lex method; they call one another recursively and all share the cursor
 * kept by AbstractLexer, read with current, lookAhead and next and advanced with nextUsable. A
 * token is opened with createToken and closed with commitToken and a CslTokenSpecies. lexStart,
 * the AbstractLexer hook, lexes the first text or expression and hands the rest to lexSourceCode,
 * which stops at '\0'.
 */
package org.lannorio.csl;

import org.lannorio.parser.multiline.deprecated.AbstractLexer;

@SuppressWarnings({"unused"})
public final class CslLexer extends AbstractLexer {

    // Escape character handed to getNext, complete and the commit calls for text and string
    // literals.
    public static final char ESCAPE = '\\';

    // Start characters of comparison operators; they are tested only after an attribute, so the
    // shared '!' never clashes with negation, which is tested at the start of a boolean
    // expression.
    private static final char[] COMPARSION_INDICATORS = new char[] { '<', '!', '=', '>' };

    private static final char EXPRESSION_BLOCK_END = '}';

    private static final char EXPRESSION_BLOCK_START = '{';

    private static final char EXPRESSION_INDICATOR = '$';

    // Only the first characters of false, null and true; the branches confirm the whole word and a
    // following non-letter, non-digit before treating it as a literal.
    private static final char FALSE_INDICATOR = 'f';

    private static final char NEGATION_INDICATOR = '!';

    private static final char NULL_INDICATOR = 'n';

    private static final char[] OPERATOR_INDICATORS = new char[] { '&', '|' };

    private static final char PARENTHESES_CLOSE = ')';

    private static final char PARENTHESES_OPEN = '(';

    private static final char RULE_SEPARATOR = '?';

    private static final char STRING_LITERAL_INDICATOR = '\'';

    private static final char TRUE_INDICATOR = 't';

    private static final char VALUE_CONCATENATOR_INDICATOR = '+';

    private static final char VALUE_SEPARATOR = ':';

    public static final char[] NUMBER_LITERAL_SIGNS = AbstractLexer.DIGIT_SIGNS;

    public static final char[] NUMBER_LITERAL_PREFIXES = AbstractLexer.NUMBER_PREFIXES;

    private static final String FALSE = "false";

    private static final String NULL = "null";

    private static final String TRUE = "true";

    public static final String _REGEX_ATTRIBUTE =
             "";

    public CslLexer(final String input) {

        super(input, false);
    }

    /**
     *
     * @reductionRule
     * [attribute]
     */
    private void lexAttribute() {

        // An attribute must start with a letter and then takes letters and digits: for "age2>" the
        // look-ahead loop stops on '2' because '>' is neither, the token is committed there and
        // nextUsable moves on.
        createToken();

        if (Character.isLetter(current())) {

            while (Character.isLetterOrDigit(lookAhead())) {
                next();
            }

            commitToken(CslTokenSpecies.Attribute);
            nextUsable();
        } else {
            throwException("Invalid attribute: Unexpected start sign '" + current() + "'!");
        }
    }

    /**
     *
     * @reductionRule
     * [boolean expression] ::= [negation] | [parentheses] | [attribute] | [boolean]
     */
    private void lexBooleanExpression() {

        // Set only when an attribute was read, because only an attribute may be followed by a
        // comparison; after a literal as in "true == x" the comparator is not lexed and the
        // enclosing rule or parentheses check then fails on '='.
        boolean tempComparisonPossible = false;

        switch (current()) {

            case NEGATION_INDICATOR:
                lexNegation();
                break;

            case PARENTHESES_OPEN:
                lexParentheses();
                break;

            // 'f' may start the literal or an attribute; "false)" gives a literal because the
            // character after the word is not a letter or digit, while "falsey" is lexed as an
            // attribute.
            case FALSE_INDICATOR:
                if (isConfirmable(FALSE) && !Character.isLetterOrDigit(lookAhead(FALSE.length()))) {
                    lexBooleanLiteral();
                } else {
                    lexAttribute();
                    tempComparisonPossible = true;
                }
                break;

            case TRUE_INDICATOR:
                if (isConfirmable(TRUE) && !Character.isLetterOrDigit(lookAhead(TRUE.length()))) {
                    lexBooleanLiteral();
                } else {
                    lexAttribute();
                    tempComparisonPossible = true;
                }
                break;

            default:
                if (Character.isLetter(current())) {
                    lexAttribute();
                    tempComparisonPossible = true;
                } else {
                    throwException("Invalid boolean expression: Unexpected sign '" + current() + "'!");
                }

                break;
        }

        if ((tempComparisonPossible == true) && matches(COMPARSION_INDICATORS)) {
            lexComparsion();
        }

        // lexOperator recurses into lexBooleanExpression, so "a && b || c" is consumed as one
        // chain of tokens a, &&, b, ||, c with no grouping at this stage.
        if (matches(OPERATOR_INDICATORS)) {
            lexOperator();
        }
    }

    /**
     *
     * @reductionRule
     * [boolean] ::= false | true
     */
    private void lexBooleanLiteral() {

        createToken();

        switch (current()) {

            case FALSE_INDICATOR:
                confirm(FALSE, "Invalid boolean literal!");
                commitToken(CslTokenSpecies.BooleanLiteral);
                break;

            case TRUE_INDICATOR:
                confirm(TRUE, "Invalid boolean literal!");
                commitToken(CslTokenSpecies.BooleanLiteral);
                break;

            default:
                throwException("Invalid boolean literal: Unexpected sign '" + current() + "'!");
                break;
        }

        // next() moves past the word and a letter or digit there is rejected; otherwise, when that
        // character is not usable, nextUsable advances further before returning to the caller.
        if (Character.isLetterOrDigit(next())) {
            throwException("Invalid boolean literal: Unexpected sign '" + current() + "'!");
        } else if (isUsable() == false) {
            nextUsable();
        }
    }

    /**
     *
     * @reductionRule
     * [comparsion] ::= "<" | "<=" | "!=" | "==" | ">=" | ">"
     */
    private void lexComparsion() {

        // Takes one of '<', '>', '=', '!' and swallows a following '=', so "<=" yields one
        // two-character comparator and "< 5" a one-character one.
        createToken();

        switch (current()) {

            case '!':
            case '<':
            case '=':
            case '>':
                if (lookAhead() == '=') {
                    next();
                }

                break;

            default:
                throwException("Invalid comparsion: Unexpected sign '" + current() + "'!");
                break;
        }

        commitToken(CslTokenSpecies.Comparator);
        nextUsable();

        // Right-hand operand: a quote starts a string literal, the f/n/t words are split from
        // attributes as in lexBooleanExpression, other letters start an attribute and anything
        // else must be a number, so "age >= 18" reaches lexNumberLiteral at '1'.
        switch (current()) {

            case STRING_LITERAL_INDICATOR:
                lexStringLiteral();
                break;

            case FALSE_INDICATOR:
                if (isConfirmable(FALSE) && !Character.isLetterOrDigit(lookAhead(FALSE.length()))) {
                    lexBooleanLiteral();
                } else {
                    lexAttribute();
                }
                break;

            case NULL_INDICATOR:
                if (isConfirmable(NULL) && !Character.isLetterOrDigit(lookAhead(NULL.length()))) {
                    lexNullLiteral();
                } else {
                    lexAttribute();
                }
                break;

            case TRUE_INDICATOR:
                if (isConfirmable(TRUE) && !Character.isLetterOrDigit(lookAhead(TRUE.length()))) {
                    lexBooleanLiteral();
                } else {
                    lexAttribute();
                }
                break;

            default:
                if (Character.isLetter(current())) {
                    lexAttribute();
                } else {
                    lexNumberLiteral();
                }

                break;
        }
    }

    /**
     *
     * @reductionRule
     * [conditional value] ::= [attribute] | [string literal]
     */
    private void lexConditionalValue() {

        if (Character.isLetterOrDigit(current())) {
            lexAttribute();
        } else if (current() == STRING_LITERAL_INDICATOR) {
            lexStringLiteral();
        } else {
            throwException("Invalid conditional value: Unexpected sign '" + current() + "'!");
        }

        // A '+' after the value lexes another value, which may itself be followed by '+', so
        // "first + ' ' + last" becomes three values joined by two ValueConcatenator tokens.
        if (current() == VALUE_CONCATENATOR_INDICATOR) {
            lexConditionalValueConcatenation();
        }
    }

    /**
     *
     * @reductionRule
     * [conditional value concatenation] ::= [conditional value] "+" [conditional value]
     */
    private void lexConditionalValueConcatenation() {

        // Reached only from lexConditionalValue on a '+', which is committed alone as
        // ValueConcatenator before the next value is lexed.
        createToken();

        if (current() != VALUE_CONCATENATOR_INDICATOR) {
            throwException("Invalid conditional value concatenation: Missing value concatenator indicator '"
                    + VALUE_CONCATENATOR_INDICATOR +
                    "' - unexpected sign '" +
                    current() +
                    "'!");
        } else {
            commitToken(CslTokenSpecies.ValueConcatenator);
            nextUsable();
            lexConditionalValue();
        }
    }

    /**
     *
     * @reductionRule
     * [default value] ::= [attribute] | [string literal]
     */
    private void lexDefaultValue() {

        // Same choices as lexConditionalValue, but its errors name the default value that follows
        // ':'.
        if (Character.isLetterOrDigit(current())) {
            lexAttribute();
        } else if (current() == STRING_LITERAL_INDICATOR) {
            lexStringLiteral();
        } else {
            throwException("Invalid default value: Unexpected sign '" + current() + "'!");
        }

        if (current() == VALUE_CONCATENATOR_INDICATOR) {
            lexDefaultValueConcatenation();
        }
    }

    /**
     *
     * @reductionRule
     * [default value concatenation] ::= [default value] "+" [default value]
     */
    private void lexDefaultValueConcatenation() {

        createToken();

        if (current() != VALUE_CONCATENATOR_INDICATOR) {
            throwException("Invalid default value concatenation: Missing value concatenator indicator '"
                    + VALUE_CONCATENATOR_INDICATOR +
                    "' - unexpected sign '" +
                    current() +
                    "'!");
        } else {
            commitToken(CslTokenSpecies.ValueConcatenator);
            nextUsable();
            lexDefaultValue();
        }
    }

    /**
     *
     * @reductionRule
     * [expression] ::= "${" ([rule] | [attribute]) "}"
     */
    private void lexExpression() {

        // An expression must begin with "${", committed as one ExpressionStart token; getNext then
        // looks ahead for whichever of '}' and '?' comes first, choosing a bare attribute such as
        // "${name}" or a rule such as "${a ? b : c}".
        createToken();

        if (current() != EXPRESSION_INDICATOR) {
            throwException("Invalid expression: Missing expression indicator '" +
                           EXPRESSION_INDICATOR +
                           "' - unexpected sign '" +
                           current() +
                           "'!");
        } else if (next() != EXPRESSION_BLOCK_START) {
            throwException("Invalid expression: Missing expression block start '" +
                           EXPRESSION_BLOCK_START +
                           "' - unexpected sign '" +
                           current() +
                           "'!");
        } else {
            commitToken(CslTokenSpecies.ExpressionStart);
            nextUsable();

            switch (getNext(new char[] { EXPRESSION_BLOCK_END, RULE_SEPARATOR }, ESCAPE)) {

                case EXPRESSION_BLOCK_END:
                    lexAttribute();
                    break;

                case RULE_SEPARATOR:
                    lexRule();
                    break;
            }

            // Whichever path ran must leave current on '}'; it is committed as ExpressionEnd and
            // plain next() is used rather than nextUsable, so the cursor moves by one sign and the
            // following text starts right after the '}'.
            if (current() != EXPRESSION_BLOCK_END) {
                throwException("Invalid expression: Missing expression block end '" +
                               EXPRESSION_BLOCK_END +
                               "' - unexpected sign '" +
                               current() +
                               "'!");
            } else {
                createToken();
                commitToken(CslTokenSpecies.ExpressionEnd);
                next();
            }
        }
    }

    /**
     *
     * @reductionRule
     * [negation] ::= "!" [boolean expression]
     */
    private void lexNegation() {

        // The '!' is committed as Negation and a full boolean expression follows, so "!!a" gives
        // two Negation tokens before the attribute.
        if (current() != '!') {
            throwException("Invalid negation: Missing negation indicator '" +
                           NEGATION_INDICATOR +
                           "' - unexpected sign '" +
                           current() +
                           "'!");
        } else {
            createToken();
            commitToken(CslTokenSpecies.Negation);
            nextUsable();
            lexBooleanExpression();
        }
    }

    /**
     *
     * @reductionRule
     * [null] ::= null
     */
    private void lexNullLiteral() {

        // Reached only from lexComparsion: null is allowed as a compared value but not as a
        // standalone condition.
        createToken();

        if (current() != NULL_INDICATOR) {
            throwException("Invalid null literal: Unexpected sign '" + current() + "'!");
        } else {
            confirm(NULL, "Invalid null literal!");
            commitToken(CslTokenSpecies.NullLiteral);

            if (Character.isLetterOrDigit(next())) {
                throwException("Invalid null literal: Unexpected sign '" + current() + "'!");
            } else if (isUsable() == false) {
                nextUsable();
            }
        }
    }

    /**
     *
     * @reductionRule
     * [numberLiteral]
     */
    private void lexNumberLiteral() {

        // An optional character from NUMBER_LITERAL_PREFIXES is taken first; the literal then
        // needs a character from NUMBER_LITERAL_SIGNS and continues while Character.isDigit holds,
        // so in "3.5" the token ends at '3' and '.' is left for the caller.
        createToken();

        if (this.matches(NUMBER_LITERAL_PREFIXES)) {
            next();
        }

        if (this.matches(NUMBER_LITERAL_SIGNS)) {

            while (Character.isDigit(lookAhead())) {
                next();
            }

            commitToken(CslTokenSpecies.NumberLiteral);
            nextUsable();
        } else {
            throwException("Invalid number literal: Unexpected sign '" + current() + "'!");
        }
    }

    /**
     *
     * @reductionRule
     * [operator] ::= "&&" | "||"
     */
    private void lexOperator() {

        // Operators are doubled characters: the first '&' or '|' is remembered and the next must
        // equal it, so "&&" and "||" pass while "&|" or "& b" throw; the right operand is lexed at
        // once.
        createToken();

        if (matches(OPERATOR_INDICATORS) == false) {
            throwException("Invalid operator: Unexpected sign '" +
                           current() +
                           "'!");
        } else {
            char tempOperatorIndicator = current();
            next();

            if (current() != tempOperatorIndicator) {
                throwException("Invalid operator: Missing oprator indicator '" +
                                tempOperatorIndicator +
                                "' - unexpected sign '" +
                                current() +
                                "'!");
            } else {
                commitToken(CslTokenSpecies.Operator);
                nextUsable();
                lexBooleanExpression();
            }
        }
    }

    /**
     *
     * @reductionRule
     * [parentheses] ::= "(" [boolean expression] ")"
     */
    private void lexParentheses() {

        if (current() != PARENTHESES_OPEN) {
            throwException("Invalid parentheses: Missing parentheses open '" +
                           PARENTHESES_OPEN +
                           "' - unexpected sign '" +
                           current() +
                           "'!");
        } else {
            createToken();
            commitToken(CslTokenSpecies.ParenthesesOpen);
            nextUsable();
            // The inner expression already consumes its own comparisons and operators, so for "(a
            // || b) && c" current is ')' here and the "&& c" part is taken by the
            // lexBooleanExpression that called this method.
            lexBooleanExpression();

            if (current() != PARENTHESES_CLOSE) {
                throwException("Invalid parentheses: Missing parentheses close '" +
                               PARENTHESES_CLOSE +
                               "' - unexpected sign '" +
                               current() +
                               "'!");
            } else {
                createToken();
                commitToken(CslTokenSpecies.ParenthesesClose);
                nextUsable();
            }
        }
    }

    /**
     *
     * @reductionRule
     * [rule] ::= [boolean expression] "?" [conditional value] ":" [default value]
     */
    private void lexRule() {

        // The order is fixed: condition, '?', value, ':', default. For "${age >= 18 ? 'adult' :
        // 'minor'}" the tokens are ExpressionStart, Attribute, Comparator, NumberLiteral,
        // RuleSeparartor, StringLiteral, ValueSeparator, StringLiteral, ExpressionEnd.
        lexBooleanExpression();

        if (current() != RULE_SEPARATOR) {
            throwException("Invalid rule: Missing rule separator '" +
                           RULE_SEPARATOR +
                           "' - unexpected sign '" +
                           current() +
                           "'!");
        } else {
            createToken();
            commitToken(CslTokenSpecies.RuleSeparartor);
            nextUsable();
            lexConditionalValue();

            if (current() != VALUE_SEPARATOR) {
                throwException("Invalid rule: Missing value separator '" +
                               VALUE_SEPARATOR +
                               "' - unexpected sign '" +
                               current() +
                               "'!");
            } else {
                createToken();
                commitToken(CslTokenSpecies.ValueSeparator);
                nextUsable();
                lexDefaultValue();
            }
        }
    }

    /**
     *
     * @reductionRule
     * [source code] ::= {[expression] | [text]} <<EOF>>
     */
    private void lexSourceCode() {

        // Alternates between expressions, which start at '$', and text for everything else, until
        // current() is '\0'; the loop relies on each lex call moving the cursor forward.
        while (true) {

            if (current() == '\0') {
                return;
            }

            switch (current()) {

                case EXPRESSION_INDICATOR:
                    lexExpression();
                    break;

                default:
                    lexText();
                    break;
            }
        }
    }

    /**
     *
     *@reductionRule
     * [source code]
     */
    @Override
    protected void lexStart() {

        // Moves to the first usable character; '\0' there means the input has no content and is
        // rejected, otherwise the first text or expression is lexed and lexSourceCode handles the
        // rest.
        nextUsable();

        switch (current()) {

            case '\0':
                throwException("The CSL source code has no content!");
                // falls through

            default:
                lexText();
                break;

            case EXPRESSION_INDICATOR:
                lexExpression();
                break;
        }

        lexSourceCode();
    }

    /**
     *
     * @reductionRule
     * [string literal] ::= "'"{.}*"'" - all but the string literal indicator
     */
    private void lexStringLiteral() {

        // Two shapes: for "''" an empty StringLiteral is committed at once; otherwise the token is
        // opened after the opening quote and complete scans to the closing quote, so "'ab'" gives
        // a token holding ab. Either way current must then sit on the closing quote.
        if (current() != STRING_LITERAL_INDICATOR) {
            throwException("Invalid string literal: Missing string literal indicator '" +
                    STRING_LITERAL_INDICATOR +
                    "' - unexpected sign '" +
                    current() +
                    "'!");
        } else {
            if (lookAhead() == STRING_LITERAL_INDICATOR) {
                createToken();
                commitEmptyToken(CslTokenSpecies.StringLiteral, ESCAPE);
                next();
            } else {
                next();
                createToken();
                complete(STRING_LITERAL_INDICATOR, ESCAPE);
                commitToken(CslTokenSpecies.StringLiteral, ESCAPE);
                next();
            }

            if (current() != STRING_LITERAL_INDICATOR) {
                throwException("Invalid string literal: Missing string literal indicator '" +
                        STRING_LITERAL_INDICATOR +
                        "' - unexpected sign '" +
                        current() +
                        "'!");
            }

            nextUsable();
        }
    }

    /**
     *
     * @reductionRule
     * [text] ::= {.}* - all but the expression indicator "$"
     */
    private void lexText() {

        // complete is bounded by '$' and ESCAPE, so a text token stops where an expression starts
        // and lexSourceCode then dispatches the '$' to lexExpression.
        createToken();
        complete(EXPRESSION_INDICATOR, ESCAPE);
        commitToken(CslTokenSpecies.Text, ESCAPE);
        next();
    }
}
