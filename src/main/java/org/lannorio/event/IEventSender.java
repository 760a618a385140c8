package org.lannorio.event;

/**
 * Marks the implementing class as an event sender.
 *
 *
 */
public interface IEventSender {

    /**
     * Returns the listeners of the events that this object fires.
     *
     * @return  The listeners of the events that this object fires.
     */
    IEventListenerCollection getEventListeners();
}
