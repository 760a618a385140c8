/*
 * Keeps elements that supply their own keys in insertion order, offering List and Set behavior
 * plus lookup by key. An ArrayList holds the order, and a HashMap maps each element's key to a
 * mutable IntWrapper holding its position. Middle inserts and removals shift the stored positions
 * of later elements. contains, indexOf and remove(Object) accept either an element or a bare key.
 * Iterators, list iterators and sublists come straight from the backing list, so changes made
 * through them do not update the key map.
 */
package org.lannorio.collection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import org.lannorio.system.IntWrapper;
import org.lannorio.value.key.IKeyOwner;

/**
 * Set of elements which own their keys.
 */
public class KeyOwnerSet<K extends Comparable<K>, I extends IKeyOwner<K>>
        implements IKeyOwnerSet<K, I> {

    //--------------------------------------------------------------------------
    //  Static members
    //--------------------------------------------------------------------------

    private static final long serialVersionUID = 1L;

    //--------------------------------------------------------------------------
    //  Members
    //--------------------------------------------------------------------------

    private List<I> list;
    /**
     * Keys come from getKey when an element is stored. The invariant is that
     * list.get(listIndex.get(e.getKey()).value) is e for each element e.
     */
    private Map<K, IntWrapper> listIndex;

    //--------------------------------------------------------------------------
    //  Constructor(s)
    //--------------------------------------------------------------------------

    public KeyOwnerSet() {
        list = new ArrayList<>();
        listIndex = new HashMap<>();
    }

    public KeyOwnerSet(int initialCapacity) {
        list = new ArrayList<>(initialCapacity);
        listIndex = new HashMap<>(initialCapacity);
    }

    public KeyOwnerSet(KeyOwnerSet<K, I> set) {
        // The copy constructors presize both structures and add through addAll, which skips keys
        // already present. For example, a list holding two elements with the same key keeps only
        // the first.
        this(set.size());
        addAll(set);
    }

    public KeyOwnerSet(List<I> list) {
        this(list.size());
        addAll(list);
    }

    public KeyOwnerSet(Set<I> set) {
        this(set.size());
        addAll(set);
    }

    //--------------------------------------------------------------------------
    //  Methods
    //--------------------------------------------------------------------------

    @Override
    public final boolean add(I element) {
        // Duplicates are not skipped here: the positional add throws IllegalArgumentException for
        // a key already present, so reaching return true means the element was appended.
        add(size(), element);
        return true;
    }

    @Override
    public final void add(int index, I element) {
        // contains resolves the element through its key, so two distinct objects with equal keys
        // count as duplicates.
        if (contains(element)) {
            throw new IllegalArgumentException(
                    "element",
                    new AlreadyExistingItemException(element));
        }
        // Positions at or after index rise by one before the new key is stored. For keys [k1,k2],
        // inserting x at 0 moves k1 to 1 and k2 to 2, and x's key gets 0. A bad index makes
        // list.add throw before the map changes.
        if(index != list.size()) {
            list.add(index, element);

            for (IntWrapper tempItem : listIndex.values()) {
                if (tempItem.value >= index) {
                    tempItem.value++;
                }
            }
            listIndex.put(element.getKey(), new IntWrapper(index));
        } else {
            list.add(element);
            listIndex.put(element.getKey(), new IntWrapper(index));
        }
    }

    @Override
    public final boolean addAll(Collection<? extends I> collection) {
        return addAll(list.size(), collection);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final boolean addAll(int index, Collection<? extends I> collection) {
        // Uses consecutive positions from index, advancing only for added elements. Keys already
        // present, including repeats inside the collection, are skipped silently instead of
        // throwing.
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
        // Null never matches. The argument is first treated as a key owner and its key is looked
        // up. If that cast fails, the object itself is tried as a key, so both contains(element)
        // and contains(key) work, and a ClassCastException from that second lookup gives false.
        if(object == null){
            return false;
        }
         try {
            return listIndex.containsKey(((IKeyOwner<?>) object).getKey());
        } catch (ClassCastException exception) {
            // Au cas ou l'objet est directement une cle.
            try {
                return listIndex.containsKey(object);
            } catch (ClassCastException exceptionINNER) {
                return false;
            }
        }
    }

    @Override
    public final boolean containsAll(Collection<?> collection) {
        if (collection == null) {
            return false;
        }

        for (Object tempItem: collection) {
            if (!contains(tempItem)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal only for the same runtime class with equal element lists, compared in order, and
        // equal key maps, whose IntWrapper values are compared with their own equals.
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        KeyOwnerSet<K, I> tempOther = (KeyOwnerSet) obj;
        if (list == null) {
            if (tempOther.list != null)
                return false;
        } else if (!list.equals(tempOther.list))
            return false;
        if (listIndex == null) {
            if (tempOther.listIndex != null)
                return false;
        } else if (!listIndex.equals(tempOther.listIndex))
            return false;
        return true;
    }

    @Override
    public final int indexOf(Object object) {
        // Null gives INVALID_INDEX (-1). The key of a key owner is tried first. When the object is
        // not a key owner, or its key is absent, the object itself is tried as a key.
        if(object == null){
            return CollectionDefaults.INVALID_INDEX;
        }
        IntWrapper tempIndex;
        try {
            tempIndex = listIndex.get(((IKeyOwner<?>) object).getKey());
        } catch (ClassCastException exception) {
            tempIndex = null;
        }
        if(tempIndex == null){
            try {
                tempIndex = listIndex.get(object);
            } catch (ClassCastException exceptionINNER) {
                tempIndex = null;
            }
        }

        if (tempIndex == null) {
            return CollectionDefaults.INVALID_INDEX;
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
        return indexOf(object);
    }

    @Override
    public final boolean remove(Object object) {
        // Accepts an element or a bare key through indexOf, then removes by position so the
        // shifting lives only in remove(int).
        int tempIndex = indexOf(object);
        if (tempIndex == CollectionDefaults.INVALID_INDEX) {
            return false;
        }
        remove(tempIndex);
        return true;
    }

    @Override
    public final I remove(int index) {
        // The list removal checks the index first. Then the removed element's key is dropped and
        // later positions move down by one: removing index 0 of [a,b,c] leaves b at 0 and c at 1.
        I result = list.remove(index);
        listIndex.remove(result.getKey());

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
        // A key held at another position is refused. Reusing the key already at index is allowed,
        // and the remove and put below then leave a single entry for it.
        IntWrapper existing = listIndex.get(element.getKey());
        if (existing != null && existing.value != index) {
            throw new IllegalArgumentException(
                    "element",
                    new AlreadyExistingItemException(element));
        }
        // The old element's key is dropped and the new key stored at the same index, so no other
        // positions shift.
        I previous = list.set(index, element);
        listIndex.remove(previous.getKey());
        listIndex.put(element.getKey(), new IntWrapper(index));

        return previous;
    }

    @Override
    public final List<I> subList(int fromIndex, int toIndex) {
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
    public final String toString() {
        return list.toString();
    }

    @Override
    public final I get(int index) {
        return list.get(index);
    }

    @Override
    public final I get(K key) {
        // An absent key yields null rather than an exception. Otherwise the stored position reads
        // the element straight from the list.
        IntWrapper tempIndex = listIndex.get(key);
        if (tempIndex == null) {
            return null;
        }
        return list.get(tempIndex.value);
    }

    @Override
    public final Iterator<I> iterator() {
        return list.iterator();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final ListIterator<I> listIterator() {
        return list.listIterator();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final ListIterator<I> listIterator(int index) {
        return list.listIterator(index);
    }

    @Override
    public final int size() {
        return list.size();
    }

}
