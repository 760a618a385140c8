/*
 * Marker subtype of kind test for elements; it declares no members of its own.
 */
package org.lannorio.xml.xpath.expression.axisstep;

public interface IXPathElementTest extends IXPathKindTest {

}
