/*
 * The thirteen axes a step can follow; XPathAxisStep maps each one to its name.
 */
package org.lannorio.xml.xpath.expression.axisstep;

public enum XPathAxisType {

	Ancestor,
	AncestorOrSelf,
	Attribute,
	Child,
	Descendant,
	DescendantOrSelf,
	Following,
	FollowingSibling,
	Namespace,
	Parent,
	Preceding,
	PrecedingSibling,
	Self

}
