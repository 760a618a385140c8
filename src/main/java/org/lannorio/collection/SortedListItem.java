package org.lannorio.collection;

import org.lannorio.value.Assertions;

/**
 * Class containing the information of the item of the sorted list.
 */
public final class SortedListItem<I> implements Comparable<SortedListItem<I>> {

    //--------------------------------------------------------------------------
    //  Members
    //--------------------------------------------------------------------------

    /** Index of the item in the unsorted list. */
    private int index;

    /** Item itself. */
    private I item;

    //--------------------------------------------------------------------------
    //  Constructor(s)
    //--------------------------------------------------------------------------

    public SortedListItem(int index, I item) throws IllegalArgumentException {
        // The index must be non-negative, with Integer.MAX_VALUE allowed. A null item is rejected.
        Assertions.assertIsInRange("index", index, 0, Integer.MAX_VALUE);
        Assertions.assertNotNull("item", item);

        this.index = index;
        this.item = item;
    }

    //--------------------------------------------------------------------------
    //  Methods
    //--------------------------------------------------------------------------

    @Override
    public int compareTo(SortedListItem<I> value) {
        // A null argument orders before this item.
        if (value == null) {
            return 1;
        } else {
            // Ordering uses only the original index, which restores the unsorted order; the item
            // is never compared.
            return Integer.compare(index, value.index);
        }
    }

    /**
     * Gets the index.
     *
     * @return The index in the unsorted list.
     */
    public int getIndex() {
        return index;
    }

    /**
     * Gets the item.
     *
     * @return The item in the sorted list.
     */
    public I getItem() {
        return item;
    }

}
