package org.lannorio.collection;

import java.io.Serializable;
import java.util.List;
import java.util.Set;
import java.util.Spliterator;

import org.lannorio.value.key.IKeyOwner;

/**
 * Set of elements owning their keys, which is also accessible as a list.
 * @param <K> the key type.
 * @param <I> the element type.
 */
public interface IKeyOwnerSet<K extends Comparable<K>, I extends IKeyOwner<K>>
        extends List<I>, Serializable, Set<I> {
    
    /**
     * Gets an element.
     * @param key the element's key.
     * @return the element or <code>null</code>.
     */
    I get(K key);
    
    /**
     * {@inheritDoc}
     */
    @Override
    default Spliterator<I> spliterator() {
        // List and Set both supply a default spliterator, so the interface must pick one; the
        // list's keeps element order.
        return List.super.spliterator();
    }
    
}
