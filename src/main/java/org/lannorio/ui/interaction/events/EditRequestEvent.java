package org.lannorio.ui.interaction.events;

import java.util.EventObject;

/**
 * An event of this class is fired when the edition of an entity is requested.
 * It can be consumed to indicate that the request has already been handled.
 */
public final class EditRequestEvent extends EventObject {

	
        /* Constants */
	private static final long serialVersionUID = 1L;
	

	/* Attributes */
	private boolean isConsumed = false;
	
	/**
	 * Constructor.
	 * @param source the event source
	 */
	public EditRequestEvent(Object source) {
		// EventObject rejects a null source with IllegalArgumentException.
		super(source);
	}
	
	/**
	 * Indicates that this event has been consumed.
	 * This method is used to indicate that this entity has already been activated.
	 */
	public void consume(){
		// One-way flag: nothing in this class resets it, so a consumed event stays consumed.
		isConsumed = true;
	}

	/**
	 * Checks if this event has been consumed.
	 * @return <code>true</code> if the activation has already been triggered, <code>false</code> otherwise
	 */
	public boolean isConsumed() {
		return isConsumed;
	}

	
}
