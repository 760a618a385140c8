package org.lannorio.ui.interaction.events;

import org.lannorio.event.IEventSender;

/**
 * A sender of entity edition request events.
 */
public interface IEditRequestEventSender extends IEventSender {

	/**
	 * Adds an {@link IEditRequestEventListener} object to the listener list.
	 * @param listener the <code>IEditRequestEventListener</code> to be added.
	 * @throws IllegalArgumentException if the parameter <code>listener</code> is <code>null</code>.
	 */
	public default void addEditRequestEventListener(final IEditRequestEventListener listener) throws IllegalArgumentException {
		// Listeners are keyed by this interface class. Add, fire and remove must use the same key,
		// or listeners are not found.
		getEventListeners().add(IEditRequestEventListener.class, listener);
	}

	/**
	 * Fires a {@link EditRequestEvent} event to all registered {@link IEditRequestEventListener} objects.
	 * @param event the {@linkplain EditRequestEvent} object to use
	 */
	public default void fireEditRequest(final EditRequestEvent event) {
		// Each listener stored under the IEditRequestEventListener key is called through the
		// static adapter with the same event instance.
		getEventListeners().fireEvent(IEditRequestEventListener.class, IEditRequestEventListener::fireEditRequest, event);
	}
	
	/**
	 * Removes an {@link IEditRequestEventListener} object from the listener list.
	 * @param listener the <code>IEditRequestEventListener</code> to be removed.
	 * @throws IllegalArgumentException if the parameter <code>listener</code> is <code>null</code>.
	 */
	public default void removeEditRequestEventListener(final IEditRequestEventListener listener) throws IllegalArgumentException {
		// Uses the same class key as add, so only listeners registered here are removed.
		getEventListeners().remove(IEditRequestEventListener.class, listener);
	}
	
}
