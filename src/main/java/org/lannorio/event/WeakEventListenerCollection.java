/*
 * Stores listeners grouped by their registered listener type, as a map from Class to a list of
 * weak references, so registering here does not keep a listener alive. The map stays null until
 * the first add and is set back to null whenever it becomes empty. Adding skips a listener already
 * present by equals, removing deletes the first equal one and then runs cleanUp to purge cleared
 * references and empty type entries. fireEvent reads a fresh list from getListeners and hands each
 * live listener to the receiver; every public method is synchronized on the instance.
 */
package org.lannorio.event;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EventListener;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.value.Assertions;

/**
 * Represents a collection that stores a number of listeners by using a weak reference for each listener.
 *
 *
 */
public final class WeakEventListenerCollection implements IEventListenerCollection {

    /**
     * Stores the listeners of this collection.
     */
    private Map<Class<?>, List<WeakReference<EventListener>>> indexedListeners;

    /**
     * Initializes this collection.
     */
    public WeakEventListenerCollection() {
        indexedListeners = null;
    }

    /**
     * <inheritdoc/>
     */
    @SuppressWarnings("unchecked")
    @Override
    public synchronized <L extends EventListener> void add(final Class<L> type, final L listener)
    throws IllegalArgumentException {
        Assertions.assertNotNull("type", type);
        Assertions.assertNotNull("listener", listener);
        Assertions.assertIsInstance("listener", type, listener);

        boolean alreadyExists = false;
        // Creates the map lazily, also replacing one that has become empty.
        if (!CollectionUtilities.hasContent(indexedListeners)) {
            indexedListeners = new HashMap<Class<?>, List<WeakReference<EventListener>>>();
        }

        List<WeakReference<EventListener>> listeners;
        if (!indexedListeners.containsKey(type)) {
            listeners = new ArrayList<WeakReference<EventListener>>();
            indexedListeners.put(type, listeners);
        }
        else {
            listeners = indexedListeners.get(type);
        }
        // Only live referents are compared, so a cleared reference never blocks re-adding an equal
        // listener.
        for (WeakReference<EventListener> eventListener: listeners) {
            EventListener currentListener = eventListener.get();
            if (currentListener != null && currentListener.equals(listener)) {
                alreadyExists = true;
                break;
            }
        }
        if (!alreadyExists) {
            listeners.add(new WeakReference<EventListener>(listener));
        }
    }

    /**
     * Removes all invalid (garbage collected) listeners from this collection.
     */
    public synchronized void cleanUp() {
        if (CollectionUtilities.hasContent(indexedListeners)) {
            Iterator<Map.Entry<Class<?>, List<WeakReference<EventListener>>>> entries = indexedListeners.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<Class<?>, List<WeakReference<EventListener>>> mapEntry = entries.next();
                List<WeakReference<EventListener>> listeners = mapEntry.getValue();
                if (CollectionUtilities.hasContent(listeners)) {
                    // Walks backwards so removing by index doesn't shift unvisited elements: with
                    // three entries, removing index 2 leaves indices 1 and 0 still to check.
                    for (int i = listeners.size()-1; i >= 0; i--) {
                        if (listeners.get(i).get() == null) {
                            listeners.remove(i);
                        }
                    }
                    if (listeners.isEmpty()) {
                        // Removing through the iterator avoids a ConcurrentModificationException
                        // while the entry set is being traversed.
                        entries.remove();
                    }
                }
            }
            if (indexedListeners.size() == 0) {
                indexedListeners = null;
            }
        }
    }

    /**
     * <inheritdoc/>
     */
    @Override
    public synchronized <L extends EventListener, E extends EventObject> void fireEvent(final Class<L> type,
                                                                                        final IEventReceiver<L, E> receiver,
                                                                                        final E event) {
        // Null type or receiver is silently ignored here, unlike add and remove, which assert.
        if (type == null || receiver == null) {
            return;
        }
        // Iterates over a newly built list, so a receiver that adds or removes listeners changes
        // the internal lists, not this loop's list.
        Collection<L> listeners = getListeners(type);
        for (L listener: listeners) {
            // A listener collected after registration shows up as null in the list and is skipped.
            if (listener != null) {
                receiver.receive(listener, event);
            }
        }
    }

    /**
     * <inheritdoc/>
     */
    @Override
    public synchronized boolean isEmpty() {
        // Cleared but not yet purged references still count as content.
        return CollectionUtilities.hasContent(indexedListeners) == false;
    }

    /**
     * <inheritdoc/>
     */
    @SuppressWarnings("unchecked")
    @Override
    public synchronized <L extends EventListener> void remove(final Class<L> type, final L listener) {
        Assertions.assertNotNull("type", type);
        Assertions.assertNotNull("listener", listener);
        Assertions.assertIsInstance("listener", type, listener);
        if (CollectionUtilities.hasContent(indexedListeners)) {
            List<WeakReference<EventListener>> listeners = indexedListeners.get(type);
            if (CollectionUtilities.hasContent(listeners)) {
                // The cached count is only valid because the loop breaks right after the single
                // removal.
                for (int i = 0, listenerCount = listeners.size(); i < listenerCount; i++) {
                    EventListener currentListener = listeners.get(i).get();
                    if (currentListener != null && currentListener.equals(listener)) {
                        listeners.remove(i);
                        if (listeners.isEmpty()) {
                            indexedListeners.remove(type);
                            if (indexedListeners.isEmpty()) {
                                indexedListeners = null;
                            }
                        }
                        break;
                    }
                }
            }
        }
        // Runs even when no match was found, purging cleared references under every type.
        cleanUp();
    }

    /**
     * <inheritdoc/>
     */
    @SuppressWarnings("unchecked")
    @Override
    public synchronized <L extends EventListener> Collection<L> getListeners(final Class<L> type) {
        // Stays null when type is null or nothing is registered under it.
        List<L> result = null;
        if (type != null && CollectionUtilities.hasContent(indexedListeners)) {
            // Lookup is by the exact Class key, so listeners registered under a supertype or
            // subtype are not returned.
            Collection<WeakReference<EventListener>> listeners = indexedListeners.get(type);
            if (CollectionUtilities.hasContent(listeners)) {
                result = new ArrayList<L>(listeners.size());
                for (WeakReference<EventListener> listener: listeners) {
                    // Unchecked cast; cleared references add null entries.
                    result.add((L)listener.get());
                }
            }
        }
        return CollectionUtilities.toSafeList(CollectionUtilities.toUnmodifiableList(result));
    }
}
