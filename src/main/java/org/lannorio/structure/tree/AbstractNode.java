/*
 * Derives read-only tree navigation from the abstract getChildren, getKey and getParent, which
 * subclasses such as AbstractModifiableNode supply. Child lookups treat a null children list as
 * empty, and parent queries treat a null parent as the root. getPath and getRoot climb through
 * getParent. clone builds a fresh instance by reflection and leaves field copying to completeClone
 * overrides.
 */
package org.lannorio.structure.tree;

import java.lang.reflect.InvocationTargetException;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.structure.tree.visitor.IVisitor;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;

public abstract class AbstractNode<N extends INode<N, K>, K extends Comparable<K>> implements INode<N, K> {

    private static final long serialVersionUID = 1L;

    @Override
    public final void accept(IVisitor<N> visitor, N parent) {
        // Only this node is offered to the visitor; children are not traversed here, and the
        // visitor may skip the node.
        visitor.visit(parent, (N) this);
    }

    @Override
    @SuppressWarningsReason(reasons = {
            Reason.Checkstyle_CloneableEntity, Reason.Checkstyle_CloneableEntity
        }
    )
    public final Object clone() throws CloneNotSupportedException {
        Object result;
        try {
            // Needs a no-argument constructor on the concrete class. Object.clone is not used, so
            // no field is copied until completeClone runs, and any instantiation failure becomes a
            // FatalException.
            result = getClass().getDeclaredConstructor().newInstance();
        } catch (
            IllegalAccessException |
            IllegalArgumentException |
            InstantiationException |
            InvocationTargetException |
            NoSuchMethodException |
            SecurityException exception
        ) {
            throw new FatalException(exception);
        }
        completeClone(result);
        return result;
    }

    protected void completeClone(Object clone) throws CloneNotSupportedException {
        // nothing to do here
    }

    @Override
    public final boolean containsChild(K key) {
        // Null from getChildren means no children, so the lookup reports false instead of failing.
        IIndexedList<K, N> children = getChildren();
        if (children == null) {
            return false;
        }
        return children.contains(key);
    }

    @Override
    public final boolean containsChild(N child) {
        IIndexedList<K, N> children = getChildren();
        if (children == null) {
            return false;
        }
        return children.contains(child);
    }

    @Override
    public boolean hasChildren() {
        return CollectionUtilities.hasContent(getChildren());
    }

    @Override
    public final boolean hasKey() {
        if (getKey() == null) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final boolean hasParent() {
        if (getParent() == null) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int indexOfChild(K key) {
        IIndexedList<K, N> children = getChildren();
        if (children == null) {
            return -1;
        }
        return children.indexOf(key);
    }

    @Override
    public final int indexOfChild(N child) {
        // Looks the child up by its key, so any node with the same key as a child gets that
        // child's index; a null child gives -1.
        return child == null ? -1 : indexOfChild(child.getKey());
    }

    @Override
    public abstract void registerAsChild(N parent) throws IllegalArgumentException;

    @Override
    public abstract void unregisterAsChild();

    @Override
    public N getChild(int index) {
        IIndexedList<K, N> children = getChildren();
        if (children == null) {
            // Unlike getChild(K), which returns null, a node without children throws for any
            // index.
            throw new IndexOutOfBoundsException("index");
        }
        return children.get(index);
    }

    @Override
    public final N getChild(K key) {
        IIndexedList<K, N> children = getChildren();
        if (children == null) {
            return null;
        }
        return children.get(key);
    }

    @Override
    public final int getChildCount() {
        IIndexedList<K, N> children = getChildren();
        if (children == null) {
            return 0;
        }
        return children.size();
    }

    @Override
    public abstract IIndexedList<K, N> getChildren();

    @Override
    public final int getIndex() {
        N parent = getParent();
        if (parent == null) {
            return -1;
        }
        // Position is found through the parent's lookup by key; a root returns -1.
        return parent.indexOfChild((N) this);
    }

    @Override
    public abstract K getKey();

    @Override
    public abstract N getParent();

    @Override
    public final INode<?, ?>[] getPath() {
        // Recursion climbs to the root, then each level appends itself. A root gives [root], its
        // child gives [root, child], and a grandchild gives [root, child, grandchild]. Recursion
        // depth equals tree depth.
        N parent = getParent();
        if (parent == null) {
            return new INode<?, ?>[] {
                this
            };
        }
        INode<?, ?>[] parentPath = parent.getPath();
        INode<?, ?>[] path = new INode<?, ?>[parentPath.length + 1];
        System.arraycopy(parentPath, 0, path, 0, parentPath.length);
        path[parentPath.length] = this;
        return path;
    }

    @Override
    public final N getRoot() {
        // Follows parent links until hasParent() is false; a node without a parent is its own
        // root.
        N result = (N) this;
        while (result.hasParent()) {
            result = result.getParent();
        }
        return result;
    }

}
