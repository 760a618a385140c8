package org.lannorio.model.entity.source.events;

import org.lannorio.event.IEventSender;

/**
 * The entity source event-sender description.
 */
public interface IEntitySourceEventSender extends IEventSender {
	/**
	 * Adds a single entity source event listener.
	 * 
	 * @param listener
	 * the non-null listener to be added
	 * @throws IllegalArgumentException
	 * in case the given listener is null
	 */
	public default void addEntitySourceEventListener(IEntitySourceEventListener listener)
			throws IllegalArgumentException {
		
		// Listeners are registered under the IEntitySourceEventListener class key. Add, remove and
		// all fire methods must use the same key, or listeners are not found.
		getEventListeners().add(IEntitySourceEventListener.class, listener);
	}
	
	/**
	 * Fires a deletion event related to an entity source.
	 * 
	 * @param event
	 * the source event to be communicated to all registered listeners
	 */
	public default void fireEntityDeleted(EntitySourceEvent event) {
		// Delivers deletion events and cancelled deletion requests alike; listeners tell them
		// apart via isRequest and isCanceled.
		getEventListeners().fireEvent(IEntitySourceEventListener.class, 
				IEntitySourceEventListener::fireEntityDeleted, event);
	}
	
	/**
	 * Fires an insertion event related to an entity source.
	 * 
	 * @param event
	 * the source event to be communicated to all registered listeners
	 */
	public default void fireNewEntityInserted(EntitySourceEvent event) {
		// Each event goes to every listener registered under the same class key.
		getEventListeners().fireEvent(IEntitySourceEventListener.class, 
				IEntitySourceEventListener::fireNewEntityInserted, event);
	}
	
	/**
	 * Fires an insertion event related to an entity source.
	 * 
	 * @param event
	 * the source event to be communicated to all registered listeners
	 */
	public default void fireReferenceInserted(EntitySourceEvent event) {
		// Uses the static forwarder so delivery goes through the typed listener method.
		getEventListeners().fireEvent(IEntitySourceEventListener.class,
				IEntitySourceEventListener::fireReferenceInserted, event);
	}
	
	/**
	 * Fires an position-update event related to an entity source and its referenced values.
	 * 
	 * @param event
	 * the source event to be communicated to all registered listeners
	 */
	public default void fireReferenceMoved(EntitySourceEvent event) {
		// Reports a reference that changed position within a list attribute.
		getEventListeners().fireEvent(IEntitySourceEventListener.class,
				IEntitySourceEventListener::fireReferenceMoved, event);
	}
	
	/**
	 * Fires a removal event related to an entity source and its referenced values.
	 * 
	 * @param event
	 * the source event to be communicated to all registered listeners
	 */
	public default void fireReferenceRemoved(EntitySourceEvent event) {
		// Reports a reference removed from a referencing attribute.
		getEventListeners().fireEvent(IEntitySourceEventListener.class,
				IEntitySourceEventListener::fireReferenceRemoved, event);
	}
	
	/**
	 * Fires a single reference update event related to an entity source and its referenced values.
	 * 
	 * @param event
	 * the source event to be communicated to all registered listeners
	 */
	public default void fireReferenceUpdated(EntitySourceEvent event) {
		// Reports one reference replaced by another.
		getEventListeners().fireEvent(IEntitySourceEventListener.class,
				IEntitySourceEventListener::fireReferenceUpdated, event);
	}
	
	/**
	 * Fires a value update event related to an entity source and its referenced values.
	 * 
	 * @param event
	 * the source event to be communicated to all registered listeners
	 */
	public default void fireValuesUpdated(EntitySourceEvent event) {
		// Reports changed value attributes of an entity.
		getEventListeners().fireEvent(IEntitySourceEventListener.class,
				IEntitySourceEventListener::fireValuesUpdated, event);
	}
	
	/**
	 * Removes a single entity source event listener. In case the given listener was not previous
	 * added, nothing happens.
	 * 
	 * @param listener
	 * the non-null listener to be removed
	 * @throws IllegalArgumentException
	 * in case the given listener is null
	 */
	public default void removeEntitySourceEventListener(IEntitySourceEventListener listener)
			throws IllegalArgumentException {
		
		// Must use the same class key as add, otherwise the listener stays registered.
		getEventListeners().remove(IEntitySourceEventListener.class, listener);
	}
}
