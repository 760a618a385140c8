package org.lannorio.ui.faces.control.controls.canvas.events;

import java.awt.dnd.DropTargetDropEvent;

import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.events.GraphicalEditorEvent;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.events.IGraphicalEditorEventSender;
import org.lannorio.ui.faces.control.controls.canvas.ICanvasComponent;

/**
 * The interface <code>ICanvasEventSender</code> defines the methods of a class that manages
 * {@link ICanvasEventListener}s and is responsible for the event handling.
 */
public interface ICanvasEventSender extends IGraphicalEditorEventSender<ICanvasComponent> {

    // --- Methods ----------------------------------------------------------------

    /**
     * Adds a {@link ICanvasEventListener} to the event delegation mechanism.
     * @param  listener                 The {@link ICanvasEventListener} to be added.
     * @throws IllegalArgumentException If the specified {@link ICanvasEventListener} is already
     *                                  registered.
     */
    default void addCanvasEventListener(ICanvasEventListener listener)
        throws IllegalArgumentException {
        // Listeners are filed under the ICanvasEventListener.class key. Only listeners added under
        // that key receive the events fired below, and removal must use the same key.
        getEventListeners().add(ICanvasEventListener.class, listener);
    }

    /**
     * Fires an {@link AbstractCanvas} {@link ICanvasEventListener#addItems add items event}.
     * @param event The event to be delegated.
     */
    default void fireAddItems(GraphicalEditorEvent<ICanvasComponent> event) {
        // Dispatch goes through the static adapter, so fireEvent never needs to know the listener
        // method by name.
        getEventListeners().fireEvent(ICanvasEventListener.class, ICanvasEventListener::fireAddItems, event);
    }

    /**
     * Fires an {@link AbstractCanvas} {@link ICanvasEventListener#dropRequest drop request event}.
     * @param event The event to be delegated.
     */
    default void fireDropRequest(DropTargetDropEvent event) {
        // The drop event is handed over unchanged. Unlike the other two events, it is not wrapped
        // in a GraphicalEditorEvent.
        getEventListeners().fireEvent(ICanvasEventListener.class, ICanvasEventListener::fireDropRequest, event);
    }

    /**
     * Fires an {@link AbstractCanvas} {@link ICanvasEventListener#removeItems remove items event}.
     * @param event The event to be delegated.
     */
    default void fireRemoveItems(GraphicalEditorEvent<ICanvasComponent> event) {
        getEventListeners().fireEvent(ICanvasEventListener.class, ICanvasEventListener::fireRemoveItems, event);
    }

    /**
     * Removes a {@link ICanvasEventListener} from the event delegation mechanism.
     * @param  listener                 The {@link ICanvasEventListener} to be removed.
     * @throws IllegalArgumentException If the specified {@link ICanvasEventListener} is not registered.
     */
    default void removeCanvasEventListener(ICanvasEventListener listener)
        throws IllegalArgumentException {
        // Must use the same class key as addCanvasEventListener, or the listener is not found and
        // the call throws.
        getEventListeners().remove(ICanvasEventListener.class, listener);
    }

}
