package org.lannorio.ui.editor.events;

/**
 * Superinterface for all editors which sends or receives events from the outside world.
 */
public interface IEditorEvents
{
    // Operations
    /**
     * Adds {@code listener} to the editor's listener collection.
     *
     * @param listener The listener to be added.
     */
    void addEditorListener(IEditorEventListener listener);

    /**
     * Removes {@code listener} from the editor's listener collection.
     *
     * @param listener The listener to be removed.
     */
    void removeEditorListener(IEditorEventListener listener);
}
