/*
 * Keeps unique elements in insertion order and offers both List and Set behavior. An ArrayList
 * holds the order, and a HashMap maps each element to a mutable IntWrapper holding its position,
 * so contains and indexOf are hash lookups rather than scans. Each insert or removal at a middle
 * position shifts the stored positions of the later elements by one, so the map stays in step with
 * the list.
 */
package org.lannorio.collection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.Spliterator;

import org.lannorio.system.IntWrapper;

/**
 * Default implementation of the set interface using a List Implementation.
 */
public class IndexedSet<I extends Comparable<I>>
        implements List<I>, Set<I>, Serializable {

    //--------------------------------------------------------------------------
    //  Static members
    //--------------------------------------------------------------------------

    private static final long serialVersionUID = 1L;

    //--------------------------------------------------------------------------
    //  Members
    //--------------------------------------------------------------------------

    private List<I> list;
    /**
     * Wrappers are mutable so shifting edits positions in place without re-putting entries. The
     * invariant is that list.get(listIndex.get(e).value) is e for each element e.
     */
    private Map<I, IntWrapper> listIndex;

    //--------------------------------------------------------------------------
    //  Constructor(s)
    //--------------------------------------------------------------------------

    public IndexedSet() {
        list = new ArrayList<>();
        listIndex = new HashMap<>();
    }

    public IndexedSet(int initialCapacity) {
        list = new ArrayList<>(initialCapacity);
        listIndex = new HashMap<>(initialCapacity);
    }

    public IndexedSet(Set<I> set) {
        // Presized from set.size(); addAll then appends the elements in the set's iteration order.
        this(set.size());
        addAll(set);
    }

    //--------------------------------------------------------------------------
    //  Methods
    //--------------------------------------------------------------------------

    @Override
    public final boolean add(I element) {
        // A duplicate is answered with false here, before the positional add, which would throw
        // for it.
        if (contains(element)) {
            return false;
        }
        add(size(), element);
        return true;
    }

    @Override
    public final void add(int index, I element) {
        // At an explicit position a duplicate is an error rather than a no-op, and the
        // AlreadyExistingItemException is wrapped as the cause.
        if (contains(element)) {
            throw new IllegalArgumentException(
                "element",
                new AlreadyExistingItemException(element));
        }
        // For a middle insert, list.add validates the index before the map changes. Then every
        // stored position at or after index rises by one, and the new entry is put last so it is
        // not shifted itself. Example: for [a,b,c], inserting x at 1 moves b from 1 to 2 and c
        // from 2 to 3, and x gets 1.
        if(index != list.size()) {
            list.add(index, element);

            for (IntWrapper tempItem : listIndex.values()) {
                if (tempItem.value >= index) {
                    tempItem.value++;
                }
            }
            listIndex.put(element, new IntWrapper(index));
        } else {
            // Appending shifts nothing, and the new element's position is the old size.
            list.add(element);
            listIndex.put(element, new IntWrapper(index));
        }
    }

    @Override
    public final boolean addAll(Collection<? extends I> collection) {
        return addAll(list.size(), collection);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final boolean addAll(int index,  Collection<? extends I> collection) {
        // Inserts at consecutive positions from index, advancing only for elements actually added,
        // so skipped duplicates leave no gap. A repeat inside the collection itself is skipped
        // too, because its first copy is already indexed by then.
        int tempIndex = index;
        boolean result = false;
        for (Object tempItem : collection) {
            if (!contains(tempItem)) {
                add(tempIndex++, (I) tempItem);
                result = true;
            }
        }
        return result;
    }

    @Override
    public final void clear() {
        list.clear();
        listIndex.clear();
    }

    @Override
    public final boolean contains(Object object) {
        // HashMap accepts null as a key, so a null element is found like any other.
        return listIndex.containsKey(object);
    }

    @Override
    public final boolean containsAll(Collection<?> collection) {
        // A null collection gives false instead of throwing.
        if (collection == null) {
            return false;
        }

        for (Object tempItem: collection) {
            if (!listIndex.containsKey(tempItem)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int indexOf(Object object) {
        IntWrapper tempIndex = listIndex.get(object);

        if (tempIndex == null) {
            return -1;
        } else {
            return tempIndex.value;
        }
    }

    @Override
    public final boolean isEmpty() {
        return list.isEmpty();
    }

    @Override
    public final int lastIndexOf(Object object) {
        // Elements are unique, so the first and last index are the same.
        return indexOf(object);
    }

    @Override
    public final boolean remove(Object object) {
        // Removing the map entry first both tests membership and yields the position. Later
        // positions then drop by one: removing b from [a,b,c] moves c from 2 to 1.
        IntWrapper tempIndex = listIndex.remove(object);
        if (tempIndex == null) {
            return false;
        }
        list.remove(tempIndex.value);

        for (IntWrapper tempItem : listIndex.values()) {
            if (tempItem.value > tempIndex.value) {
                tempItem.value--;
            }
        }
        return true;
    }

    @Override
    public final I remove(int index) {
        // The list removal checks the index before the map is touched. Then the removed element's
        // entry is dropped and later positions move down.
        I result = list.remove(index);
        listIndex.remove(result);

        for (IntWrapper tempItem : listIndex.values()) {
            if (tempItem.value > index) {
                tempItem.value--;
            }
        }
        return result;
    }

    @Override
    public final boolean removeAll(Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final I set(int index, I element) {
        if (element == null) {
            throw new IllegalArgumentException("element");
        }
        // An element already stored at another position is refused. Putting the same element back
        // at its own index is allowed, and the remove and put below then leave a single entry.
        IntWrapper existing = listIndex.get(element);
        if (existing != null && existing.value != index) {
            throw new IllegalArgumentException(
                "element",
                new AlreadyExistingItemException(element));
        }
        // list.set validates the index before the map changes. The old element's entry is replaced
        // by the new one at the same position, so no other positions move.
        I previous = list.set(index, element);
        listIndex.remove(previous);
        listIndex.put(element, new IntWrapper(index));

        return previous;
    }

    @Override
    public final Spliterator<I> spliterator() {
        return list.spliterator();
    }

    @Override
    public final List<I> subList(int fromIndex, int toIndex) {
        // Views and list iterators write through to list only; listIndex is not updated by changes
        // made through them.
        return list.subList(fromIndex, toIndex);
    }

    @Override
    public final Object[] toArray() {
        return list.toArray();
    }

    @Override
    public final <T> T[] toArray(T[] array) {
        return list.toArray(array);
    }

    @Override
    public final I get(int index) {
        return list.get(index);
    }

    @Override
    public final Iterator<I> iterator() {
        // Removal goes through remove(int), so listIndex stays in step with list, also for the
        // inherited removeIf.
        return new Iterator<I>() {
            // nextIndex is the position the next call to next returns. lastIndex is the position
            // last returned, or -1 when remove is not allowed.
            private int nextIndex = 0;
            private int lastIndex = -1;

            @Override
            public boolean hasNext() {
                return nextIndex < list.size();
            }

            @Override
            public I next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                lastIndex = nextIndex++;
                return list.get(lastIndex);
            }

            @Override
            public void remove() {
                if (lastIndex < 0) {
                    throw new IllegalStateException();
                }
                // After the removal, later elements have moved down one, so the next unread
                // element is now at lastIndex. Resetting lastIndex blocks a second remove for the
                // same element.
                IndexedSet.this.remove(lastIndex);
                nextIndex = lastIndex;
                lastIndex = -1;
            }
        };
    }

    @Override
    public final ListIterator<I> listIterator() {
        return list.listIterator();
    }

    @Override
    public final ListIterator<I> listIterator(int index) {
        return list.listIterator(index);
    }

    @Override
    public final int size() {
        return list.size();
    }

}
