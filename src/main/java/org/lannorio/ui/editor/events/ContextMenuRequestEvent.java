package org.lannorio.ui.editor.events;

import java.awt.event.MouseEvent;
import java.util.EventObject;

import org.lannorio.ui.faces.menu.menuelements.contextmenu.ContextMenu;

/**
 * The contextMenuRequest event.
 *
 * @see IEditorEventListener
 */
public final class ContextMenuRequestEvent extends EventObject
{
    // Constants
    /** The serial version ID. */
    private static final long serialVersionUID = 1L;

    // Attributes
    /** The context menu to show. */
    private ContextMenu contextMenu;

    /** Is true, if the event was consumed by an event listener. */
    private boolean isConsumed;

    /** The mouse event that caused the context menu request. */
    private MouseEvent releasingEvent;

    // Operations
    /**
     * Prepared constructor.
     *
     * @param source The source of the contextMenuRequest event.
     * @param contextMenu The context menu to show. Allowed to be null.
     * @param releasingEvent The mouse event that caused the context menu request.
     *
     * @throws IllegalArgumentException Thrown, if the releasing event is null.
     */
    public ContextMenuRequestEvent(Object source, ContextMenu contextMenu, MouseEvent releasingEvent)
    {
        // The superclass constructor rejects a null source with IllegalArgumentException before
        // any other field is set.
        super(source);
        // Only the mouse event is required. A null context menu is allowed and is reported by
        // hasContextMenu().
        if(releasingEvent == null) throw new IllegalArgumentException(
                                                       "releasingEvent", new NullPointerException());

        this.contextMenu = contextMenu;
        // Every event starts unconsumed. Only consume() changes the flag, and nothing resets it.
        this.isConsumed = false;
        this.releasingEvent = releasingEvent;
    }

    /**
     * Marks this event as consumed.
     */
    public void consume()
    {
        // This is one-way. Once consumed, the event stays consumed for every later reader.
        this.isConsumed = true;
    }

    /**
     * @return true, if an context menu is defined.
     */
    public boolean hasContextMenu()
    {
        if(this.contextMenu != null) return true;
        return false;
    }

    /**
     * @return Is true, if the event was consumed by an event listener.
     */
    public boolean isConsumed()
    {
        return this.isConsumed;
    }

    /**
     * @return The context menu to show.
     */
    public ContextMenu getContextMenu()
    {
        return this.contextMenu;
    }

    /**
     * @return The mouse event that caused the context menu request.
     */
    public MouseEvent getReleasingEvent()
    {
        return this.releasingEvent;
    }
}
