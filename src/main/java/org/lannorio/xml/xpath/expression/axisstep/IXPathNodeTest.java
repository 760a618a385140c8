/*
 * Base interface for the node test that every XPathAxisStep requires.
 */
package org.lannorio.xml.xpath.expression.axisstep;

import org.lannorio.xml.xpath.expression.IXPathExpressionElement;

public interface IXPathNodeTest extends IXPathExpressionElement {

}
