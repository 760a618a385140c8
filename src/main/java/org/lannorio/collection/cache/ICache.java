package org.lannorio.collection.cache;

import org.lannorio.collection.model.IIndexedListModel;

/**
 * Keyed cache used like a stack: offer pushes a pair onto the top, peek reads the top value and
 * poll removes it.
 */
public interface ICache<K extends Comparable<K>, I> extends IIndexedListModel<K, I> {
    final static int DEFAULT_MAX_CACHE_SIZE = 25;
    final static int MIN_CACHE_SIZE = 1;
    /**
     * Every positive int size lies within the allowed range.
     */
    final static int MAX_CACHE_SIZE = Integer.MAX_VALUE;

    /**
     * Pushes the pair encapsulated key/value into the top of the cache.
     *
     * @param key   The key of the content/value to push.
     * @param value The value to push into the cache.
     */
    I offer(K key, I value);

    /**
     * Peeks at the value on the top of the cache.
     */
    I peek();

    /**
     * Polls the pair encapsulated key/value from the top of the cache.
     *
     * @return The value which was polled or <code>null</code> if the
     *         cache is empty.
     */
    I poll();

    /**
     * Gets the maximum cache size of this cache.
     *
     * @return the maxCacheSize
     */
    int getMaxCacheSize();

    /**
     * Gets the maximum cache space.
     *
     * @return the maximum cache space.
     */
    int getMaxCacheSpace();
}
