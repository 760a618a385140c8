/*
 * Root type of every expression element, marked unmodifiable and serializable.
 */
package org.lannorio.xml.xpath.expression;

import java.io.Serializable;

import org.lannorio.system.type.IUnmodifiable;

public interface IXPathExpressionElement extends IUnmodifiable, Serializable {

}
