package org.lannorio.collection;

/**
 * Interface for identifier-indexed values.
 */
public interface IIdentifierMap<I extends Comparable<I>> {

    //--------------------------------------------------------------------------
    //  Methods
    //--------------------------------------------------------------------------

    /**
     * Changes the ID of an item.
     * @param item the item.
     * @param oldId the old item's ID.
     * @param newId the new item's ID.
     * @throws IllegalArgumentException if the parameters are invalid.
     * @throws AlreadyExistingItemException if an item with the new ID already
     * exists.
     * @throws MissingItemException if the item doesn't exist or if the old ID
     * doesn't exist.
     */
    void changeId(IIdentifiable<I> item, I oldId, I newId);

    /**
     * Tests the existence of the ID.
     * @param id the ID.
     * @return <code>true</code> if the ID exists, <code>false</code> otherwise.
     * @throws IllegalArgumentException if the parameter is invalid.
     */
    boolean containsId(I id);

    /**
     * Gets the item from the ID.
     * @param id the ID.
     * @return the item associated to the ID.
     * @throws IllegalArgumentException if the parameter is invalid.
     * @throws MissingItemException if the ID doesn't exist.
     */
    IIdentifiable<I> getIdItem(I id);

}
