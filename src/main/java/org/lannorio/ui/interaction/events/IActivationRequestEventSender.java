package org.lannorio.ui.interaction.events;

import org.lannorio.event.IEventSender;

/**
 * A sender of element activation request events.
 */
public interface IActivationRequestEventSender extends IEventSender {

	/**
     * Adds an {@link IActivationRequestEventListener} object to the listener list.
     * @param listener the <code>IActivationRequestEventListener</code> to be added.
     * @throws IllegalArgumentException if the parameter <code>listener</code> is <code>null</code>.
     */
    public default void addActivationRequestEventListener(final IActivationRequestEventListener listener) throws IllegalArgumentException {
    	// Listeners are keyed by this interface class. Add, fire and remove must use the same key,
    	// or listeners are not found.
    	getEventListeners().add(IActivationRequestEventListener.class, listener);
    }

    /**
     * Fires a {@link ActivationRequestEvent} event to all registered {@link IActivationRequestEventListener} objects.
     * @param event the {@linkplain ActivationRequestEvent} object to use
     */
    public default void fireActivationRequest(final ActivationRequestEvent event) {
    	// Each listener stored under the IActivationRequestEventListener key is called through the
    	// static adapter with the same event instance.
    	getEventListeners().fireEvent(IActivationRequestEventListener.class, IActivationRequestEventListener::fireActivationRequest, event);
    }
    
    /**
     * Removes an {@link IActivationRequestEventListener} object from the listener list.
     * @param listener the <code>IActivationRequestEventListener</code> to be removed.
     * @throws IllegalArgumentException if the parameter <code>listener</code> is <code>null</code>.
     */
    public default void removeActivationRequestEventListener(final IActivationRequestEventListener listener) throws IllegalArgumentException {
    	// Uses the same class key as add, so only listeners registered here are removed.
    	getEventListeners().remove(IActivationRequestEventListener.class, listener);
    }
    
}
