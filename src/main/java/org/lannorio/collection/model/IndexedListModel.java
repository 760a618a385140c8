/*
 * Makes a key-indexed list observable. Each public mutator calls the matching Express method of
 * the superclass and then, when something changed, fires one collection event through the listener
 * collection made in the constructor. The protected process methods build these events with this
 * list as their source. clear and removeAll read items or positions before removing anything,
 * since these can no longer be read afterwards.
 */
package org.lannorio.collection.model;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IndexedList;
import org.lannorio.collection.model.event.CollectionEvent;
import org.lannorio.collection.model.event.ICollectionEventListener;
import org.lannorio.collection.model.event.ItemMovedEvent;
import org.lannorio.collection.model.event.KeyUpdatedEvent;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKeyOwner;

public class IndexedListModel<K extends Comparable<K>, I>
    extends IndexedList<K, I>
    implements IIndexedListModel<K, I> {
  private static final long serialVersionUID = 1L;
  /**
   * Exposed as is by getEventListeners, so listeners registered through it are the ones the
   * process methods notify.
   */
  protected IEventListenerCollection eventListeners;

  public IndexedListModel() {
    eventListeners = new WeakEventListenerCollection();
  }

  /**
   * Builds an ItemMovedEvent with both positions and sends it to fireItemMoved; the other process
   * methods follow this pattern.
   */
  protected void processItemMoved(final Object item, final int index,
                                  final int newIndex) {
    ItemMovedEvent event = new ItemMovedEvent(this, item, index, newIndex);
    eventListeners
        .fireEvent(
            ICollectionEventListener.class,
            ICollectionEventListener::fireItemMoved,
            event);
  }

  protected void processItemsInserted(final Object[] items, final int[] indices) {
    CollectionEvent event = new CollectionEvent(this, items, indices);
    eventListeners
        .fireEvent(
            ICollectionEventListener.class,
            ICollectionEventListener::fireItemsInserted,
            event);
  }

  protected void processItemsRemoved(final Object[] items, final int[] indices) {
    CollectionEvent event = new CollectionEvent(this, items, indices);
    eventListeners
        .fireEvent(
            ICollectionEventListener.class,
            ICollectionEventListener::fireItemsRemoved,
            event);
  }

  protected void processKeyUpdated(final Object item, final int index,
                                   final Comparable<?> key, final Comparable<?> newKey) {
    KeyUpdatedEvent event = new KeyUpdatedEvent(this, item, index, key, newKey);
    eventListeners
        .fireEvent(
            ICollectionEventListener.class,
            ICollectionEventListener::fireKeyUpdated,
            event);
  }

  @Override
  public final void add(final int index, final K key, final I item) {
    // The bound is size rather than size - 1 as in remove, so index size appends.
    Assertions.assertIsInRange("index", index, 0, size);
    Assertions.assertNotNull("key", key);
    Assertions.assertNotNull("item", item);
    addExpress(index, key, item);
    processItemsInserted(new Object[] { item }, new int[] { index });
  }

  @SuppressWarnings("unchecked")
  @Override
  public final I[] addAll(final I[] items) {
    // Null returns null, and an empty array returns a new empty array of its component type. Any
    // other array that hasContent rejects throws IllegalArgumentException.
    if (!ArrayUtilities.hasContent(items, true)) {
      if (items == null) {
        return null;
      } else if (items.length == 0) {
        return (I[]) Array.newInstance(items.getClass().getComponentType(), 0);
      } else {
        throw new IllegalArgumentException("items");
      }
    }
    // Only the first item is checked; each key is read from its own item, and a later item that is
    // not an IKeyOwner fails the cast.
    if (!(items[0] instanceof IKeyOwner<?>)) {
      throw new UnsupportedOperationException();
    }
    int[] tempIndices = new int[items.length];
    for (int i = 0; i < items.length; i++) {
      // Each item goes at the size current at its turn: with 3 items present and size growing per
      // add, two new items get 3 and 4.
      tempIndices[i] = size;
      addExpress(tempIndices[i], (K) ((IKeyOwner<?>)items[i]).getKey(), items[i]);
    }
    processItemsInserted(items, tempIndices);
    return items;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final boolean addAll(final int index, final Collection<? extends I> items) {
    if (items == null) {
      return false;
    }
    int tempIndex = index;
    int[] tempIndices = new int[items.size()];
    Object[] tempItems = new Object[items.size()];
    for (I tempItem: items) {
      // tempIndex - index is the event-array slot: three items inserted at 2 go to positions 2, 3
      // and 4, in slots 0, 1 and 2.
      tempIndices[tempIndex - index] = tempIndex;
      tempItems[tempIndex - index] = tempItem;
      addExpress(tempIndex, (K) ((IKeyOwner<?>)tempItem).getKey(), tempItem);
      tempIndex++;
    }
    // An empty collection returns false with no event.
    if (items.size() > 0) {
      processItemsInserted(tempItems, tempIndices);
      return true;
    }
    return false;
  }

  @Override
  public final void clear() {
    if (!isEmpty()) {
      // Copied before clearExpress, since get(i) cannot supply them afterwards.
      int[] tempIndices = new int[size];
      Object[] tempItems = new Object[size];
      for (int i = 0; i < size; i++) {
        tempIndices[i] = i;
        tempItems[i] = get(i);
      }
      clearExpress();
      processItemsRemoved(tempItems, tempIndices);
    }
  }

  /**
   * super.completeClone is not called, so the superclass's steps do not run for this class.
   */
  @Override
  protected void completeClone(final Object clone)
      throws CloneNotSupportedException {
    // see super
  }

  @Override
  public final I move(final int index, final int newIndex) {
    I result = moveExpress(index, newIndex);
    // A null result means nothing moved, so no event fires.
    if (result != null) {
      processItemMoved(result, index, newIndex);
    }
    return result;
  }

  @Override
  public final I remove(final int index) {
    // On an empty list any index returns null without a range check.
    if (isEmpty()) {
      return null;
    }
    Assertions.assertIsInRange("index", index, 0, size - 1);
    I tempItem = removeExpress(index);
    processItemsRemoved(new Object[] { tempItem }, new int[] { index });
    return tempItem;
  }

  @Override
  public final boolean removeAll(final Collection<?> items) {
    if (items == null) {
      return false;
    }
    if (isEmpty()) {
      return false;
    }
    // Collect the indices of all removed items to be able to fire an
    // appropriate event.
    List<Integer> tempIndexList = new ArrayList<>();
    for (Object tempItem: items) {
      // Each given item yields one position, so it removes at most one occurrence; -1 means absent
      // and is skipped.
      int tempIndex = indexOf(tempItem);
      if (tempIndex != -1) {
        tempIndexList.add(tempIndex);
      }
    }
    if (!CollectionUtilities.hasContent(tempIndexList)) {
      return false;
    }
    // The list is sorted ascending, then walked downward, dropping entries equal to the one above,
    // so each position is removed once: [4, 1, 4] becomes [1, 4].
    int tempPreviousIndex = -1;
    Collections.sort(tempIndexList);
    for (int i = tempIndexList.size() - 1; i >= 0; i--) {
      if (tempPreviousIndex != -1) {
        if (tempPreviousIndex == tempIndexList.get(i)) {
          tempIndexList.remove(i);
        } else {
          tempPreviousIndex = tempIndexList.get(i);
        }
      } else {
        tempPreviousIndex = tempIndexList.get(i);
      }
    }
    int[] tempIndices = new int[tempIndexList.size()];
    List<I> tempItemList = new ArrayList<>(tempIndexList.size());
    // Removing from the top keeps lower positions valid, and adding at the front keeps items in
    // ascending index order to match tempIndices. For [1, 4], position 4 goes first, and the event
    // reports positions from before the removal.
    for (int i = tempIndexList.size() - 1; i >= 0; i--) {
      tempIndices[i] = tempIndexList.get(i);
      tempItemList.add(0, removeExpress(tempIndices[i]));
    }
    processItemsRemoved(tempItemList.toArray(), tempIndices);
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void updateKey(final K key, final K newKey) {
    Assertions.assertNotNull("key", key);
    Assertions.assertNotNull("newKey", newKey);
    // -1 means no event. Otherwise the event carries the item read at the returned index after the
    // update, plus both keys.
    int tempIndex = updateKeyExpress(key, newKey);
    if (tempIndex != -1) {
      processKeyUpdated(get(tempIndex), tempIndex, key, newKey);
    }
  }

  @Override
  public final IEventListenerCollection getEventListeners() {
    return eventListeners;
  }
}
