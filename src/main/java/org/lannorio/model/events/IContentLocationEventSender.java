package org.lannorio.model.events;

import org.lannorio.event.IEventSender;

/**
 * The sender of {@link IContentLocationEventListener} event listeners.
 */
public interface IContentLocationEventSender extends IEventSender {
	/**
	 * Adds a single content location event listener.
	 * 
	 * @param listener
	 * the non-null listener to be added
	 * @throws IllegalArgumentException
	 * in case the given listener is null
	 */
	public default void addContentLocationEventListener(IContentLocationEventListener listener) 
			throws IllegalArgumentException {
		
		// Registered under the IContentLocationEventListener class key; add, remove and fire must
		// all use this key.
		getEventListeners().add(IContentLocationEventListener.class, listener);
	}
	
	/**
	 * Fires a content location changed event related to a model.
	 * 
	 * @param event
	 * the content location event to be communicated to all registered listeners
	 */
	public default void fireContentLocationChanged(ContentLocationEvent event) {
		// Delivers the event to every listener registered under that class key.
		getEventListeners().fireEvent(IContentLocationEventListener.class, 
				IContentLocationEventListener::fireContentLocationChanged, event);
	}
	
	/**
	 * Removes a single content location event listener. In case the given listener was not 
	 * previous added, nothing happens.
	 * 
	 * @param listener
	 * the non-null listener to be removed
	 * @throws IllegalArgumentException
	 * in case the given listener is null
	 */
	public default void removeContentLocationEventListener(IContentLocationEventListener listener)
			throws IllegalArgumentException {
		
		// Must use the same class key as add, otherwise the listener is never removed.
		getEventListeners().remove(IContentLocationEventListener.class, listener);
	}
}
