package org.lannorio.ui.interaction.events;

import org.lannorio.event.IEventListener;

/**
 * A listener interface for receiving edit request events.
 * <p>
 * Instances of classes implementing this interface are registered using
 * {@link IEditRequestEventSender#addEditRequestEventListener(IEditRequestEventListener)}
 * and removed using {@link IEditRequestEventSender#removeEditRequestEventListener(IEditRequestEventListener)}.
 * </p><p>
 * When an entity edit request is fired, the method
 * {@link #fireEditRequest(IEditRequestEventListener, EditRequestEvent)} invokes the method
 * {@link #editRequest(EditRequestEvent)} of the listener.
 * </p>
 */
public interface IEditRequestEventListener extends IEventListener {

	/**
	 * Invoked when a request for editing an entity occurs.
	 * @param event the event that occurred
	 * @see #fireEditRequest(IEditRequestEventListener, EditRequestEvent)
	 */
	public default void editRequest(EditRequestEvent event) {
		// nothing to do by default
	}

	/**
	 * Invoke the method {@link #editRequest(EditRequestEvent)} of the specified listener with the event as parameter.
	 * @param listener the listener to invoke
	 * @param event the event to use as parameter
	 */
	public static void fireEditRequest(final IEditRequestEventListener listener, final EditRequestEvent event) {
		// Static adapter whose signature matches the callback that IEditRequestEventSender hands
		// to fireEvent. A null listener throws NullPointerException here.
		listener.editRequest(event);
	}
	
}
