package org.lannorio.csl.parser;

/**
 * The CslTokenSpecies enum represents all CsL token species.
 * 
 * @category Parser
 */
public enum CslTokenSpecies {

	/**
	 * A {@code cslTemplate} attribute.
	 */
	Attribute,
	/**
	 * A Boolean literal ({@code false}, {@code true}).
	 */
	BooleanLiteral,
	/**
	 * A comparator ({@code ==}, {@code !=}, {@code =}, {@code !}, {@code <}, {@code >}, {@code <=},
	 * {@code >=}).
	 */
	Comparator,
	/**
	 * A null literal ({@code null}).
	 */
	NullLiteral,
	/**
	 * A number literal ({@code 1 2 3}).
	 */
	NumberLiteral,
	/**
	 * An operator ({@code &&}, {@code ||}).
	 */
	Operator,
	/**
	 * A string literal ({@code "input source"}).
	 */
	StringLiteral,
	/**
	 * A text (any character not belonging to another species).
	 */
	Text,
	/**
	 * The concatenator char ({@code +}).
	 */
	ValueConcatenator
}
