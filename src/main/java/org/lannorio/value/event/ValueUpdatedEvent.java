package org.lannorio.value.event;

import java.util.EventObject;

/**
 * A value updated event.
 * 
 */

public final class ValueUpdatedEvent extends EventObject{

    // ------------------------------------------------------------------------
    //
    // E M B E D D E D  T Y P E  /  I N T E R F A C E S
    //
    // ------------------------------------------------------------------------
    
    private static final long serialVersionUID = 1L;
    
    // ------------------------------------------------------------------------
    //
    // P R I V A T E  F I E L D S
    //
    // ------------------------------------------------------------------------

    /**
     * Event old value.
     */
    
    private Object oldValue;

    /**
     * Event new value.
     */
    
    private Object newValue;

    // ------------------------------------------------------------------------
    //
    // P U B L I C  C O N S T R U C T O R S
    //
    // ------------------------------------------------------------------------
    
    /**
     * Builds a new ValueUpdatedEvent instance.
     * @param source
     * @param oldValue
     * @param newValue
     * @throws IllegalArgumentException
     */
    
    public ValueUpdatedEvent(Object source, Object oldValue, Object newValue) throws IllegalArgumentException{
        // EventObject rejects a null source with IllegalArgumentException, which the throws clause
        // reflects. The old and new values may both be null.
        super(source);
        // The two fields are independent, so the order of assignment does not matter.
        this.newValue = newValue;
        this.oldValue = oldValue;
    }

    // ------------------------------------------------------------------------
    //
    // P U B L I C  O V E R R I D E N  M E T H O D S
    //
    // ------------------------------------------------------------------------
    
    /**
     * Override the base class default method.
     */
    
    @Override
    public String toString(){
        // The output leaves out the source and shows only the value change, with old on the left.
        StringBuilder result = new StringBuilder();

        // Add the event content...
        
        result.append(this.oldValue);
        // For example, old 3 and new 4 give "3=>4". A null side prints as "null", so "null=>4"
        // marks a first assignment.
        result.append("=>");
        result.append(this.newValue);

        // Ok, return it...
        
        return result.toString();
    }

    // ------------------------------------------------------------------------
    //
    // P U B L I C  M E T H O D S
    //
    // ------------------------------------------------------------------------
    
    /**
     * Return the new value.
     */
    
    public Object getNewValue(){
        // Returns the reference given to the constructor, which may be null.
        return this.newValue;
    }

    /**
     * Return the old value.
     */
    
    public Object getOldValue(){
        // Returns the reference given to the constructor, which may be null.
        return this.oldValue;
    }

}
