package org.lannorio.structure.tree.visitor;

import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKeyProvider;

/**
 * Passes each item on at most once per visitor instance. Items are identified by the key that
 * keyProvider gives for them.
 */
public abstract class AbstractVisitor<K extends Comparable<K>, T> implements IVisitor<T> {

    private IIndexedList<K, T> alreadyVisitedObjects;

    private IKeyProvider<K, T> keyProvider;

    protected AbstractVisitor(IKeyProvider<K, T> keyProvider) throws IllegalArgumentException {
        super();
        Assertions.assertNotNull("keyProvider", keyProvider);
        this.alreadyVisitedObjects = new IndexedList<K, T>();
        this.keyProvider = keyProvider;
    }

    @Override
    public final boolean isAlreadyVisited(T item) {
        K key = keyProvider.getKey(item);
        final boolean result;
        // An item with a null key never counts as visited.
        if (key == null) {
            result = false;
        } else {
            result = alreadyVisitedObjects.contains(key);
        }
        return result;
    }

    @Override
    public final void visit(T parent, T item) {
        K key = keyProvider.getKey(item);
        // Items with a null key are ignored entirely.
        if (key != null) {
            if (!alreadyVisitedObjects.contains(key)) {
                // The item is recorded before it is handled, so reaching the same key again during
                // handling does nothing.
                alreadyVisitedObjects.add(key, item);
                visitNotYetVisitedObject(parent, item);
            }
        }
    }

    /**
     * Performs the actual effect of this visitor on the {@code item} of the {@code parent}, assuming the fact that the {@code item}
     * wasn't already visited.
     * 
     * @param parent
     *        the parent of the {@code item}
     * @param item
     *        the item that is currently visited by this visitor
     */
    protected abstract void visitNotYetVisitedObject(T parent, T item);

}
