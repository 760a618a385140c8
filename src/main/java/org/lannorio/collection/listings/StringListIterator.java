package org.lannorio.collection.listings;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.lannorio.value.Assertions;

/**
 * Iterates the items of a {@link IStringList} in index order.
 *
 */
public final class StringListIterator
        implements Iterator<String> {

    private final IStringList list;

    /**
     * The index of the next item.
     */
    private int index;

    /**
     * @param list the non-<code>null</code> list to iterate
     * @throws IllegalArgumentException if <code>list</code> is <code>null</code>
     */
    public StringListIterator(final IStringList list) throws IllegalArgumentException {
        Assertions.assertNotNull("list", list);
        this.list = list;
        this.index = 0;
    }

    @Override
    public boolean hasNext() {
        return index < list.size();
    }

    @Override
    public String next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(index++);
    }
}
