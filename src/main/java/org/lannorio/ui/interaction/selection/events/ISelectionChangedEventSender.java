package org.lannorio.ui.interaction.selection.events;

import org.lannorio.event.IEventSender;

/**
 * The {@link IEventSender} for {@link SelectionChangedEvent}s.
 */
public interface ISelectionChangedEventSender extends IEventSender
{

	/**
	 * Adds the {@link ISelectionChangedEventListener}.
	 * 
	 * @param listener - The {@link ISelectionChangedEventListener} that should be added.
	 * 
	 * @throws IllegalArgumentException - If the <code>listener</code> is already at the {@link ISelectionChangedEventSender}.
	 */
	public default void addSelectionChangedEventListener(final ISelectionChangedEventListener listener)
		throws IllegalArgumentException
	{
		this.getEventListeners().add(ISelectionChangedEventListener.class, listener);
	}

	/**
	 * Fires that the selection has changed.
	 * 
	 * @param event - The {@link SelectionChangedEvent} that will be fired to the {@link ISelectionChangedEventListener}.
	 */
	public default void fireSelectionChanged(final SelectionChangedEvent event)
	{
		this.getEventListeners().fireEvent(ISelectionChangedEventListener.class, ISelectionChangedEventListener::fireSelectionChanged, event);
	}

	/**
	 * Removes the {@link ISelectionChangedEventListener}.
	 * 
	 * @param listener - The {@link ISelectionChangedEventListener} that should be removed.
	 * 
	 * @throws IllegalArgumentException - If the <code>listener</code> is not at the {@link ISelectionChangedEventSender}.
	 */
	public default void removeSelectionChangedEventListener(final ISelectionChangedEventListener listener)
		throws IllegalArgumentException
	{
		this.getEventListeners().remove(ISelectionChangedEventListener.class, listener);
	}

}
