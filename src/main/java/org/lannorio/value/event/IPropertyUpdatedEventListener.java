package org.lannorio.value.event;

import org.lannorio.event.IEventListener;

/**
 * Property updated event listener interface.
 * 
 */

public interface IPropertyUpdatedEventListener extends IEventListener{

    /**
     * Method called when a property is updated. Does nothing by default.
     * @param event The event received
     */
    
    default void propertyUpdated(PropertyUpdatedEvent event){
    }

    /**
     * Fire {@link IPropertyUpdatedEventListener#propertyUpdated(PropertyUpdatedEvent) propertyUpdated} event.
     * @param listener The target property updated listener
     * @param event The event to send
     */
    
    public static void firePropertyUpdated(IPropertyUpdatedEventListener listener, PropertyUpdatedEvent event){
        // This static form matches the callback shape that fireEvent takes, so senders can pass it
        // as a method reference. A null listener throws NullPointerException.
        listener.propertyUpdated(event);
    }

}
