package org.lannorio.collection;

/**
 * This interface is used to create collections depending on a capacity.
 */
@FunctionalInterface
public interface ICollectionBuilder<C>  {
    
    //--------------------------------------------------------------------------
    //  Methods
    //--------------------------------------------------------------------------
    
    /**
     * Creates a collection.
     * @param capacity the capacity.
     * @return the created collection.
     * @throws IllegalArgumentException if the capacity parameter is invalid.
     */
    C create(int capacity) throws IllegalArgumentException;
    
}
