package org.lannorio.model.events;

import org.lannorio.event.IEventListener;

/**
 * The listener for updated model content events.
 */
public interface IModelEventListener extends IEventListener {
	/**
	 * Callback method to be invoked by corresponding event-manager when the model content has been
	 * modified or exchanged. 
	 * 
	 * @param event
	 * the content event to be communicated
	 */
	public default void contentChanged(ModelEvent event) { /* NOOP */ }
	
	
	/**
	 * The <i>typed consumer</i> of an event listener to prevent the generic typed instance.
	 * 
	 * <p>Static forwarding methods for model listeners.<br>
	 * The {@code static void fire<event-type>} construct prevents problems caused by the generic
	 * listener type.</p>
	 * 
	 * <p><b>Explanation:</b><br>
	 * The event manager uses priory instances of type {@link IModelEventListener}, 
	 * thus the interface methods are used to deliver the events. The delivery of the concrete
	 * event instance is implementation-dependent and parameterized.</p>
	 * 
	 * @param listener
	 * the target listener
	 * @param event
	 * the event to be delivered to the given listeners
	 */
	public static void fireContentChanged(IModelEventListener listener,
			ModelEvent event) {
		
		// Forwards to contentChanged. The (listener, event) shape lets the sender use this as a
		// method reference.
		listener.contentChanged(event);
	}
}
