package org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.events;

import org.lannorio.ui.editor.events.IEditorEventListener;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.IKeyOwner;

/**
 * Interface for a listener that will be notified when an
 * {@link GraphicalEditorEvent} will be fired
 */
public interface IGraphicalEditorEventListener<I extends IKeyOwner<IKey>>
    extends IEditorEventListener {
  /**
   * Method that is invoked if an {@link ChangeItemsEvent} was fired
   * 
   * @param event the fired {@link ChangeItemsEvent}
   */
  public abstract void changeItems(ChangeItemsEvent<I> event);

  /**
   * Static implementation of {@link #changeItems(ChangeItemsEvent)} method
   * 
   * @param listener the listener to notify
   * @param event the fired {@link ChangeItemsEvent}
   */
  public static <I extends IKeyOwner<IKey>> void fireChangeItems(
      IGraphicalEditorEventListener<I> listener, ChangeItemsEvent<I> event) {
    // This takes the (listener, event) shape so it can be passed as a method reference to
    // fireEvent, as the sender does.
    listener.changeItems(event);
  }
}
