package org.lannorio.ui.faces.control.controls;

import org.lannorio.ui.faces.control.IControl;
import org.lannorio.ui.interaction.selection.ISelectionProvider;
import org.lannorio.ui.interaction.selection.events.ISelectionChangedEventSender;

/**
 * The interface of all controls that allows selection.
 *
 * @param <I>
 *            the generic type of the items
 */
@SuppressWarnings("hiding")
public interface ISelectorControl<I> extends IControl, ISelectionChangedEventSender, ISelectionProvider<I> {
	// empty interface
}
