package org.lannorio.event;

import java.util.Collection;
import java.util.EventListener;
import java.util.EventObject;

/**
 * Represents a collection of listeners that all implement the same event listener type.
 *
 *
 */
public interface IEventListenerCollection {

    /**
     * Adds an event listener (an object that is an implementation of the passed listener type) to this collection.
     *
     * @param     <L>                                          Defines the type of the event listener to add to this collection.
     * @param     type                                         The type of the listener to add.
     * @param     listener                                     The event listener to add. It has to implement the listener type passed with parameter <c>type</c>.
     * @exception IllegalArgumentException if                  Parameter <c>type</c> is <i>null</i>.
     * @exception IllegalArgumentException if                  Parameter <c>listener</c> is <i>null</i>.
     * @exception IllegalArgumentException if                  Parameter <c>listener</c> isn't an instance of the event listener type that was passed with parameter <c>type</c>.
     */
    <L extends EventListener> void add(Class<L> type, L listener) throws IllegalArgumentException;


    /**
     * Fires an event on all listeners of the passed type.
     *
     * @param  <L>       Defines the type of the listeners to fire the event on.
     * @param  <E>       Specifies the type of the event object.
     * @param  type      The type of the listeners to fire the event on.
     * @param  receiver  Contains a lambda function performing the event firing.
     * @param  event     Contains the event to fire.
     */
    <L extends EventListener, E extends EventObject> void fireEvent(Class<L> type, IEventReceiver<L, E> receiver, E event);

    /**
     * Tells if this collection contains any listeners.
     *
     * @return  <i>true</i> if this collection contains any listeners, <i>false</i> otherwise.
     */
    boolean isEmpty();

    /**
     * Removes an event listener that matches the specified type from this collection.
     *
     * @param     <L>                                          Defines the type of the listener to remove from this collection.
     * @param     type                                         The type of the event listener to remove.
     * @param     listener                                     The event listener to remove.
     * @exception IllegalArgumentException if                  Parameter <c>type</c> is <i>null</i>.
     * @exception IllegalArgumentException if                  Parameter <c>listener</c> is <i>null</i>.
     * @exception IllegalArgumentException if                  Parameter <c>listener</c> isn't an instance of the event listener type that was passed with parameter <c>type</c>.
     */
    <L extends EventListener> void remove(Class<L> type, L listener) throws IllegalArgumentException;

    /**
     * Gets the listeners that implement the specified type.
     *
     * @param   <L>     Defines the type of the listeners to retrieve.
     * @param   type    Defines the type of the listeners to retrieve.
     * @return          The listeners that implement the specified type.
     */
    <L extends EventListener> Collection<L> getListeners(Class<L> type);

}
