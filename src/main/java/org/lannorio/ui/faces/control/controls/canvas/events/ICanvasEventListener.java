package org.lannorio.ui.faces.control.controls.canvas.events;

import java.awt.dnd.DropTargetDropEvent;

import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.events.GraphicalEditorEvent;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.events.IGraphicalEditorEventListener;
import org.lannorio.ui.faces.control.controls.canvas.ICanvasComponent;

/**
 * The interface <code>ICanvasEventListener</code> defines the methods of a class that provides
 * event handling methods for the {@link AbstractCanvas} event delegation mechanism.
 */
public interface ICanvasEventListener extends IGraphicalEditorEventListener<ICanvasComponent> {

    // --- Methods ----------------------------------------------------------------

    /**
     * Handles an {@link AbstractCanvas}'s add items event.
     * @param event The event to be handled.
     */
    void addItems(GraphicalEditorEvent<ICanvasComponent> event);

    /**
     * Handles an {@link AbstractCanvas}'s drop request event.
     * @param event The event to be handled.
     */
    void dropRequest(DropTargetDropEvent event);

    /**
     * Handles an {@link AbstractCanvas}'s remove items event.
     * @param event The event to be handled.
     */
    void removeItems(GraphicalEditorEvent<ICanvasComponent> event);

    // ----------------------------------------------------------------------------

    /**
     * Initiates the handling of an {@link AbstractCanvas}' add items event by the specified
     * {@link ICanvasEventListener}.
     * @param listener The {@link ICanvasEventListener} that's used for the event handling.
     * @param event    The event to be handled.
     */
    static void fireAddItems(ICanvasEventListener listener, GraphicalEditorEvent<ICanvasComponent> event) {
        // Static adapter in the (listener, event) shape that ICanvasEventSender hands to fireEvent
        // as a method reference. As a static interface method it is not inherited by implementers,
        // so it never clashes with the sender's one-argument fireAddItems.
        listener.addItems(event);
    }

    /**
     * Initiates the handling of an {@link AbstractCanvas}' drop request event by the specified
     * {@link ICanvasEventListener}.
     * @param listener The {@link ICanvasEventListener} that's used for the event handling.
     * @param event    The event to be handled.
     */
    static void fireDropRequest(ICanvasEventListener listener, DropTargetDropEvent event) {
        // Same adapter for drops. The event passed through is the AWT DropTargetDropEvent itself,
        // not a GraphicalEditorEvent.
        listener.dropRequest(event);
    }

    /**
     * Initiates the handling of an {@link AbstractCanvas}' remove items event by the specified
     * {@link ICanvasEventListener}.
     * @param listener The {@link ICanvasEventListener} that's used for the event handling.
     * @param event    The event to be handled.
     */
    static void fireRemoveItems(ICanvasEventListener listener, GraphicalEditorEvent<ICanvasComponent> event) {
        // Keep the listener-then-event parameter order shared by all three adapters, since each is
        // passed to the same fireEvent.
        listener.removeItems(event);
    }

}
