/*
 * Classifies tokens for CslParser, whose methods switch on these values to choose the grammar rule
 * parsed next.
 */
package org.lannorio.csl;

public enum CslTokenSpecies
{
    Attribute,
    BooleanLiteral,
    Comparator,
    ExpressionEnd,
    ExpressionStart,
    Negation,
    NullLiteral,
    NumberLiteral,
    Operator,
    ParenthesesClose,
    ParenthesesOpen,
    RuleSeparartor,
    StringLiteral,
    Text,
    ValueConcatenator,
    ValueSeparator;
}
