package org.lannorio.collection;

/**
 * Specifies if the object possesses an ID.
 */
public interface IIdentifiable<I extends Comparable<I>> {

    //--------------------------------------------------------------------------
    //  Static properties
    //--------------------------------------------------------------------------
    
    /** ID property. */
    String PROPERTY_ID = "id";
    
    //--------------------------------------------------------------------------
    //  Methods
    //--------------------------------------------------------------------------
    
    /**   
     * Gets the ID.
     * @return the ID, otherwise <code>null</code>.
     */
    I getId();
    
}
