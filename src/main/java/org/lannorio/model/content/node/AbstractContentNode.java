/*
 * Base for content tree nodes that keeps, beside the inherited child list, an index of children by
 * their content key, and relays each insert, move, remove, update and value change twice: once
 * through this node's own fire methods and, when this node is not the root, again through the
 * root's so root listeners see changes anywhere in the tree. The process callbacks receive the
 * position of the change and apply it to the key index, so the index matches the child list only
 * if they are given the same positions. The index is created on first insert and set back to null
 * once emptied; lookups read null as no children.
 */
package org.lannorio.model.content.node;

import java.util.UUID;

import org.lannorio.collection.CollectionDefaults;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.model.content.node.events.ChildEvent;
import org.lannorio.model.content.node.events.ChildMovedEvent;
import org.lannorio.model.content.node.events.NodeEvent;
import org.lannorio.model.content.node.events.NodeValueChangedEvent;
import org.lannorio.structure.tree.AbstractModifiableNode;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;

/**
 * The abstract generic content node.
 */
public abstract class AbstractContentNode extends AbstractModifiableNode<IContentNode, UUID> implements IContentNode {

  /**
   * The serial version UID.
   */
  private static final long serialVersionUID = 1L;

  // Links
  /**
   * The dictionary of children by their content key.
   */
  private IIndexedList<IKey, IContentNode> childrenByContentKey;

  /**
   * The event listeners of this content node.
   */
  protected IEventListenerCollection eventListeners;

  /**
   * The key value of the node.
   */
  protected UUID key;

  /**
   * Constructor.
   */
  protected AbstractContentNode() {
    // Null until the first child insertion; every lookup checks for null first.
    childrenByContentKey = null;
    eventListeners = new WeakEventListenerCollection();
    // Nodes built this way return null from getKey unless a subclass or clone sets the key.
    key = null;
  }

  /**
   * Constructor.
   * 
   * @param key
   *          The key value of the node.
   * @throws IllegalArgumentException
   *           Key value is null.
   */
  protected AbstractContentNode(final UUID key) throws IllegalArgumentException {
    Assertions.assertNotNull("key", key);
    childrenByContentKey = null;
    eventListeners = new WeakEventListenerCollection();
    this.key = key;
  }

  /**
   * {@inheritDoc}
   */
  public void processChildInserted(final IContentNode node, final IContentNode child, final int index) {
    final ChildEvent event = new ChildEvent(this, node, child, index);
    final IContentNode root = getRoot();
    if (childrenByContentKey == null) {
      childrenByContentKey = new IndexedList<IKey, IContentNode>();
    }
    // The child is indexed under the content key it reports now, at the same position it took in
    // the child list.
    childrenByContentKey.add(index, child.getContentKey(), child);
    fireChildInserted(event);
    if (root != this) {
      root.fireChildInserted(event);
    }
  }

  /**
   * {@inheritDoc}
   */
  public void processChildMoved(final IContentNode node, final IContentNode child, final int index, final int newIndex) {
    final ChildMovedEvent event = new ChildMovedEvent(this, node, child, index, newIndex);
    final IContentNode root = getRoot();
    // Needs an index built by earlier inserts; with no child ever inserted the field is still null
    // here.
    childrenByContentKey.move(index, newIndex);
    fireChildMoved(event);
    if (root != this) {
      root.fireChildMoved(event);
    }
  }

  /**
   * {@inheritDoc}
   */
  public void processChildRemoved(final IContentNode node, final IContentNode child, final int index) {
    final ChildEvent event = new ChildEvent(this, node, child, index);
    final IContentNode root = getRoot();
    childrenByContentKey.remove(index);
    // Dropping the empty index lets containsChild, getChild and indexOfChild answer through their
    // null branches.
    if (childrenByContentKey.isEmpty()) {
      childrenByContentKey = null;
    }
    fireChildRemoved(event);
    if (root != this) {
      root.fireChildRemoved(event);
    }
  }

  /**
   * {@inheritDoc}
   */
  public void processNodeUpdated(final IContentNode node) {
    final NodeEvent event = new NodeEvent(this, node);
    final IContentNode root = getRoot();
    fireNodeUpdated(event);
    if (root != this) {
      root.fireNodeUpdated(event);
    }
  }

  /**
   * {@inheritDoc}
   */
  public void processNodeValueChanged(final IContentNode node, final String attribute, final Object oldValue,
          final Object newValue) {
    final NodeValueChangedEvent event = new NodeValueChangedEvent(this, node, attribute, oldValue, newValue);
    final IContentNode root = getRoot();
    fireNodeValueChanged(event);
    if (root != this) {
      root.fireNodeValueChanged(event);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void completeClone(final Object clone) throws CloneNotSupportedException {
    super.completeClone(clone);
    // The clone receives a new IndexedList built from this one's entries rather than the same
    // instance, so later child changes on one node do not reach the other's index.
    if (childrenByContentKey == null) {
      ((AbstractContentNode)clone).childrenByContentKey = null;
    }
    else {
      ((AbstractContentNode)clone).childrenByContentKey = new IndexedList<IKey, IContentNode>(childrenByContentKey);
    }
    ((AbstractContentNode)clone).key = key;
  }

  /**
   * {@inheritDoc}
   */
  public final boolean containsChild(final IKey contentKey) {
    if (childrenByContentKey == null) {
      return false;
    }
    return childrenByContentKey.contains(contentKey);
  }

  /**
   * {@inheritDoc}
   */
  public void dispose() {
    // Children are disposed first, so a whole subtree is torn down depth first before this node
    // drops its links.
    if (CollectionUtilities.hasContent(children)) {
      for (final IContentNode child : children) {
        child.dispose();
      }
    }
    children = null;
    parent = null;
  }

  /**
   * {@inheritDoc}
   */
  public final int indexOfChild(final IKey contentKey) {
    if (childrenByContentKey == null) {
      // With no children, no key can match, so the invalid index is returned without a lookup.
      return CollectionDefaults.INVALID_INDEX;
    }
    return childrenByContentKey.indexOf(contentKey);
  }

  /**
   * {@inheritDoc}
   */
  public final void refresh() {
    // Refreshing reports this node as updated, so listeners here and, through the root, tree-wide
    // are notified.
    processNodeUpdated(this);
  }

  /**
   * {@inheritDoc}
   */
  public IContentNode removeChild(final IKey contentKey) {
    final IContentNode result = getChild(contentKey);
    // Unknown keys return null and leave the children untouched.
    if (result != null) {
      removeChild(result);
    }
    return result;
  }

  /**
   * {@inheritDoc}
   */
  public final IContentNode getChild(final IKey contentKey) {
    if (childrenByContentKey == null) {
      return null;
    }
    return childrenByContentKey.get(contentKey);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public abstract IKey getContentKey();

  /**
   * {@inheritDoc}
   */
  public final IEventListenerCollection getEventListeners() {
    return eventListeners;
  }

  /**
   * {@inheritDoc}
   */
  public final UUID getKey() {
    return key;
  }

  /**
   * {@inheritDoc}
   */
  public IKey getModelKey() {
    // Non-root nodes take the model key from the root; MultiEntityContent overrides this to build
    // one from its class and UUID.
    return getRoot().getModelKey();
  }
}
