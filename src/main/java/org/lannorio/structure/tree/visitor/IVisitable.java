package org.lannorio.structure.tree.visitor;

/**
 * Implemented by items that offer themselves, together with their parent, to an IVisitor.
 */
public interface IVisitable<T> {

    /**
     * Accepts the given {@link IVisitor} and provides it the item about the {@code parent} of this {@link IVisitable} and itself. It is
     * not guaranteed that the given {@code visitor} gets invoked with this {@link IVisitable}.
     * 
     * @param visitor
     *        the {@link IVisitor} to accept
     * @param parent
     *        the parent of this {@link IVisitable}
     */
    void accept(IVisitor<T> visitor, T parent);

}
