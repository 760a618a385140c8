package org.lannorio.value.event;

import org.lannorio.event.IEventSender;

/**
 * Property updated event sender interface.
 * 
 */

public interface IPropertyUpdatedEventSender extends IEventSender{

    // Declare the event listener management methods...
    
    /**
     * Declare a property updated event listener.
     * @param listener
     * @throws IllegalArgumentException
     */
    
    default void addPropertyUpdatedEventListener(IPropertyUpdatedEventListener listener) throws IllegalArgumentException{
        // Listeners are keyed by IPropertyUpdatedEventListener.class. firePropertyUpdated and
        // removePropertyUpdatedEventListener must use the same key, or the listener is never
        // reached or removed.
        getEventListeners().add(IPropertyUpdatedEventListener.class, listener);
    }

    /**
     * Fire a {@link IPropertyUpdatedEventListener#propertyUpdated(PropertyUpdatedEvent) propertyUpdated} event.
     * @param event
     */
    
    default void firePropertyUpdated(PropertyUpdatedEvent event){
        // Only listeners registered under this interface key receive the event. Each one is called
        // through the static helper.
        getEventListeners().fireEvent(
            IPropertyUpdatedEventListener.class,
            IPropertyUpdatedEventListener::firePropertyUpdated,
            event
        );
    }

    /**
     * Remove a property updated event listener.
     * @param listener
     * @throws IllegalArgumentException
     */
    
    default void removePropertyUpdatedEventListener(IPropertyUpdatedEventListener listener) throws IllegalArgumentException{
        // The class key must match the one used in addPropertyUpdatedEventListener for the
        // listener to be found.
        getEventListeners().remove(IPropertyUpdatedEventListener.class, listener);
    }

}
