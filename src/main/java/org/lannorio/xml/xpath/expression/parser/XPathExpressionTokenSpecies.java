package org.lannorio.xml.xpath.expression.parser;

/**
 * These are the token kinds the parser switches on. One token may span a whole lexeme such as
 * 'child::'.
 */
public enum XPathExpressionTokenSpecies {
	
	// Abbreviated forward step: '@'
	AbbrevForwardStep,
	// Abbreviated reverse step: '..'
	AbbrevReverseStep,
	AnyKindTest,	// 'node()'
	AttributeTest,
	CommentTest,	// 'comment()'
	/**
	 * Both this and DescendantOrSelfRoot stand for '//'. This one appears between steps, while
	 * DescendantOrSelfRoot starts the path.
	 */
	DescendantOrSelfAbbrev,
	DescendantOrSelfRoot,
	DocumentTest,	// 'document-node(' [ <element test> | <schema element test> ] ')'
	ElementTest,
	ForwardAxis,	// ('child' | 'descendant' | 'attribute' | 'self' | 'descendant-or-self' | 'following-sibling' | 'following' | 'namespace' )'::'
	NCName,
	PITest,			// 'processing-instruction(' ( <NCName> | <String Literal> )? ')'
	Predicate,
	QName,
	ReverseAxis,	// ('parent' | 'ancestor' | 'preceding-sibling' | 'preceding'| 'ancestor-or-self' )'::'
	Root,
	SchemaAttributeTest,
	SchemaElementTest,
	StepExprDivider,
	TextTest,		// 'text()'
	Wildcard		// '*' or '*:NCName' or 'NCName:*'
}
