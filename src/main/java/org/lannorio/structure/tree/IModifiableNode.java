/*
 * Extends INode with structural edits: inserting, moving and removing children by position, key or
 * node.
 */
package org.lannorio.structure.tree;

public interface IModifiableNode<N extends IModifiableNode<N, K>, K extends Comparable<K>> extends INode<N, K> {

    N addChild(int index, N child);

    N addChild(N child);

    void moveChild(int index, int newIndex);

    N removeChild(int index);

    N removeChild(K key);

    N removeChild(N child);

}
