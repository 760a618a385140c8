package org.lannorio.ui.interaction.events;

import org.lannorio.event.IEventListener;

/**
 * A listener interface for receiving activation request events.
 * <p>
 * Instances of classes implementing this interface are registered using
 * {@link IActivationRequestEventSender#addActivationRequestEventListener(IActivationRequestEventListener)}.
 * When an activation request is fired, the method
 * {@link #fireActivationRequest(IActivationRequestEventListener, ActivationRequestEvent)} invokes the method
 * {@link #activationRequest(ActivationRequestEvent)} of the listener.
 * </p>
 */
public interface IActivationRequestEventListener extends IEventListener {

    /**
     * Invoked when an activation request occurs.
     * @param event the event that occurred
     */
    public default void activationRequest(ActivationRequestEvent event) {
        // nothing to do by default
    }

    /**
     * Invokes the {@link #activationRequest(ActivationRequestEvent)} method for the specified listener.
     * @param listener the listener
     * @param event the event that occurred
     */
    public static void fireActivationRequest(final IActivationRequestEventListener listener, final ActivationRequestEvent event) {
        // Static adapter whose signature matches the callback that IActivationRequestEventSender
        // hands to fireEvent. A null listener throws NullPointerException here.
        listener.activationRequest(event);
    }

}
