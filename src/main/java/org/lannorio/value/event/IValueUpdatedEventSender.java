package org.lannorio.value.event;

import org.lannorio.event.IEventSender;

/**
 * Value updated event sender interface.
 * 
 */

public interface IValueUpdatedEventSender extends IEventSender{

    // Declare the event listener management methods...
    
    /**
     * Declare a value updated event listener.
     * @param listener
     * @throws IllegalArgumentException
     */
    
    default void addValueUpdatedEventListener(IValueUpdatedEventListener listener) throws IllegalArgumentException{
        // Listeners are keyed by IValueUpdatedEventListener.class. fireValueUpdated and
        // removeValueUpdatedEventListener must use the same key, or the listener is never reached
        // or removed.
        getEventListeners().add(IValueUpdatedEventListener.class, listener);
    }

    /**
     * Fire a {@link IValueUpdatedEventListener#valueUpdated(ValueUpdatedEvent) valueUpdated} event.
     * @param event
     */
    
    default void fireValueUpdated(ValueUpdatedEvent event){
        // Only listeners registered under this interface key receive the event. Each one is called
        // through the static helper.
        getEventListeners().fireEvent(
            IValueUpdatedEventListener.class,
            IValueUpdatedEventListener::fireValueUpdated,
            event
        );
    }

    /**
     * Remove a value updated event listener.
     * @param listener
     * @throws IllegalArgumentException
     */
    
    default void removeValueUpdatedEventListener(IValueUpdatedEventListener listener) throws IllegalArgumentException{
        // The class key must match the one used in addValueUpdatedEventListener for the listener
        // to be found.
        getEventListeners().remove(IValueUpdatedEventListener.class, listener);
    }

}
