package org.lannorio.value.event;

import java.util.EventObject;

/**
 * A property updated event.
 * 
 */

public final class PropertyUpdatedEvent extends EventObject{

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
     * The name of the updated property.
     */
    
    private String attributeName;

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
     * Builds a new PropertyUpdatedEvent instance.
     * @param source The object whose property was updated
     * @param attributeName The name of the updated property
     * @param oldValue The value before the update
     * @param newValue The value after the update
     * @throws IllegalArgumentException
     */
    
    public PropertyUpdatedEvent(Object source, String attributeName, Object oldValue, Object newValue) throws IllegalArgumentException{
        // EventObject rejects a null source with IllegalArgumentException. The values may be null.
        super(source);
        this.attributeName = attributeName;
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
        // Like ValueUpdatedEvent, but prefixed with the property name, e.g. "size:3=>4".
        StringBuilder result = new StringBuilder();

        result.append(this.attributeName);
        result.append(':');
        result.append(this.oldValue);
        result.append("=>");
        result.append(this.newValue);

        return result.toString();
    }

    // ------------------------------------------------------------------------
    //
    // P U B L I C  M E T H O D S
    //
    // ------------------------------------------------------------------------
    
    /**
     * Return the name of the updated property.
     */
    
    public String getAttributeName(){
        return this.attributeName;
    }

    /**
     * Return the new value.
     */
    
    public Object getNewValue(){
        return this.newValue;
    }

    /**
     * Return the old value.
     */
    
    public Object getOldValue(){
        return this.oldValue;
    }

}
