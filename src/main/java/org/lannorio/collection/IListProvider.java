package org.lannorio.collection;

import java.util.List;

/**
 * This interface exposes a list of items.
 */
public interface IListProvider<I> {
    
    //--------------------------------------------------------------------------
    //  Methods
    //--------------------------------------------------------------------------
    
    /**
     * Gets the list of items.
     * @return the list of items, otherwise <code>null</code> if no list has
     * been defined.
     */
    List<I> getItems();
    
}
