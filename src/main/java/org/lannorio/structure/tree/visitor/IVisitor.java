package org.lannorio.structure.tree.visitor;

/**
 * This interface declares the visiting operations. It is best used in conjunction with {@link IVisitable}.
 * <p>
 * Note that not all the items that are {@link #visit(Object, Object) offered to be visited} (see {@link IVisitable}) actually are. Some
 * can be ignored.
 * </p>
 */
public interface IVisitor<T> {

    /**
     * True if an item was already taken by visit. Implementations may match items by key rather
     * than by instance.
     */
    boolean isAlreadyVisited(T item);

    void visit(T parent, T item);

}
