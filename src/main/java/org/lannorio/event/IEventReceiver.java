package org.lannorio.event;

import java.util.EventListener;
import java.util.EventObject;

/**
 * 
 * A simple event processing interface that can be implemented by lambda functions.
 *
 *
 * @param <L> The type of the listener.
 * @param <E> The type of the event object.
 */
@FunctionalInterface
public interface IEventReceiver<L extends EventListener, E extends EventObject> {
    
    /**
     * Invoked when a listener receives an event.
     *
     * @param   source  The listener to receive the event.
     * @param   event   The event to process.
     */
    void receive(final L source, final E event);
}
