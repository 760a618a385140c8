package org.lannorio.csl;

import java.util.List;

import org.lannorio.csl.syntaxtree.AttributeNode;
import org.lannorio.csl.syntaxtree.BooleanLiteralNode;
import org.lannorio.csl.syntaxtree.ComparsionNode;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.csl.syntaxtree.IBooleanExpressionNode;
import org.lannorio.csl.syntaxtree.ITextNode;
import org.lannorio.csl.syntaxtree.NegationNode;
import org.lannorio.csl.syntaxtree.NullLiteralNode;
import org.lannorio.csl.syntaxtree.NumberLiteralNode;
import org.lannorio.csl.syntaxtree.OperatorNode;
import org.lannorio.csl.syntaxtree.ParenthesesNode;
import org.lannorio.csl.syntaxtree.RuleNode;
import org.lannorio.csl.syntaxtree.StringLiteralNode;
import org.lannorio.csl.syntaxtree.TextNode;
import org.lannorio.csl.syntaxtree.ValueConcatenationNode;
import org.lannorio.parser.IToken;
import org.lannorio.parser.multiline.deprecated.AbstractParser;
import org.lannorio.string.StringUtilities;

/**
 * Parser for CSL source code.
 *
 * <p>The syntax is defined as follows:</p>
 * <table>
 * <tr><th>Rule</th><th>SYNTAX</th></tr>
 * <tr><td>boolean-expression</td><td>{@code (ATTRIBUTE | COMPARISON | BOOLEAN_LITERAL | '(' boolean-expression ')' | NEGATION boolean-expression) [OPERATOR boolean-expression]}</td></tr>
 * <tr><td>expression</td><td>{@code '[[[' (ATTRIBUTE | rule) ']]]'}</td></tr>
 * <tr><td>rule</td><td>{@code boolean-expression RULE_SEPARATOR conditional-value VALUE_SEPARATOR default-value}</td></tr>
 * <tr><td>conditional-value</td><td>{@code (ATTRIBUTE | STRING_LITERAL) [VALUE_CONCATENATOR conditional-value]}</td></tr>
 * <tr><td>default-value</td><td>{@code (ATTRIBUTE | STRING_LITERAL) [VALUE_CONCATENATOR default-value]}</td></tr>
 * </table>
 */
public final class CslParser extends AbstractParser<CslTemplate>
{
    // +-----------------------------------------------------------------------
    // | Fields
    // +-----------------------------------------------------------------------

    private String templateId;

    // +-----------------------------------------------------------------------
    // | Constructor
    // +-----------------------------------------------------------------------

    /**
     * Creates a new instance of {@code CslParser}.
     * 
     * @param templateId    The template id.
     * @param input         Input list of tokens.
     * @throws IllegalArgumentException
     */
    public CslParser(String templateId, List<IToken> input)
    {
        // Java requires the super call first, so the id check runs after the token list has
        // already been handed to the base parser.
        super(input, false);
        
        // A null or content-less id is rejected before any parsing. The id is only used to name
        // the CslTemplate built in parseStart.
        if (!StringUtilities.hasContent(templateId))
            throw new IllegalArgumentException("templateId");

        this.templateId = templateId;
    }

    // +-----------------------------------------------------------------------
    // | Private methods
    // +-----------------------------------------------------------------------

    /**
     * Parse an attribute.
     *
     * <p><b>SYNTAX:</b></p>
     * <p>{@code ATTRIBUTE}</p>
     *
     * @return Parsed {@code AttributeNode} tree.
     * @throws org.lannorio.parser.exceptions.ParserException
     */
    private AttributeNode parseAttribute()
    {
        // Initialised to null only to satisfy definite assignment, because the compiler cannot see
        // that throwException never returns. Callers thus never receive null from this or the
        // sibling parse methods.
        AttributeNode result = null;

        if (current().getSpecies() != CslTokenSpecies.Attribute)
        {
            throwException("Invalid attribute: Missing attribute '" + CslTokenSpecies.Attribute.name() + "' - unexpected token '" + current().getSpecies().name() + "'!");

            // -----------------------------------------------------------------------
            // | NOTE:
            // | Exception will be thrown, this code will never be reached!
            // -----------------------------------------------------------------------
        }
        else
        {
            // Every parse method follows the same rule: it consumes exactly its own tokens and
            // leaves current() on the first token after them, which the caller inspects next.
            result = new AttributeNode(current());
            next();
        }

        return result;
    }

    /**
     * Parse a boolean expression.
     * 
     * <p><b>SYNTAX:</b></p>
     * <p>{@code (ATTRIBUTE|comparison|BOOLEAN_LITERAL|negation|parentheses) [OPERATOR boolean-expression]}</p>
     * 
     * @return Parsed {@code IBooleanExpressionNode} tree.
     * @throws org.lannorio.parser.exceptions.ParserException
     */
    private IBooleanExpressionNode parseBooleanExpression()
    {
        // One primary operand is read, then at most one operator, whose own call recurses for
        // everything after it. Chains therefore bind to the right with no precedence between
        // operators: A op1 B op2 C becomes op1(A, op2(B, C)).
        IBooleanExpressionNode result = null;

        // -----------------------------------------------------------------------
        // | Container
        // -----------------------------------------------------------------------

        switch ((CslTokenSpecies)current().getSpecies())
        {
            // One token of look-ahead decides here. An attribute directly followed by a comparator
            // starts a comparison; anything else leaves it as a bare attribute operand.
            case Attribute:

                // -----------------------------------------------------------------------
                // | [ATTRIBUTE]
                // -----------------------------------------------------------------------

                switch ((CslTokenSpecies)lookAhead().getSpecies())
                {
                    case Comparator:

                        // -----------------------------------------------------------------------
                        // | [ATTRIBUTE] COMPARATOR
                        // -----------------------------------------------------------------------

                        result = parseComparsion();
                        break;

                    default:

                        // -----------------------------------------------------------------------
                        // | [ATTRIBUTE] **
                        // -----------------------------------------------------------------------

                        result = parseAttribute();
                        break;
                }
                break;

            case BooleanLiteral:

                // -----------------------------------------------------------------------
                // | [BOOLEAN_LITERAL]
                // -----------------------------------------------------------------------

                result = parseBooleanLiteral();
                break;

            // parseNegation takes a whole boolean expression, trailing operators included, so !A
            // op B negates all of A op B. The operator check below then finds no operator left.
            case Negation:
                
                // -----------------------------------------------------------------------
                // | [NEGATION] **
                // -----------------------------------------------------------------------

                result = parseNegation();
                break;

            // Parentheses are the only way to group to the left: (A op1 B) op2 C becomes op2((A
            // op1 B), C).
            case ParenthesesOpen:

                // -----------------------------------------------------------------------
                // | [PARENTHESES_OPEN] **
                // -----------------------------------------------------------------------

                result = parseParentheses();
                break;

            // Comparators, null, number and string literals, and stray operators cannot start a
            // boolean expression.
            default:
                throwException("Invalid boolean expression: Unexpected token '" + current().getSpecies().name() + "'!");

                // -----------------------------------------------------------------------
                // | NOTE:
                // | Exception will be thrown, this code will never be reached!
                // -----------------------------------------------------------------------

                break;
        }

        // -----------------------------------------------------------------------
        // | [**] OPERATOR
        // -----------------------------------------------------------------------

        if (current().getSpecies() == CslTokenSpecies.Operator)
        {
            // parseOperator has already consumed the operator token and added the right-hand
            // expression as the node's child 0.
            OperatorNode tempOperatorNode = parseOperator();
            // The left operand parsed above therefore lands at index 1, and moveChild(0, 1)
            // rearranges the pair. Removing the move would silently change the child order without
            // any error.
            tempOperatorNode.addChild(result);
            tempOperatorNode.moveChild(0, 1);

            result = tempOperatorNode;
        }

        return result;
    }

    /**
     * Parse a boolean literal.
     * 
     * <p><b>SYNTAX:</b></p>
     * <p>{@code BOOLEAN_LITERAL}</p>
     * 
     * @return Parsed {@code BooleanLiteralNode} tree.
     * @throws org.lannorio.parser.exceptions.ParserException
     */
    private BooleanLiteralNode parseBooleanLiteral()
    {
        BooleanLiteralNode result = null;

        if (current().getSpecies() != CslTokenSpecies.BooleanLiteral)
        {
            throwException("Invalid boolean literal: Missing boolean literal '" + CslTokenSpecies.BooleanLiteral.name() + "' - unexpected token '" + current().getSpecies().name() + "'!");

            // -----------------------------------------------------------------------
            // | NOTE:
            // | Exception will be thrown, this code will never be reached!
            // -----------------------------------------------------------------------
        }
        else
        {
            result = new BooleanLiteralNode(current());
            next();
        }

        return result;
    }

    /**
     * Parse a comparison.
     * 
     * <p><b>SYNTAX:</b></p>
     * <p>{@code ATTRIBUTE COMPARATOR (BOOLEAN_LITERAL|NULL_LITERAL|NUMBER_LITERAL|STRING_LITERAL|ATTRIBUTE)}</p>
     * 
     * @return Parsed {@code ComparsionNode} tree.
     * @throws org.lannorio.parser.exceptions.ParserException
     */
    private ComparsionNode parseComparsion()
    {
        // The result is built from the comparator token, with the left attribute as its first
        // child and the right operand as its second.
        ComparsionNode result = null;

        if (current().getSpecies() != CslTokenSpecies.Attribute)
        {
            throwException("Invalid comparsion: Missing attribute '" + CslTokenSpecies.Attribute.name() + "' - unexpected token '" + current().getSpecies().name() + "'!");

            // -----------------------------------------------------------------------
            // | NOTE:
            // | Exception will be thrown, this code will never be reached!
            // -----------------------------------------------------------------------
        }
        else
        {
            AttributeNode tempAttributeNode = parseAttribute();

            if (current().getSpecies() != CslTokenSpecies.Comparator)
            {
                throwException("Invalid comparsion: Missing comparator '" + CslTokenSpecies.Comparator.name() + "' - unexpected token '" + current().getSpecies().name() + "'!");

                // -----------------------------------------------------------------------
                // | NOTE:
                // | Exception will be thrown, this code will never be reached!
                // -----------------------------------------------------------------------

            }
            else
            {
                result = new ComparsionNode(current());
                result.addChild(tempAttributeNode);

                // next() steps past the comparator, and the species of the token it returns picks
                // the parser for the right operand. That parser re-checks current() itself.
                switch ((CslTokenSpecies)next().getSpecies())
                {
                    case Attribute:
                        result.addChild(parseAttribute());
                        break;

                    case BooleanLiteral:
                        result.addChild(parseBooleanLiteral());
                        break;

                    case NullLiteral:
                        result.addChild(parseNullLiteral());
                        break;

                    case NumberLiteral:
                        result.addChild(parseNumberLiteral());
                        break;

                    case StringLiteral:
                        result.addChild(parseStringLiteral());
                        break;

                    // Only a single literal or attribute may follow a comparator, so a negated or
                    // parenthesised right side ends up here.
                    default:
                        throwException("Invalid comparsion: Unexpected token '" + current().getSpecies().name() + "'!");

                        // -----------------------------------------------------------------------
                        // | NOTE:
                        // | Exception will be thrown, this code will never be reached!
                        // -----------------------------------------------------------------------

                        break;
                }
            }
        }

        return result;
    }

    /**
     * Parse a conditional value.
     * 
     * <p><b>SYNTAX:</b></p>
     * <p>{@code (ATTRIBUTE|STRING_LITERAL) [VALUE_CONCATENATOR conditional-value]}</p>
     * 
     * @return Parsed {@code ITextNode} tree.
     * @throws org.lannorio.parser.exceptions.ParserException
     */
    private ITextNode parseConditionalValue()
    {
        // This has the same right-recursive shape as boolean expressions: parts a, b, c joined by
        // two concatenators become concat(a, concat(b, c)). Only attributes and string literals
        // may be parts.
        ITextNode result = null;

        switch ((CslTokenSpecies)current().getSpecies())
        {
            case Attribute:

                // -----------------------------------------------------------------------
                // | [ATTRIBUTE]
                // -----------------------------------------------------------------------

                result = parseAttribute();
                break;

            case StringLiteral:

                // -----------------------------------------------------------------------
                // | [STRING_LITERAL]
                // -----------------------------------------------------------------------

                result = parseStringLiteral();
                break;

            default:
                throwException("Invalid conditional value: Unexpected token '" + current().getSpecies().name() + "'!");

                // -----------------------------------------------------------------------
                // | NOTE:
                // | Exception will be thrown, this code will never be reached!
                // -----------------------------------------------------------------------

                break;
        }

        // -----------------------------------------------------------------------
        // | [**] VALUE_CONCATENATOR
        // -----------------------------------------------------------------------

        if (current().getSpecies() == CslTokenSpecies.ValueConcatenator)
        {
            // As with operators, the concatenation node already holds its right-hand value as
            // child 0. The left value is appended and moveChild(0, 1) rearranges the pair.
            ValueConcatenationNode tempValueConcatenationNode = parseConditionalValueConcatenation();
            tempValueConcatenationNode.addChild(result);
            tempValueConcatenationNode.moveChild(0, 1);

            result = tempValueConcatenationNode;
        }

        return result;
    }

    /**
     * Parse a conditional value concatenation.
     * 
     * <p><b>SYNTAX:</b></p>
     * <p>{@code VALUE_CONCATENATOR conditional-value}</p>
     * 
     * @return Parsed {@code ValueConcatenationNode} tree
     * @throws org.lannorio.parser.exceptions.ParserException
     */
    private ValueConcatenationNode parseConditionalValueConcatenation()
    {
        ValueConcatenationNode result = null;

        if (current().getSpecies() != CslTokenSpecies.ValueConcatenator)
        {
            throwException("Invalid conditional value concatenation: Missing value concatenator '" + CslTokenSpecies.ValueConcatenator.name() + "' - unexpected token '" + current().getSpecies().name() + "'!");

            // -----------------------------------------------------------------------
            // | NOTE:
            // | Exception will be thrown, this code will never be reached!
            // -----------------------------------------------------------------------
        }
        else
        {
            result = new ValueConcatenationNode(current());
            next();
            // The recursive call swallows the rest of the chain, so this node's single child is
            // everything after the concatenator.
            result.addChild(parseConditionalValue());
        }

        return result;
    }

    /**
     * Parse a default value.
     * 
     * <p><b>SYNTAX:</b></p>
     * <p>{@code (ATTRIBUTE|STRING_LITERAL) [VALUE_CONCATENATOR default-value]}</p>
     * 
     * @return Parsed {@code ITextNode} tree.
     * @throws org.lannorio.parser.exceptions.ParserException
     */
    private ITextNode parseDefaultValue()
    {
        // This accepts exactly the same tokens as parseConditionalValue; only the error texts and
        // the recursion target differ.
        ITextNode result = null;

        switch ((CslTokenSpecies)current().getSpecies())
        {
            case Attribute:

                // -----------------------------------------------------------------------
                // | [ATTRIBUTE]
                // -----------------------------------------------------------------------

                result = parseAttribute();
                break;

            case StringLiteral:

                // -----------------------------------------------------------------------
                // | [STRING_LITERAL]
                // -----------------------------------------------------------------------

                result = parseStringLiteral();
                break;

            default:
                throwException("Invalid default value: Unexpected token '" + current().getSpecies().name() + "'!");

                // -----------------------------------------------------------------------
                // | NOTE:
                // | Exception will be thrown, this code will never be reached!
                // -----------------------------------------------------------------------

                break;
        }

        // -----------------------------------------------------------------------
        // | [**] VALUE_CONCATENATOR
        // -----------------------------------------------------------------------

        if (current().getSpecies() == CslTokenSpecies.ValueConcatenator)
        {
            // This is the same child reordering as in parseConditionalValue.
            ValueConcatenationNode tempValueConcatenationNode = parseDefaultValueConcatenation();
            tempValueConcatenationNode.addChild(result);
            tempValueConcatenationNode.moveChild(0, 1);

            result = tempValueConcatenationNode;
        }

        return result;
    }

    /**
     * Parse a default value concatenation.
     * 
     * <p><b>SYNTAX:</b></p>
     * <p>{@code VALUE_CONCATENATOR default-value}</p>
     * 
     * @return Parsed {@code ValueConcatenationNode} tree.
     * @throws org.lannorio.parser.exceptions.ParserException
     */
    private ValueConcatenationNode parseDefaultValueConcatenation()
    {
        ValueConcatenationNode result = null;

        if (current().getSpecies() != CslTokenSpecies.ValueConcatenator)
        {
            throwException("Invalid default value concatenation: Missing value concatenator '" + CslTokenSpecies.ValueConcatenator.name() + "' - unexpected token '" + current().getSpecies().name() + "'!");

            // -----------------------------------------------------------------------
            // | NOTE:
            // | Exception will be thrown, this code will never be reached!
            // -----------------------------------------------------------------------
        }
        else
        {
            result = new ValueConcatenationNode(current());
            next();
            result.addChild(parseDefaultValue());
        }

        return result;
    }

    /**
     * Parse an expression.<br>
     * 
     * <p><b>SYNTAX:</b></p>
     * <p>{@code EXPRESSION_START (ATTRIBUTE | rule) EXPRESSION_END}</p>
     * 
     * @return Parsed AST as {@code ITextNode} tree.
     * @throws org.lannorio.parser.exceptions.ParserException
     */
    private ITextNode parseExpression()
    {
        // An expression is either a lone attribute or a rule, and a rule may itself begin with an
        // attribute. The choice is therefore made from a later token, not from current().
        ITextNode result = null;

        if (current().getSpecies() != CslTokenSpecies.ExpressionStart)
        {
            throwException("Invalid expression: Missing expression start '" + CslTokenSpecies.ExpressionStart.name() + "' - unexpected token '" + current().getSpecies().name() + "'!");

            // -----------------------------------------------------------------------
            // | NOTE:
            // | Exception will be thrown, this code will never be reached!
            // -----------------------------------------------------------------------
        }
        else
        {
            // This skips the expression-start token so that current() sits on the first token
            // inside the brackets.
            next();

            // getNext is asked for ExpressionEnd or RuleSeparartor. If ExpressionEnd comes back,
            // the content is treated as a single attribute; otherwise it is parsed as a rule.
            IToken tempToken = getNext(CslTokenSpecies.ExpressionEnd, CslTokenSpecies.RuleSeparartor);

            if (tempToken.getSpecies() == CslTokenSpecies.ExpressionEnd)
            { // ATTRIBUTE

                // Without a rule separator the content must be exactly one attribute; a literal is
                // rejected here, and a comparison fails at the end check below.
                if (current().getSpecies() != CslTokenSpecies.Attribute)
                {
                    throwException("Invalid expression: Missing attribute '" + CslTokenSpecies.Attribute.name() + "' - unexpected token '" + current().getSpecies().name() + "'!");

                    // -----------------------------------------------------------------------
                    // | NOTE:
                    // | Exception will be thrown, this code will never be reached!
                    // -----------------------------------------------------------------------
                }
                else
                    result = parseAttribute();
            }
            else

                // -----------------------------------------------------------------------
                // | Rule
                // -----------------------------------------------------------------------

                result = parseRule();

            // Both branches must leave current() on ExpressionEnd. For the attribute form this
            // rejects extra tokens after the attribute, and for the rule form anything left after
            // the default value.
            if (current().getSpecies() != CslTokenSpecies.ExpressionEnd)
            {
                throwException("Invalid expression: Missing expression end'" + CslTokenSpecies.ExpressionEnd.name() + "' - unexpected token '" + current().getSpecies().name() + "'!");

                // -----------------------------------------------------------------------
                // | NOTE:
                // | Exception will be thrown, this code will never be reached!
                // -----------------------------------------------------------------------
            }
            else
                next();
        }

        return result;
    }

    /**
     * Parse a number literal.
     * 
     * <p><b>SYNTAX:</b></p>
     * <p>{@code NUMBER_LITERAL}</p>
     * 
     * @return Parsed {@code NumberLiteralNode} tree.
     * @throws org.lannorio.parser.exceptions.ParserException
     */
    private NumberLiteralNode parseNumberLiteral()
    {
        NumberLiteralNode result = null;

        if (current().getSpecies() != CslTokenSpecies.NumberLiteral)
        {
            throwException("Invalid number literal: Missing number literal '" + CslTokenSpecies.NumberLiteral.name() + "' - unexpected token '" + current().getSpecies().name() + "'!");

            // -----------------------------------------------------------------------
            // | NOTE:
            // | Exception will be thrown, this code will never be reached!
            // -----------------------------------------------------------------------
        }
        else
        {
            result = new NumberLiteralNode(current());
            next();
        }

        return result;
    }

    /**
     * Parse a negation.
     * 
     * <p><b>SYNTAX:</b></p>
     * <p>{@code NEGATION boolean-expression}</p>
     * 
     * @return Parsed {@code NegationNode} tree.
     * @throws org.lannorio.parser.exceptions.ParserException
     */
    private NegationNode parseNegation()
    {
        NegationNode result = null;

        if (current().getSpecies() != CslTokenSpecies.Negation)
        {
            throwException("Invalid negation: Missing negation '" + CslTokenSpecies.Negation.name() + "' - unexpected token '" + current().getSpecies().name() + "'!");

            // -----------------------------------------------------------------------
            // | NOTE:
            // | Exception will be thrown, this code will never be reached!
            // -----------------------------------------------------------------------
        }
        else
        {
            // The negation token becomes the node, and its single child is the full boolean
            // expression that follows.
            result = new NegationNode(current());
            next();

            IBooleanExpressionNode tempContentNode = parseBooleanExpression();
            result.addChild(tempContentNode);
        }

        return result;
    }

    /**
     * Parse a null literal.
     * 
     * <p><b>SYNTAX:</b></p>
     * <p>{@code NULL_LITERAL}</p>
     * 
     * @return Parsed {@code NullLiteralNode} tree.
     * @throws org.lannorio.parser.exceptions.ParserException
     */
    private NullLiteralNode parseNullLiteral()
    {
        NullLiteralNode result = null;

        if (current().getSpecies() != CslTokenSpecies.NullLiteral)
        {
            throwException("Invalid null literal: Missing null literal '" + CslTokenSpecies.NullLiteral.name() + "' - unexpected token '" + current().getSpecies().name() + "'!");

            // -----------------------------------------------------------------------
            // | NOTE:
            // | Exception will be thrown, this code will never be reached!
            // -----------------------------------------------------------------------
        }
        else
        {
            result = new NullLiteralNode(current());
            next();
        }

        return result;
    }

    /**
     * Parse an operator.
     * 
     * <p><b>SYNTAX:</b></p>
     * <p>{@code OPERATOR boolean-expression}</p>
     * 
     * @return Parsed {@code OperatorNode} tree.
     * @throws org.lannorio.parser.exceptions.ParserException
     */
    private OperatorNode parseOperator()
    {
        OperatorNode result = null;

        if (current().getSpecies() != CslTokenSpecies.Operator)
        {
            throwException("Invalid operator: Missing operator '" + CslTokenSpecies.Operator.name() + "' - unexpected token '" + current().getSpecies().name() + "'!");

            // -----------------------------------------------------------------------
            // | NOTE:
            // | Exception will be thrown, this code will never be reached!
            // -----------------------------------------------------------------------
        }
        else
        {
            // The operator token becomes the node, and its first child is the right-hand side,
            // which itself absorbs any further operators. The caller adds the left operand
            // afterwards.
            result = new OperatorNode(current());
            next();

            result.addChild(parseBooleanExpression());
        }

        return result;
    }

    /**
     * Parse parentheses.
     * 
     * <p><b>SYNTAX:</b></p>
     * <p>{@code PARENTHESES_OPEN boolean-expression PARENTHESES_CLOSE}</p>
     * 
     * @return Parsed {@code ParenthesesNode} tree.
     * @throws org.lannorio.parser.exceptions.ParserException
     */
    private ParenthesesNode parseParentheses()
    {
        ParenthesesNode result = null;

        if (current().getSpecies() != CslTokenSpecies.ParenthesesOpen)
        {
            throwException("Invalid parentheses: Missing parentheses open '" + CslTokenSpecies.ParenthesesOpen.name() + "' - unexpected token '" + current().getSpecies().name() + "'!");

            // -----------------------------------------------------------------------
            // | NOTE:
            // | Exception will be thrown, this code will never be reached!
            // -----------------------------------------------------------------------
        }
        else
        {
            // Unlike the other nodes, ParenthesesNode is built without a token.
            result = new ParenthesesNode();
            next();

            // Operators inside the brackets are consumed by this call, so the group ends only
            // where a closing parenthesis follows a complete expression.
            IBooleanExpressionNode tempContentNode = parseBooleanExpression();

            if (current().getSpecies() != CslTokenSpecies.ParenthesesClose)
            {
                throwException("Invalid parentheses: Missing parentheses close '" + CslTokenSpecies.ParenthesesClose.name() + "' - unexpected token '" + current().getSpecies().name() + "'!");

                // -----------------------------------------------------------------------
                // | NOTE:
                // | Exception will be thrown, this code will never be reached!
                // -----------------------------------------------------------------------

            }
            else
            {
                // The content is attached only once the closing parenthesis is confirmed.
                result.addChild(tempContentNode);
                next();
            }
        }

        return result;
    }

    /**
     * Parse a rule.
     * 
     * <p><b>SYNTAX:</b></p>
     * <p>{@code boolean-expression RULE_SEPARATOR conditional-value VALUE_SEPARATOR default-value}</p>
     * 
     * @return Parsed {@code RuleNode} tree.
     * @throws org.lannorio.parser.exceptions.ParserException
     */
    private RuleNode parseRule()
    {
        // On success a RuleNode always ends up with exactly three children in this order:
        // condition, conditional value, default value. It carries no token, so it is created up
        // front.
        RuleNode result = new RuleNode();

        // The condition's operator chain stops at the rule separator, since that token is not an
        // operator.
        result.addChild(parseBooleanExpression());

        if (current().getSpecies() != CslTokenSpecies.RuleSeparartor)
        {
            throwException("Invalid rule: Missing rule separator '" + CslTokenSpecies.RuleSeparartor.name() + "' - unexpected token '" + current().getSpecies().name() + "'!");

            // -----------------------------------------------------------------------
            // | NOTE:
            // | Exception will be thrown, this code will never be reached!
            // -----------------------------------------------------------------------

        }
        else
        {
            next();

            // The conditional value's concatenation chain ends at the first token that is not a
            // concatenator, which must be the value separator.
            result.addChild(parseConditionalValue());

            if (current().getSpecies() != CslTokenSpecies.ValueSeparator)
            {
                throwException("Invalid rule: Missing value separator '" + CslTokenSpecies.ValueSeparator.name() + "' - unexpected token '" + current().getSpecies().name() + "'!");

                // -----------------------------------------------------------------------
                // | NOTE:
                // | Exception will be thrown, this code will never be reached!
                // -----------------------------------------------------------------------

            }
            else
            {
                next();

                // The default value runs until a non-concatenator token, which parseExpression
                // then requires to be ExpressionEnd.
                result.addChild(parseDefaultValue());
            }
        }

        return result;
    }

    /**
     * Parse source code.
     * 
     * <p><b>SYNTAX:</b></p>
     * <p>{@code (TEXT|expression)*}</p>
     * 
     * @param parent    The template receiving the parsed nodes.
     * @throws org.lannorio.parser.exceptions.ParserException
     */
    private void parseSourceCode(CslTemplate parent)
    {
        // Each pass consumes either one TEXT token or one complete bracketed expression and
        // appends it to the template in source order.
        while (true)
        {
            // Identity with the IToken.EPS sentinel marks the end of input, and this is the only
            // way out of the loop other than an exception.
            if (current() == IToken.EPS)
                // -----------------------------------------------------------------------
                // | END OF TOKEN SEQUENCE
                // -----------------------------------------------------------------------

                return;

            // The cast assumes every token carries a CslTokenSpecies; a token whose species is of
            // another type throws ClassCastException here.
            switch ((CslTokenSpecies)current().getSpecies())
            {
                case ExpressionStart:

                    parent.addChild(parseExpression());
                    break;

                case Text:

                    parent.addChild(parseText());
                    break;

                default:
                    // Any other token at top level, such as a stray ExpressionEnd, aborts parsing.
                    throwException("Invalid CSL source code: Unexpected token '" + current().getSpecies().name() + "'!");

                    // -----------------------------------------------------------------------
                    // | NOTE:
                    // | Exception will be thrown, this code will never be reached!
                    // -----------------------------------------------------------------------
            }
        }
    }

    // +-----------------------------------------------------------------------
    // | Protected methods
    // +-----------------------------------------------------------------------

    @Override
    protected CslTemplate parseStart()
    {
        CslTemplate result = new CslTemplate(templateId);

        // -----------------------------------------------------------------------
        // | Start parsing
        // -----------------------------------------------------------------------

        next();
        // The preceding next() loads the first token, because parseSourceCode reads current()
        // immediately on entry.
        parseSourceCode(result);

        return result;
    }

    /**
     * Parse a string literal.
     * 
     * <p><b>SYNTAX:</b></p>
     * <p>{@code STRING_LITERAL}</p>
     * 
     * @return Parsed {@code StringLiteralNode}.
     * @throws org.lannorio.parser.exceptions.ParserException
     */
    private StringLiteralNode parseStringLiteral()
    {
        StringLiteralNode result = null;

        if (current().getSpecies() != CslTokenSpecies.StringLiteral)
        {
            throwException("Invalid string literal: Missing string literal '" + CslTokenSpecies.StringLiteral.name() + "' - unexpected token '" + current().getSpecies().name() + "'!");

            // -----------------------------------------------------------------------
            // | NOTE:
            // | Exception will be thrown, this code will never be reached!
            // -----------------------------------------------------------------------
        }
        else
        {
            result = new StringLiteralNode(current());
            next();
        }

        return result;
    }

    /**
     * Parse a text.
     * 
     * <p><b>SYNTAX:</b></p>
     * <p>{@code TEXT}</p>
     * 
     * @return Parsed {@code TextNode} tree
     * @throws org.lannorio.parser.exceptions.ParserException
     */
    private TextNode parseText()
    {
        TextNode result = null;

        if (current().getSpecies() != CslTokenSpecies.Text)
        {
            throwException("Invalid text: Missing text '" + CslTokenSpecies.Text.name() + "' - unexpected token '" + current().getSpecies().name() + "'!");

            // -----------------------------------------------------------------------
            // | NOTE:
            // | Exception will be thrown, this code will never be reached!
            // -----------------------------------------------------------------------
        }
        else
        {
            result = new TextNode(current());
            next();
        }

        return result;
    }
}
