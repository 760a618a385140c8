package org.lannorio.value.validation.event;

import org.lannorio.event.IEventListener;

/**
 * The {@link IEventListener} for {@link ValidationChangedEvent}s.
 */
public interface IValidationChangedEventListener extends IEventListener
{

	/**
	 * Fires that the validation has changed.
	 * 
	 * @param event - The fired {@link ValidationChangedEvent}.
	 */
	public default void validationChanged(final ValidationChangedEvent event)
	{
	}

	/**
	 * Fires that the validation has changed.
	 * 
	 * @param listener - The {@link IValidationChangedEventListener} that should be fired.
	 * @param event - The {@link ValidationChangedEvent} that will be fired to the {@link IValidationChangedEventListener}.
	 */
	public static void fireValidationChanged(final IValidationChangedEventListener listener, final ValidationChangedEvent event)
	{
		// This static bridge lets senders pass a method reference as the callback for each
		// listener. A null listener throws a NullPointerException. The default handler does
		// nothing, so listeners may choose not to override it.
		listener.validationChanged(event);
	}

}
