package org.lannorio.models.calendar.v1;

import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.WeakEventListenerCollection;

/**
 * Base calendar model holding its event listeners.
 * 
 */
@Deprecated
public abstract class AbstractCalendarModel
		implements ICalendarModel
{
	/**
	 * Constructor for sub-classes.
	 */
	protected AbstractCalendarModel()
	{
	}

	/**
	 * Gets the event listeners.
	 * 
	 * @return The event listeners.
	 */
	@Override
	public final IEventListenerCollection getEventListeners()
	{
		// Returns the same collection every time, so callers add and remove listeners on it
		// directly. Being final, subclasses cannot substitute another.
		return eventListeners;
	}

	/**
	 * Event listeners utilities.
	 */
	private IEventListenerCollection eventListeners = new WeakEventListenerCollection();
}
