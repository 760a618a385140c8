package org.lannorio.model.entity.source.events;

import org.lannorio.event.IEventListener;

/**
 * The entity source event listener description.
 */
public interface IEntitySourceEventListener extends IEventListener {
	/**
	 * Callback method to be invoked by corresponding event-manager when an entity has been
	 * <b>deleted</b> or such a request as canceled.
	 * 
	 * @param event
	 * the source event to be communicated
	 */
	public default void entityDeleted(EntitySourceEvent event) { /* NOOP */ }
	
	/**
	 * Callback method to be invoked by corresponding event-manager when an new entity has been
	 * <b>inserted</b>.
	 * 
	 * @param event
	 * the source event to be communicated
	 */
	public default void newEntityInserted(EntitySourceEvent event) { /* NOOP */ }
	
	/**
	 * Callback method to be invoked by corresponding event-manager when an new reference has been
	 * <b>added</b> (to a referenced attribute of a given entity).
	 * 
	 * @param event
	 * the source event to be communicated
	 */
	public default void referenceInserted(EntitySourceEvent event) { /* NOOP */ }
	
	/**
	 * Callback method to be invoked by corresponding event-manager when an new reference has been
	 * <b>moved</b> within a list (to a referenced attribute of a given entity).
	 * 
	 * @param event
	 * the source event to be communicated
	 */
	public default void referenceMoved(EntitySourceEvent event) { /* NOOP */ }
	
	/**
	 * Callback method to be invoked by corresponding event-manager when an new reference has been
	 * <b>removed</b> (from a referenced attribute of a given entity).
	 * 
	 * @param event
	 * the source event to be communicated
	 */
	public default void referenceRemoved(EntitySourceEvent event) { /* NOOP */ }
	
	/**
	 * Callback method to be invoked by corresponding event-manager when a new single reference has been
	 * <b>updated</b> (within a referenced attribute of a given entity).
	 * 
	 * @param event
	 * the source event to be communicated
	 */
	public default void referenceUpdated(EntitySourceEvent event) { /* NOOP */ }
	
	/**
	 * Callback method to be invoked by corresponding event-manager when an attributes value has been
	 * <b>updated</b> (from a referenced attribute of a given entity).
	 * 
	 * @param event
	 * the source event to be communicated
	 */
	public default void valuesUpdated(EntitySourceEvent event) { /* NOOP */ }
	
	
	/**
	 * The <i>typed consumer</i> of an event listener to prevent the generic typed instance.
	 * 
	 * <p>Static forwarding methods for entity source listeners.<br>
	 * The {@code static void fire<event-type>} construct prevents problems caused by the generic
	 * listener type.</p>
	 * 
	 * <p><b>Explanation:</b><br>
	 * The event manager uses priory instances of type {@link IEntitySourceEventListener}, 
	 * thus the interface methods are used to deliver the events. The delivery of the concrete
	 * event instance is implementation-dependent and parameterized.</p>
	 * 
	 * @param listener
	 * the target listener
	 * @param event
	 * the event to be delivered to the given listeners
	 */
	public static void fireEntityDeleted(IEntitySourceEventListener listener, EntitySourceEvent event) {
		// Forwards to entityDeleted. The (listener, event) shape lets the sender pass this as a
		// method reference to fireEvent. A listener that does not override the callback gets the
		// default no-op.
		listener.entityDeleted(event);
	}
	
	/**
	 * The <i>typed consumer</i> of an event listener to prevent the generic typed instance.
	 * 
	 * <p>Static forwarding methods for entity source listeners.<br>
	 * The {@code static void fire<event-type>} construct prevents problems caused by the generic
	 * listener type.</p>
	 * 
	 * <p><b>Explanation:</b><br>
	 * The event manager uses priory instances of type {@link IEntitySourceEventListener}, 
	 * thus the interface methods are used to deliver the events. The delivery of the concrete
	 * event instance is implementation-dependent and parameterized.</p>
	 * 
	 * @param listener
	 * the target listener
	 * @param event
	 * the event to be delivered to the given listeners
	 */
	public static void fireNewEntityInserted(IEntitySourceEventListener listener, EntitySourceEvent event) {
		// Forwards to newEntityInserted. It is used by the sender as a method reference, so its
		// parameter order must stay (listener, event).
		listener.newEntityInserted(event);
	}
	
	/**
	 * The <i>typed consumer</i> of an event listener to prevent the generic typed instance.
	 * 
	 * <p>Static forwarding methods for entity source listeners.<br>
	 * The {@code static void fire<event-type>} construct prevents problems caused by the generic
	 * listener type.</p>
	 * 
	 * <p><b>Explanation:</b><br>
	 * The event manager uses priory instances of type {@link IEntitySourceEventListener}, 
	 * thus the interface methods are used to deliver the events. The delivery of the concrete
	 * event instance is implementation-dependent and parameterized.</p>
	 * 
	 * @param listener
	 * the target listener
	 * @param event
	 * the event to be delivered to the given listeners
	 */
	public static void fireReferenceInserted(IEntitySourceEventListener listener, EntitySourceEvent event) {
		// Forwards to referenceInserted. Any exception thrown by the listener propagates out of
		// this method unchanged.
		listener.referenceInserted(event);
	}
	
	/**
	 * The <i>typed consumer</i> of an event listener to prevent the generic typed instance.
	 * 
	 * <p>Static forwarding methods for entity source listeners.<br>
	 * The {@code static void fire<event-type>} construct prevents problems caused by the generic
	 * listener type.</p>
	 * 
	 * <p><b>Explanation:</b><br>
	 * The event manager uses priory instances of type {@link IEntitySourceEventListener}, 
	 * thus the interface methods are used to deliver the events. The delivery of the concrete
	 * event instance is implementation-dependent and parameterized.</p>
	 * 
	 * @param listener
	 * the target listener
	 * @param event
	 * the event to be delivered to the given listeners
	 */
	public static void fireReferenceMoved(IEntitySourceEventListener listener, EntitySourceEvent event) {
		// Forwards to referenceMoved. Listeners that ignore moves need not override the callback,
		// since the default does nothing.
		listener.referenceMoved(event);
	}
	
	/**
	 * The <i>typed consumer</i> of an event listener to prevent the generic typed instance.
	 * 
	 * <p>Static forwarding methods for entity source listeners.<br>
	 * The {@code static void fire<event-type>} construct prevents problems caused by the generic
	 * listener type.</p>
	 * 
	 * <p><b>Explanation:</b><br>
	 * The event manager uses priory instances of type {@link IEntitySourceEventListener}, 
	 * thus the interface methods are used to deliver the events. The delivery of the concrete
	 * event instance is implementation-dependent and parameterized.</p>
	 *
	 * @param listener
	 * the target listener
	 * @param event
	 * the event to be delivered to the given listeners
	 */
	public static void fireReferenceRemoved(IEntitySourceEventListener listener, EntitySourceEvent event) {
		// Forwards to referenceRemoved. The signature must match the other fire methods so the
		// sender can use them interchangeably with fireEvent.
		listener.referenceRemoved(event);
	}
	
	/**
	 * The <i>typed consumer</i> of an event listener to prevent the generic typed instance.
	 * 
	 * <p>Static forwarding methods for entity source listeners.<br>
	 * The {@code static void fire<event-type>} construct prevents problems caused by the generic
	 * listener type.</p>
	 * 
	 * <p><b>Explanation:</b><br>
	 * The event manager uses priory instances of type {@link IEntitySourceEventListener}, 
	 * thus the interface methods are used to deliver the events. The delivery of the concrete
	 * event instance is implementation-dependent and parameterized.</p>
	 *
	 * @param listener
	 * the target listener
	 * @param event
	 * the event to be delivered to the given listeners
	 */
	public static void fireReferenceUpdated(IEntitySourceEventListener listener, EntitySourceEvent event) {
		// Forwards to referenceUpdated. It is referenced by the sender's fireReferenceUpdated;
		// renaming it requires updating that method reference.
		listener.referenceUpdated(event);
	}

	/**
	 * The <i>typed consumer</i> of an event listener to prevent the generic typed instance.
	 * 
	 * <p>Static forwarding methods for entity source listeners.<br>
	 * The {@code static void fire<event-type>} construct prevents problems caused by the generic
	 * listener type.</p>
	 * 
	 * <p><b>Explanation:</b><br>
	 * The event manager uses priory instances of type {@link IEntitySourceEventListener}, 
	 * thus the interface methods are used to deliver the events. The delivery of the concrete
	 * event instance is implementation-dependent and parameterized.</p>
	 *
	 * @param listener
	 * the target listener
	 * @param event
	 * the event to be delivered to the given listeners
	 */
	public static void fireValuesUpdated(IEntitySourceEventListener listener, EntitySourceEvent event) {
		// Forwards to valuesUpdated. A single event may carry several value modifications, one per
		// changed attribute.
		listener.valuesUpdated(event);
	}
}
