package org.lannorio.value.validation.event;

import org.lannorio.event.IEventSender;

/**
 * The {@link IEventSender} for {@link ValidationChangedEvent}s.
 */
public interface IValidationChangedEventSender extends IEventSender
{

	/**
	 * Adds the {@link IValidationChangedEventListener}.
	 * 
	 * @param listener - The {@link IValidationChangedEventListener} that should be added.
	 * 
	 * @throws IllegalArgumentException - If the <code>listener</code> is already at the {@link IValidationChangedEventSender}.
	 */
	public default void addValidationChangedEventListener(final IValidationChangedEventListener listener)
		throws IllegalArgumentException
	{
		// Listeners are keyed by this interface class. Fire and remove must use the same key, or
		// the listener is not reached. Adding a duplicate is rejected.
		this.getEventListeners().add(IValidationChangedEventListener.class, listener);
	}

	/**
	 * Fires that the validation has changed.
	 * 
	 * @param event - The {@link ValidationChangedEvent} that will be fired to the {@link IValidationChangedEventListener}.
	 */
	public default void fireValidationChanged(final ValidationChangedEvent event)
	{
		// The event is delivered only to listeners registered under this class key, each one
		// through the static bridge.
		this.getEventListeners().fireEvent(IValidationChangedEventListener.class, IValidationChangedEventListener::fireValidationChanged, event);
	}

	/**
	 * Removes the {@link IValidationChangedEventListener}.
	 * 
	 * @param listener - The {@link IValidationChangedEventListener} that should be removed.
	 * 
	 * @throws IllegalArgumentException - If the <code>listener</code> is not at the {@link IValidationChangedEventSender}.
	 */
	public default void removeValidationChangedEventListener(final IValidationChangedEventListener listener)
		throws IllegalArgumentException
	{
		// This uses the same class key as add. Removing a listener that was never added is
		// rejected.
		this.getEventListeners().remove(IValidationChangedEventListener.class, listener);
	}

}
