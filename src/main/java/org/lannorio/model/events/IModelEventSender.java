package org.lannorio.model.events;

import org.lannorio.event.IEventSender;

/**
 * The sender of {@link IModelEventListener} event listeners.
 */
public interface IModelEventSender extends IEventSender {
	/**
	 * Adds a single model event listener.
	 * 
	 * @param listener
	 * the non-null listener to be added
	 * @throws IllegalArgumentException
	 * in case the given listener is null
	 */
	public default void addModelEventListener(IModelEventListener listener) 
			throws IllegalArgumentException {
		
		// Registered under the IModelEventListener class key; add, remove and fire must match.
		getEventListeners().add(IModelEventListener.class, listener);
	}
	
	/**
	 * Fires a content changed event related to a model.
	 * 
	 * @param event
	 * the model event to be communicated to all registered listeners
	 */
	public default void fireContentChanged(ModelEvent event) {
		// Delivers the event to every listener registered under that class key.
		getEventListeners().fireEvent(IModelEventListener.class, 
				IModelEventListener::fireContentChanged, event);
	}
	
	/**
	 * Removes a single model event listener. In case the given listener was not 
	 * previous added, nothing happens.
	 * 
	 * @param listener
	 * the non-null listener to be removed
	 * @throws IllegalArgumentException
	 * in case the given listener is null
	 */
	public default void removeModelEventListener(IModelEventListener listener)
			throws IllegalArgumentException {
		
		// Must use the same class key as add, otherwise the listener stays registered.
		getEventListeners().remove(IModelEventListener.class, listener);
	}
}
