/*
 * Declares the read interface of a tree node whose type N refers to itself and whose children are
 * keyed by a Comparable K. Nodes are cloneable, serializable and visitable, and they expose a key.
 */
package org.lannorio.structure.tree;

import java.io.Serializable;

import org.lannorio.collection.IIndexedList;
import org.lannorio.structure.tree.visitor.IVisitable;
import org.lannorio.system.type.ICloneable;
import org.lannorio.value.key.IKeyOwner;

public interface INode<N extends INode<N, K>, K extends Comparable<K>> extends ICloneable, IKeyOwner<K>, IVisitable<N>, Serializable {

    boolean containsChild(K key) throws IllegalArgumentException;

    boolean containsChild(N child);

    boolean hasChildren();

    boolean hasParent();

    int indexOfChild(K key) throws IllegalArgumentException;

    int indexOfChild(N child);

    /**
     * Sets only this node's parent link; inserting into the parent's children list is a separate
     * step, as AbstractModifiableNode.addChild shows.
     */
    void registerAsChild(N parent) throws IllegalArgumentException;

    void unregisterAsChild();

    N getChild(int index) throws IndexOutOfBoundsException;

    N getChild(K key) throws IllegalArgumentException;

    IIndexedList<K, N> getChildren();

    int getChildCount();

    int getIndex();

    N getParent();

    INode<?, ?>[] getPath();

    N getRoot();

}
