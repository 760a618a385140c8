package org.lannorio.ui.swing.event;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.lannorio.event.IEventSender;

/**
 * <p>
 * This interface allows the implementing classes to send
 * {@link PropertyChangeEvent} events to their registered
 * {@link PropertyChangeListener} listeners.
 * </p>
 */
public interface ISwingPropertyChangeEventSender extends IEventSender {

	/**
	 * Matches the dispatch callback shape used with fireEvent, forwarding one event to one
	 * listener, which must not be null.
	 */
	public static void firePropertyChange(PropertyChangeListener eventHandler, PropertyChangeEvent eventArgs) {
		eventHandler.propertyChange(eventArgs);
	}

}
