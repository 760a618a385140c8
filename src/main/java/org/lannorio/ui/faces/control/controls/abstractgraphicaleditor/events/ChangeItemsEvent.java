package org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.events;

import java.util.Collection;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.IKeyOwner;

/**
 * {@link GraphicalEditorEvent} to notify changed gui items
 */
public final class ChangeItemsEvent<I extends IKeyOwner<IKey>>
    extends GraphicalEditorEvent<I> {
  /** The serial version UID constant */
  private static final long serialVersionUID = 1L;

  /** The new values */
  private Object[] newValues;

  /** The old values */
  private Object[] oldValues;

  /** The {@link ChangeItemsReason} for which items are changed */
  private ChangeItemsReason reason;

  /**
   * @param source owner
   * @param reason type of the change
   * @param item item on which is reacted
   * @param oldValue the old value
   * @param newValue the new value
   * @throws IllegalArgumentException if the given parameter is invalid
   */
  public ChangeItemsEvent(Object source, ChangeItemsReason reason, I item,
      Object oldValue, Object newValue) throws IllegalArgumentException {
    // The single item goes through the varargs base constructor, and each value is wrapped in a
    // one-element array so that index 0 of both arrays belongs to that item.
    super(source, item);
    this.newValues = new Object[] { newValue };
    this.oldValues = new Object[] { oldValue };

    this.reason = reason;
  }

  /**
   * @param source owner
   * @param reason type of the change
   * @param items items on which is reacted
   * @param oldValues the old values, one per item
   * @param newValues the new values, one per item
   * @throws IllegalArgumentException if the given parameter is invalid
   */
  public ChangeItemsEvent(Object source, ChangeItemsReason reason,
      Collection<I> items, Object[] oldValues, Object[] newValues)
      throws IllegalArgumentException {
    super(source, items);
    // The base constructor has already run its own content check, because super(...) must come
    // first in a constructor.
    Assertions.assertHasContent("items", items, true);
    // Both arrays are checked against items.size(), so index i of the old and new values belongs
    // to the i-th item of the collection.
    Assertions.assertIsValid("oldValues", oldValues, false, items.size());
    Assertions.assertIsValid("newValues", newValues, false, items.size());

    // The arrays are stored as passed, without a copy, so later changes by the caller show through
    // in the event.
    this.newValues = newValues;
    this.oldValues = oldValues;
    this.reason = reason;
  }

  /**
   * @param source owner
   * @param reason type of the change
   * @param items items on which is reacted
   * @param oldValues the old values, one per item
   * @param newValues the new values, one per item
   * @throws IllegalArgumentException if the given parameter is invalid
   */
  public ChangeItemsEvent(Object source, ChangeItemsReason reason, I[] items,
      Object[] oldValues, Object[] newValues) throws IllegalArgumentException {
    // The array is turned into a list and the collection constructor is called, so the same checks
    // apply.
    this(source, reason, CollectionUtilities.toList(items), oldValues,
        newValues);
  }

  /**
   * Return the new values
   * 
   * @return the new values
   */
  public Object[] getNewValues() {
    // This returns the stored array itself, so a listener that writes into it changes what later
    // listeners see.
    return this.newValues;
  }

  /**
   * Return the old values
   * 
   * @return the old values
   */
  public Object[] getOldValues() {
    return this.oldValues;
  }

  /**
   * Return the change reason
   * 
   * @return the {@link ChangeItemsReason}
   */
  public ChangeItemsReason getReason() {
    return this.reason;
  }
}
