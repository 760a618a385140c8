package org.lannorio.structure.tree.visitor;

/**
 * @see IVisitable#accept(IVisitor, Object)
 * @see IInformationCollector#addItemRevisor(IItemReviser)
 */
@FunctionalInterface
public interface IItemReviser<T, I> {

    /**
     * Return false to drop this item's info. A single false from any reviser rejects it.
     */
    boolean isConsidered(T item, I info);

}
