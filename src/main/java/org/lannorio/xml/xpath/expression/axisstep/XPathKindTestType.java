/*
 * Categories of kind test, such as element, text or comment nodes.
 */
package org.lannorio.xml.xpath.expression.axisstep;

public enum XPathKindTestType {

	AnyKind,
	Attribute,
	Comment,
	Document,
	Element,
	ProcessingInstruction,
	SchemaAttribute,
	SchemaElement,
	Text

}
