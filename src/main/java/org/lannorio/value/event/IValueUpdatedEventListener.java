package org.lannorio.value.event;

import org.lannorio.event.IEventListener;

/**
 * Value updated event listener interface.
 * 
 */

public interface IValueUpdatedEventListener extends IEventListener{

    /**
     * Method called when an owned value is updated. Does nothing by default.
     * @param event The ValueUpdatedEvent calling
     */
    
    default void valueUpdated(ValueUpdatedEvent event){
    }

    /**
     * Fire {@link IValueUpdatedEventListener#valueUpdated(ValueUpdatedEvent) valueUpdated} event.
     * @param listener The target value updated listener
     * @param event The event to send
     */
    
    public static void fireValueUpdated(IValueUpdatedEventListener listener, ValueUpdatedEvent event){
        // This static form matches the callback shape that fireEvent takes, so senders can pass it
        // as a method reference. A null listener throws NullPointerException.
        listener.valueUpdated(event);
    }

}
