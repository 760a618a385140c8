package org.lannorio.ui.editor.events;

import javax.swing.event.UndoableEditListener;

/**
 * Superinterface for all UI editor event listeners.
 */
public interface IEditorEventListener extends UndoableEditListener
{
    // Static methods
    /**
     * Calls {@link #contextMenuRequest(ContextMenuRequestEvent) contextMenuRequest()} on
     * {@code listener} passing {@code event}.
     *
     * @param listener The listener to call the method on.
     * @param event The event to pass to the listener.
     */
    static void fireContextMenuRequest(IEditorEventListener listener,
                                       ContextMenuRequestEvent event)
    {
        // This adapter has the shape fireEvent expects, so senders can pass it as a method
        // reference. The listener must not be null.
        listener.contextMenuRequest(event);
    }

    // Operations
    void contextMenuRequest(ContextMenuRequestEvent event);
}
