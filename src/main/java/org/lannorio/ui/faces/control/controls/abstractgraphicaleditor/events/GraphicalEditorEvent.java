package org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.events;

import java.util.Collection;
import java.util.EventObject;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.IKeyOwner;

/**
 * Base implementation of an {@link EventObject} for graphical widgets
 */
public class GraphicalEditorEvent<I extends IKeyOwner<IKey>>
    extends EventObject {
  /** The serial version UID constant */
  private static final long serialVersionUID = 1L;

  /** The collection of items on which the event occurred */
  private Collection<I> items;

  /**
   * @param source owner
   * @param items items on which is reacted
   * @throws IllegalArgumentException if the given parameter is invalid
   */
  public GraphicalEditorEvent(Object source, I... items)
      throws IllegalArgumentException {
    // EventObject rejects a null source with an IllegalArgumentException.
    super(source);
    // Calling with no items fails here, before the list is built.
    Assertions.assertHasContent("items", items);

    this.items = CollectionUtilities.toList(items);
  }

  /**
   * @param source owner
   * @param items items on which is reacted
   * @throws IllegalArgumentException if the given parameter is invalid
   */
  public GraphicalEditorEvent(Object source, Collection<I> items)
      throws IllegalArgumentException {
    super(source);
    Assertions.assertHasContent("items", items);

    // The collection is kept as passed, without a copy, and getItems() returns this same instance.
    this.items = items;
  }

  /**
   * Returns the affected item(s) on which this change occurred
   * 
   * @return a collection of the affected item(s)
   */
  public final Collection<I> getItems() {
    return this.items;
  }
}
