/*
 * Token kinds that CharacterClusterLexer commits and CharacterClusterParser reads back, one per
 * piece of the syntax.
 */
package org.lannorio.string.charactercluster;

public enum CharacterClusterTokenSpecies
{
    CharacterValue,
    ControlValue,
    EscapeCharacter,
    ExpressionSeparator,
    IntervalEnd,
    IntervalSeparator,
    IntervalStart,
    UnicodeValueCode,
    UnicodeValueIndicator,
    ValueEnd,
    ValueStart
}
