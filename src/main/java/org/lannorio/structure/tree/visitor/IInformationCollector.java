package org.lannorio.structure.tree.visitor;

import java.util.List;

/**
 * @param <T>
 *        the type of the items (or nodes) of the recursive data structure that are visited
 * @param <I>
 *        the type of the information that the implementor collects
 * 
 * @see IVisitable#accept(IVisitor, Object)
 * @see IVisitor
 */
public interface IInformationCollector<T, I> extends IVisitor<T> {

    /**
     * The reviser filters the infos of items visited after it is added. Earlier infos are kept.
     */
    IItemReviser<T, I> addItemRevisor(IItemReviser<T, I> reviser) throws IllegalArgumentException;

    boolean hasInfos();

    I getInfo(int index) throws IndexOutOfBoundsException;

    int getInfoCount();

    List<I> getInfos();

}
