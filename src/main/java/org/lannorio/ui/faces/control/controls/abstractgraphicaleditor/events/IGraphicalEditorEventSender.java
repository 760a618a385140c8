package org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.events;

import org.lannorio.ui.editor.events.IEditorEventSender;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.IKeyOwner;

/**
 * Interface for an object that sends {@link GraphicalEditorEvent}s
 */
public interface IGraphicalEditorEventSender<I extends IKeyOwner<IKey>>
    extends IEditorEventSender {
  /**
   * @param listener listener to add
   * @throws IllegalArgumentException if the given listener is invalid
   */
  public default void addGraphicalEditorEventListener(
      IGraphicalEditorEventListener<I> listener)
      throws IllegalArgumentException {
    // Listeners are registered under the raw IGraphicalEditorEventListener class. Add, fire and
    // remove must use this same key to reach each other.
    this.getEventListeners().add(IGraphicalEditorEventListener.class, listener);
  }

  /**
   * Fires the changeItems event
   * 
   * @param event the {@link ChangeItemsEvent}
   */
  @SuppressWarnings("unchecked")
  public default void fireChangeItems(ChangeItemsEvent<I> event) {
    // The raw class key does not check the item type I, hence the unchecked suppression. Every
    // listener under this key receives the event, whatever its type argument.
    this.getEventListeners().fireEvent(IGraphicalEditorEventListener.class,
        IGraphicalEditorEventListener::fireChangeItems, event);
  }

  /**
   * @param listener listener to remove
   * @throws IllegalArgumentException if the given listener is invalid
   */
  public default void removeGraphicalEditorEventListener(
      IGraphicalEditorEventListener<I> listener)
      throws IllegalArgumentException {
    this.getEventListeners().remove(IGraphicalEditorEventListener.class,
        listener);
  }
}
