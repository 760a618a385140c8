package org.lannorio.model.events;

import org.lannorio.event.IEventListener;

/**
 * The listener for updated content-location events.
 */
public interface IContentLocationEventListener extends IEventListener {
	/**
	 * Callback method to be invoked by corresponding event-manager when a content location has been
	 * modified or exchanged. 
	 * 
	 * @param event
	 * the content-location event to be communicated
	 */
	public default void contentLocationChanged(ContentLocationEvent event) { /* NOOP */ }
	
	
	/**
	 * The <i>typed consumer</i> of an event listener to prevent the generic typed instance.
	 * 
	 * <p>Static forwarding methods for content location listeners.<br>
	 * The {@code static void fire<event-type>} construct prevents problems caused by the generic
	 * listener type.</p>
	 * 
	 * <p><b>Explanation:</b><br>
	 * The event manager uses priory instances of type {@link IContentLocationEventListener}, 
	 * thus the interface methods are used to deliver the events. The delivery of the concrete
	 * event instance is implementation-dependent and parameterized.</p>
	 * 
	 * @param listener
	 * the target listener
	 * @param event
	 * the event to be delivered to the given listeners
	 */
	public static void fireContentLocationChanged(IContentLocationEventListener listener,
			ContentLocationEvent event) {
		
		// Forwards to contentLocationChanged. The (listener, event) shape lets the sender pass
		// this as a method reference to fireEvent.
		listener.contentLocationChanged(event);
	}
}
