/*
 * Nodes holding a fixed value of type V through IValueProvider.
 */
package org.lannorio.csl.syntaxtree;

import org.lannorio.value.IValueProvider;

public interface ILiteralNode<V> extends ICslNode, IValueProvider<V> {
}
