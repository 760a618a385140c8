package org.lannorio.ui.editor.events;

import org.lannorio.event.IEventSender;

/**
 * Interface for a sender which raises UI editor events.
 */
public interface IEditorEventSender extends IEventSender
{
    // Operations
    /**
     * Adds {@code listener} to the listener collection.
     *
     * @param listener The listener to be added.
     *
     * @throws IllegalArgumentException Thrown, if {@code listener} is {@code null}.
     */
    default void addEditorEventListener(IEditorEventListener listener) throws
                                                                       IllegalArgumentException
    {
        // Listeners are stored under the IEditorEventListener.class key. Removal and firing must
        // use the same key, or this listener is never reached.
        this.getEventListeners().add(IEditorEventListener.class, listener);
    }

    /**
     * Fires all {@link IEditorEventListener} registered for {@link
     * IEditorEventListener#contextMenuRequest(ContextMenuRequestEvent)} with the specified
     * {@code event}.
     *
     * @param event The event to pass to the listeners.
     */
    default void fireContextMenuRequest(ContextMenuRequestEvent event)
    {
        // Every listener registered under IEditorEventListener.class is called through the static
        // adapter, and each one receives this same event object.
        this.getEventListeners().fireEvent(IEditorEventListener.class,
                                           IEditorEventListener::fireContextMenuRequest,
                                           event);
    }

    /**
     * Removes {@code listener} from the listener collection.
     *
     * @param listener The listener to be removed.
     *
     * @throws IllegalArgumentException Thrown, if {@code listener} is {@code null}.
     */
    default void removeEditorEventListener(IEditorEventListener listener) throws
                                                                          IllegalArgumentException
    {
        // Uses the same class key as registration. A listener added under a different key is not
        // removed here.
        this.getEventListeners().remove(IEditorEventListener.class, listener);
    }
}
