package org.lannorio.collection;

/**
 * Different kind of implemented sort.
 */
public enum SortMode {

    Ascending,
    Descending,
    Unsorted
}
