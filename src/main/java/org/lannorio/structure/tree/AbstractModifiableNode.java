/*
 * Adds mutable child management to AbstractNode: a keyed IndexedList of children, created on the
 * first insertion, and a back-link to the parent. Adds and removes edit the list, then set or
 * clear the child's parent link. Every add, move and remove ends with a processChild hook that
 * does nothing here. The casts of this to N assume each concrete subclass is its own N.
 */
package org.lannorio.structure.tree;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.value.Assertions;

public abstract class AbstractModifiableNode<N extends IModifiableNode<N, K>, K extends Comparable<K>>
    extends AbstractNode<N, K>
    implements IModifiableNode<N, K> {

    private static final long serialVersionUID = 1L;

    /**
     * Null until the first addChild, meaning no children; the mutators check for that.
     */
    protected IIndexedList<K, N> children;

    protected N parent;

    @Override
    public final N addChild(int index, N child) {
        if (children == null) {
            // With no list yet, only position 0 is valid, which matches the bounds of an empty
            // list.
            if (index != 0) {
                throw new IndexOutOfBoundsException("index");
            }
            children = new IndexedList<K, N>();
        }
        children.add(index, child);
        // Registered after insertion, so a failed add never reaches the child's parent link.
        child.registerAsChild((N) this);
        processChildInserted((N) this, child, index);
        return child;
    }

    @Override
    public final N addChild(N child) {
        // Appends at the end; getChildCount() is 0 while children is null, which passes the index
        // check.
        return addChild(getChildCount(), child);
    }

    @Override
    protected void completeClone(Object clone) throws CloneNotSupportedException {
        super.completeClone(clone);
        // The clone gets its own list built from these children, but those child nodes still name
        // this node as parent. The clone also points to the same parent without being among its
        // children.
        if (children == null) {
            ((AbstractModifiableNode<N, K>)clone).children = null;
        } else {
            ((AbstractModifiableNode<N, K>)clone).children = new IndexedList<K, N>(children);
        }
        ((AbstractModifiableNode<N, K>)clone).parent = parent;
    }

    @Override
    public final void moveChild(int index, int newIndex) {
        if (children == null) {
            throw new IndexOutOfBoundsException("index");
        }
        N child = children.move(index, newIndex);
        processChildMoved((N) this, child, index, newIndex);
    }

    /**
     * Called by addChild after the child is inserted and registered; index is the child's new
     * position.
     */
    public void processChildInserted(N node, N child, int index) {
        // nothing by default
    }

    public void processChildMoved(N node, N child, int index, int newIndex) {
        // nothing by default
    }

    public void processChildRemoved(N node, N child, int index) {
        // nothing by default
    }

    public void processNodeUpdated(N node) {
        // nothing by default
    }

    public void processNodeValueChanged(N node, String attribute, Object oldValue, Object newValue) {
        // nothing by default
    }

    @Override
    public final void registerAsChild(N parent) throws IllegalArgumentException {
        // Only sets the back-link; the parent's list is changed by addChild, which calls this.
        Assertions.assertNotNull("parent", parent);
        this.parent = parent;
    }

    @Override
    public final N removeChild(int index) {
        if (children == null) {
            throw new IndexOutOfBoundsException("index");
        }
        N result = children.remove(index);
        result.unregisterAsChild();
        processChildRemoved((N) this, result, index);
        return result;
    }

    @Override
    public final N removeChild(K key) {
        N result = null;
        if (children != null) {
            // A key that is not present returns null rather than throwing, unlike removeChild(int)
            // on a node with no children.
            int index = children.indexOf(key);
            if (index != -1) {
                result = children.remove(index);
                result.unregisterAsChild();
                processChildRemoved((N) this, result, index);
            }
        }
        return result;
    }

    @Override
    public final N removeChild(N child) {
        N result = null;
        if (children != null) {
            int index = children.indexOf(child);
            if (index != -1) {
                result = children.remove(index);
                result.unregisterAsChild();
                processChildRemoved((N) this, result, index);
            }
        }
        return result;
    }

    @Override
    public final void unregisterAsChild() {
        this.parent = null;
    }

    @Override
    public final IIndexedList<K, N> getChildren() {
        return CollectionUtilities.toUnmodifiableIndexedList(children);
    }

    @Override
    public final N getParent() {
        return parent;
    }

}
