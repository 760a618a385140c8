/*
 * Marker subtype of node test; it declares no members of its own.
 */
package org.lannorio.xml.xpath.expression.axisstep;

public interface IXPathNameTest extends IXPathNodeTest {

}
