package org.lannorio.model.events;

import java.util.EventObject;

import org.lannorio.system.location.ILocation;

/**
 * An event to communicate any updated content location of the model.
 */
public final class ContentLocationEvent extends EventObject {
	/**
	 * The fields are set only in the constructor and have no setters, so the event does not change
	 * after creation.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * the updated model's old content-location.
	 */
	private ILocation oldContentLocation;
	/**
	 * the updated model's new content-location.
	 */
	private ILocation newContentLocation;
	
	/**
	 * Creates a new immutable content location event instance.
	 * 
	 * @param source
	 * the right event origin
	 * @param oldContentLocation
	 * the model's old content-location to be associated
	 * @param newContentLocation
	 * the model's new content-location to be associated
	 * @throws IllegalArgumentException
	 * in case the given source is null
	 */
	public ContentLocationEvent(Object source, ILocation oldContentLocation, ILocation newContentLocation)
			throws IllegalArgumentException {
		
		// EventObject rejects a null source with IllegalArgumentException.
		super (source);
		
		// Either location may be null; only the source is checked.
		this.oldContentLocation = oldContentLocation;
		this.newContentLocation = newContentLocation;
	}
	
	/**
	 * Returns the models old content-location.
	 * 
	 * @return
	 * a instance of <code>ILocation</code>
	 */
	public ILocation getOldContentLocation() {
		// May return null.
		return oldContentLocation;
	}
	
	/**
	 * Returns the models new content-location.
	 * 
	 * @return
	 * a instance of <code>ILocation</code>
	 */
	public ILocation getNewContentLocation() {
		// May return null.
		return newContentLocation;
	}
}
