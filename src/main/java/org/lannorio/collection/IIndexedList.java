package org.lannorio.collection;

import java.io.Serializable;
import java.util.List;

/**
 * List of objects where elements can be accessed by using either a key or an
 * integer index.
 */
public interface IIndexedList<K extends Comparable<K>, I>
        extends List<I>, Serializable {

    //--------------------------------------------------------------------------
    //  Methods
    //--------------------------------------------------------------------------

    /**
     * Inserts an element at the specified position.
     *
     * @param index The index to insert the element to.
     * @param key The element's key. It needs to be unique in this map.
     * @param item The element.
     *
     * @throws AlreadyExistingItemException If an element with the specified key
     * already exists.
     * @throws IllegalArgumentException If the key parameter is <code>null</code>.
     * @throws IndexOutOfBoundsException If the index parameter is invalid.
     */
    void add(int index, K key, I item) throws AlreadyExistingItemException,
                                              IllegalArgumentException,
                                              IndexOutOfBoundsException;

    /**
     * Adds an element to the end of this list.
     *
     * @param key The item's key. It needs to be unique in this list.
     * @param item The element.
     *
     * @return True if the specified object has been added, otherwise false.
     *
     * @throws AlreadyExistingItemException If an element with the specified key
     * already exists.
     * @throws IllegalArgumentException If the key parameter is <code>null</code>.
     */
    boolean add(K key, I item) throws AlreadyExistingItemException,
                                      IllegalArgumentException;

    /**
     * Adds all of the specified items at the end of this list.
     *
     * @param items The elements to add to this list.
     * Its elements are associated with their index as key.
     *
     * @return An array of elements that have not been added because they
     * already exist.
     *
     * @throws AlreadyExistingItemException If an element already exists in the
     * list.
     */
    I[] addAll(I[] items) throws AlreadyExistingItemException;

    /**
     * Determines whether a key is unique in this map.
     * If the key parameter is <code>null</code> then the method
     * returns <code>false</code>.
     *
     * @param key The key.
     *
     * @return True if the key exists in this map, otherwise false.
     *
     * @throws IllegalArgumentException If the key parameter is <code>null</code>.
     */
    boolean contains(K key) throws IllegalArgumentException;

    /**
     * Returns the index at which the item associated to the specified key
     * exists in the list or -1 if the list does not contain the item.
     *
     * @param key The item's key.
     * @return The index of the item in the list or
     * {@link CollectionDefaults#INVALID_INDEX} if it is not found.
     *
     * @throws IllegalArgumentException If the key parameter is <code>null</code>.
     */
    int indexOf(K key) throws IllegalArgumentException;

    /**
     * Returns the index at which the item associated to the specified key
     * exists in the list or -1 if the list does not contain the item.
     *
     * @param key The item's key.
     * @return The index of the item in the list or
     * {@link CollectionDefaults#INVALID_INDEX} if it is not found.
     *
     * @throws IllegalArgumentException If the key parameter is <code>null</code>.
     */
    int indexOfKey(K key) throws IllegalArgumentException;

    /**
     * Moves an item to another position.
     *
     * @param oldIndex The item's old position.
     * @param newIndex The item's new position.
     * @return The replaced item or <code>null</code> if the list has not been
     * modified. See the parameters.
     */
    I move(int oldIndex, int newIndex);

    /**
     * Removes the element with the specified key from the list.
     *
     * @param key The key of the item to remove.
     *
     * @return The removed item, otherwise <code>null</code> if it does not
     * exist or if the key parameter is <code>null</code>.
     *
     * @throws IllegalArgumentException If the key parameter is <code>null</code>.
     */
    I remove(K key) throws IllegalArgumentException;

    /**
     * Replaces an item with a new one.
     *
     * @param oldKey The old item's key.
     * @param newKey The new item's key.
     * @param replacementItem The item to replace.
     *
     * @return The replaced item or <code>null</code> if the list was not
     * modified.
     *
     * @throws IllegalArgumentException If a parameter is invalid.
     */
    I replace(K oldKey, K newKey, I replacementItem)
            throws IllegalArgumentException;

    /**
     * Replaces the item associated to a key with a new item.
     *
     * @param key The key.
     * @param replacementItem The item to replace.
     *
     * @return The replaced item or <code>null</code> if the key does not exist.
     *
     * @throws IllegalArgumentException If the key is invalid.
     */
    I set(K key, I replacementItem) throws IllegalArgumentException;

    /**
     * Updates the item associated to the specified key.
     *
     * @param oldKey The old item's key.
     * @param newKey The new item's key.
     *
     * @throws IllegalArgumentException If a parameter is <code>null</code> or if
     * the map already contains the new key.
     */
    void updateKey(K oldKey, K newKey) throws IllegalArgumentException;

    /**
     * Gets the element associated with the specified key.
     * This method returns <code>null</code> if the key does not exist or if
     * the specified key is invalid.
     *
     * @param key The key.
     * @return The element, otherwise <code>null</code>.
     *
     * @throws IllegalArgumentException If the key parameter is <code>null</code>.
     */
    I get(K key) throws IllegalArgumentException;

    /**
     * Gets an element's key from the index in the
     * collection of keys of elements.
     * @param index The element's index.
     * @return The element's
     * key.
     *
     * @throws IndexOutOfBoundsException If the index parameter is invalid.
     */
    K getKey(int index) throws IndexOutOfBoundsException;

}
