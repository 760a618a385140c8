package org.lannorio.ui.interaction.selection.events;

import org.lannorio.event.IEventListener;

/**
 * The {@link IEventListener} for {@link SelectionChangedEvent}s.
 */
public interface ISelectionChangedEventListener extends IEventListener
{

	/**
	 * Fires that the selection has changed.
	 * 
	 * @param event - The fired {@link SelectionChangedEvent}.
	 */
	public default void selectionChanged(final SelectionChangedEvent event)
	{
	}

	/**
	 * Fires that the selection has changed.
	 * 
	 * @param listener - The {@link ISelectionChangedEventListener} that should be fired.
	 * @param event - The {@link SelectionChangedEvent} that will be fired to the {@link ISelectionChangedEventListener}.
	 */
	public static void fireSelectionChanged(final ISelectionChangedEventListener listener, final SelectionChangedEvent event)
	{
		listener.selectionChanged(event);
	}

}
