/*
 * Presents a source TreeModel's nodes in sorted order without changing the source. A mirror tree
 * of SortedNode objects, one per content node and held in an identity map, keeps each node's
 * children in ascending comparison order, and Descending mode reads that order back to front.
 * Child and index queries go to the mirror unless the parent is Unsorted, in which case they go to
 * the source; counts, leaf checks and the root always come from the source. The four listener
 * callbacks update the mirror first, then re-fire the event to this model's listeners, with
 * indices remapped to sorted positions where the parent is sorted.
 */
package org.lannorio.ui.swing.faces.control.controls.tree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.AlreadyExistingItemException;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.collection.SortMode;
import org.lannorio.collection.SortedListItem;
import org.lannorio.interaction.comparator.IComparator;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.model.IEntity;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.structure.tree.AbstractNode;
import org.lannorio.structure.tree.IModifiableNode;
import org.lannorio.system.IntWrapper;
import org.lannorio.system.type.TypeUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.value.Assertions;

public final class SwingSortedTreeModelDecorator extends SwingTreeModelDecorator {	
	/**
	 * Sorting given to each mirror node when it is created; changing it later leaves existing
	 * nodes with the mode they already have.
	 */
	private SortMode defaultSorting;
	/**
	 * Mirror nodes are keyed by their content node instance, so distinct nodes never share a mirror
	 * even with equal hash codes, and every lookup in this class goes through that key.
	 */
	private Map<Object, SortedNode> sortedNodes;
		
	/**
	 * Mirror of one content node. Its stored child list is kept in ascending comparison order
	 * whatever the mode; the mode only changes how displayed indices map to stored ones, so
	 * switching modes needs no re-sort.
	 */
	private final class SortedNode extends AbstractNode<SortedNode, UUID>
			implements IModifiableNode<SortedNode, UUID> {
		private static final long serialVersionUID = 1L;
		
		private IUIContext context;
		/**
		 * Null until the first child is added; the private addChild creates the list then.
		 */
		private IIndexedList<UUID, SortedNode> children = null;
		private SortedNode parent;
		private IContentNode relatedContentNode;
		private SortMode sorting;
		
		SortedNode(
			IUIContext context,
			IContentNode relatedContentNode,
			SortMode sorting) {
			super();
				
			this.context = context;
			this.parent = null;
			this.relatedContentNode = relatedContentNode;
			this.sorting = sorting;
		}
		
		/**
		 * Inserts child at its sorted place in the given list and returns the list to keep, which
		 * is a new one when the given list is null or empty. The same instance already in the list
		 * raises AlreadyExistingItemException; an equal-comparing but different node goes after
		 * the run of its equals, so equal items keep their insertion order.
		 */
		private IIndexedList<UUID, SortedNode> addChild(IIndexedList<UUID, SortedNode> children, SortedNode child)
				throws AlreadyExistingItemException {
			IIndexedList<UUID, SortedNode> result = children;
			
			if (child != null) {
				if (!CollectionUtilities.hasContent(result)) {
					result = new IndexedList<UUID, SortedNode>();
					
					result.add(child);
				} else {
					IntWrapper index = new IntWrapper();
					
					if (searchChild(result, child, index)) {
						throw new AlreadyExistingItemException(child.getKey());
					}
					
					result.add(index.value, child);
				}
				
				child.registerAsChild(this);
			}
			
			return result;
		}
		
		@Override
		public SortedNode addChild(SortedNode child)
				throws AlreadyExistingItemException {
			SortedNode result = child;
			
			// The stored list is replaced by the returned one, which is new the first time a child
			// is added.
			this.children = addChild(this.children, child);
					
			return result;
		}

		@Override
		public SortedNode addChild(int index, SortedNode child) {
			// Positions follow from comparison, so a caller cannot choose one.
			throw new UnsupportedOperationException();
		}
		
		/**
		 * Two entity nodes are compared by their entities, using the comparator for the entities'
		 * common base type when one is found and the general comparator otherwise. Any other pair,
		 * including an entity node against a non-entity node, is compared by the text their
		 * renderers produce.
		 */
		private int compare(SortedNode value1, SortedNode value2) {
			int result;
			
			if ((value1.relatedContentNode instanceof EntityNode) && (value2.relatedContentNode instanceof EntityNode)) {
				Class<?> commonBaseType = TypeUtilities.findCommonBaseType(
					CollectionUtilities.toCollection(new IEntity[] {
						((EntityNode)value1.relatedContentNode).getEntity(),
						((EntityNode)value2.relatedContentNode).getEntity() }));
				IComparator<Object> comparator;
				
				if (commonBaseType == null) {
					comparator = (IComparator<Object>)this.context.getUIContext().getComparator();
				} else {
					comparator = (IComparator<Object>)this.context.getUIContext().getComparator(commonBaseType);
				}
				
				result = comparator.compare(
					((EntityNode)value1.relatedContentNode).getEntity(),
					((EntityNode)value2.relatedContentNode).getEntity());
			} else {
				IComparator<Object> comparator = (IComparator<Object>)this.context.getUIContext().getComparator();
								
				result = comparator.compare(this.toText(value1.relatedContentNode), this.toText(value2.relatedContentNode));
			}
			
			return result;
		}
		
		@Override
		public boolean hasChildren() {
			return CollectionUtilities.hasContent(this.children);
		}

		/**
		 * Maps the stored ascending index to the displayed one. For Descending with four children,
		 * stored index 1 becomes 4 - 1 - 1 = 2; -1 for an absent key or a missing list passes
		 * through unchanged.
		 */
		@Override
		public int indexOfChild(UUID key) {
			int result;
			
			result = (this.children == null ? -1 : this.children.indexOf(key));
			
			if (result != -1) {
				int i;
				
				switch (this.sorting) {
				case Descending:
					i = this.children.size() - 1 - result;
					
					break;
					
				default:
					i = result;
					
					break;
				}
				
				result = i;
			}
			
			return result;
		}

		@Override
		public void moveChild(int index, int newIndex) {
			throw new UnsupportedOperationException();
		}

		@Override
		public void registerAsChild(SortedNode parent)
				throws IllegalArgumentException {
			Assertions.assertNotNull("parent", parent);
			
			this.parent = parent;
		}

		/**
		 * index is a displayed index and is mapped to the stored one as in indexOfChild. Without
		 * children nothing is removed and null is returned; a removed node loses its parent link.
		 */
		@Override
		public SortedNode removeChild(int index) {
			SortedNode result;
			
			result = null;
			
			if (this.hasChildren()) {
				SortedNode node;
				
				switch (this.sorting) {
				case Descending:
					node = this.children.remove(this.children.size() - 1 - index);
					
					break;
					
				default:
					node = this.children.remove(index);
					
					break;
				}
				
				result = node;
			}

			if (result != null) {
				result.unregisterAsChild();
			}
			
			return result;
		}

		@Override
		public SortedNode removeChild(SortedNode child) {
			return (child == null ? null : this.removeChild(child.getKey()));
		}

		@Override
		public SortedNode removeChild(UUID key) {
			SortedNode result;
			
			result = (this.hasChildren() ? this.children.remove(key) : null);
			
			if (result != null) {
				result.unregisterAsChild();
			}
			
			return result;
		}
		
		/**
		 * Finds where child is or would go. After the binary search hits an equal-comparing entry,
		 * the run of equal entries is walked left and then right to find this very instance,
		 * because equal comparison does not mean identity. When the instance is absent, index ends
		 * one past the last equal entry. The caller passes a non-empty list.
		 */
		private boolean searchChild(
				IIndexedList<UUID, SortedNode> children,
				SortedNode child,
				IntWrapper index) {
			boolean result = false;
			
			if (this.searchChild(children, child, 0, children.size() - 1, index)) {
				if (children.get(index.value) != child) {
					int indexValue = index.value;
					
					while (indexValue - 1 >= 0) {
						if (this.compare(children.get(indexValue - 1), child) == 0) {
							indexValue--;
							
							if (children.get(indexValue) == child) {
								break;
							}
						} else {	
							break;
						}
					}
					
					if (children.get(indexValue) == child) {
						index.value = indexValue;
						result = true;
					} else {
						indexValue = index.value;
						
						while (indexValue + 1 < children.size()) {
							if (this.compare(children.get(indexValue + 1), child) == 0) {
								indexValue++;

								if (children.get(indexValue) == child) {
									break;
								}
							} else {	
								break;
							}
						}
						
						if (children.get(indexValue) == child) {
							index.value = indexValue;
							result = true;
						} else {
							index.value = indexValue + 1;
						}
					}
				} else {
					result = true;
				}
			}
												
			return result;
		}
		
		/**
		 * Recursive binary search on the inclusive range left..right, setting index to an equal
		 * entry when it finds one, else to the insertion point. Example: stored keys A, C, E and
		 * new key D: middle 1 holds C, which is smaller, so the range becomes 2..2; E is larger,
		 * so index is 2 and D goes between C and E.
		 */
		private boolean searchChild(
				IIndexedList<UUID, SortedNode> children,
				SortedNode child,
				int left,
				int right,
				IntWrapper index) {
			boolean result = false;
			
			if (left < right) {
				int middle;
				int comparison;
				
				middle = (left + right) / 2;
				comparison = this.compare(children.get(middle), child);
				
				if (comparison == 0) {
					index.value = middle;
					result = true;
				} else if (comparison > 0) {
					// middle stays in the range because the larger entry there may itself be the
					// insertion point.
					result = this.searchChild(children, child, left, middle, index);
				} else {
					result = this.searchChild(children, child, middle + 1, right, index);
				}
			} else {
				int comparison;
				
				comparison = this.compare(children.get(left), child);
				
				if (comparison == 0) {
					index.value = left;
					result = true;
				} else if (comparison > 0) {
					index.value = left;
				} else {
					index.value = left + 1;
				}
			}
			
			return result;
		}

		/**
		 * Text used to order non-entity pairs: empty for null, otherwise rendered by the renderer
		 * chosen by the entity's type for entity nodes or by the node's class for other nodes.
		 */
		private String toText(IContentNode node) {
			String result;
			
			if (node == null) {
				result = "";
			} else if (node instanceof EntityNode) {
				IStatelessRenderer renderer = this.context.getUIContext().getRenderer(((EntityNode)node).getType());
			
				result = renderer.toText(((EntityNode)node).getEntity()); 
			} else {
				IStatelessRenderer renderer = this.context.getUIContext().getRenderer(node.getClass());
				
				result = renderer.toText(node); 
			}
			
			return result;
		}

		@Override
		public void unregisterAsChild() {
			this.parent = null;
		}
		
		/**
		 * index is a displayed index; returns null while no child list exists.
		 */
		@Override
		public SortedNode getChild(int index) {
			SortedNode result;
			
			result = null;
			
			if (this.children != null) {
				SortedNode node;
			
				switch (this.sorting) {
				case Descending:
					node = this.children.get(this.children.size() - 1 - index);
					
					break;
					
				default:
					node = this.children.get(index);
					
					break;
				}
				
				result = node;
			}
			
			return result;
		}
		
		/**
		 * Descending yields the children in flipped order so iteration matches displayed order;
		 * the result is wrapped unmodifiable, so changes have to go through addChild and
		 * removeChild.
		 */
		@Override
		public IIndexedList<UUID, SortedNode> getChildren() {
			IIndexedList<UUID, SortedNode> result;
			
			result = null;

			if (this.children != null) {
				IIndexedList list;
			
				switch (this.sorting) {
				case Descending:
					list = CollectionUtilities.flipItemOrder(this.children);
					
					break;
					
				default:
					list = this.children;
							
					break;
				}
						
				result = list;
			}
			
			return CollectionUtilities.toUnmodifiableIndexedList(result);
		}
		
		/**
		 * Re-inserts every child into a fresh list, so children whose compared values changed move
		 * to their new places. Equal-comparing children keep their previous relative order, since
		 * each is appended after its equals.
		 */
		public void refresh() {
			if (this.children != null) {
				IIndexedList<UUID, SortedNode> newChildren;
				
				newChildren = new IndexedList<UUID, SortedNode>(this.children.size());
				
				for (SortedNode child : this.children) {
					newChildren = this.addChild(newChildren, child);
				}
				
				this.children = newChildren;
			}
		}
		
		@Override
		public UUID getKey() {
			return this.relatedContentNode.getKey();
		}
		
		@Override
		public SortedNode getParent() {
			return this.parent;
		}
		
		public IContentNode getRelatedContentNode() {
			return this.relatedContentNode;
		}
		
		/**
		 * Builds the content path from the mirror root down to this node by recursing through
		 * parents; a node without a parent yields a one-element path.
		 */
		public IContentNode[] getRelatedContentNodePath() {
			IContentNode[] result;
			SortedNode parent = this.getParent();
			
			if (parent == null) {
				result = new IContentNode[] { this.relatedContentNode };
			} else {
				IContentNode[] parentPath = parent.getRelatedContentNodePath();
				IContentNode[] path = new IContentNode[parentPath.length + 1];
				
				System.arraycopy(parentPath, 0, path, 0, parentPath.length);
			
				path[parentPath.length] = this.relatedContentNode;
				
				result = path;
			}
			
			return result;
		}
		
		public SortMode getSorting() {
			return this.sorting;
		}
		
		/**
		 * Only the reading direction changes, so nothing is re-sorted, but listeners get a
		 * structure change on this node's path so views reload the reordered children. Without
		 * children nothing is fired.
		 */
		public void setSorting(SortMode value) {
			if (this.sorting != value) {
				this.sorting = value;
				
				if (this.hasChildren()) {
					SwingSortedTreeModelDecorator.this.eventListeners.fireEvent(
						TreeModelListener.class,
						ISwingTreeModel::fireTreeStructureChanged,
						new TreeModelEvent(
							SwingSortedTreeModelDecorator.this.sourceModel,
							this.getRelatedContentNodePath(),
							null,
							null));
				}
			}
		}
	}
	
	/**
	 * Fails on a null defaultSorting. The field is set before initInstance builds the mirror,
	 * since every mirror node takes its mode from it.
	 */
	public SwingSortedTreeModelDecorator(
		IUIContext context,
		TreeModel sourceModel,
		SortMode defaultSorting)
		throws IllegalArgumentException {
		super(context, sourceModel, true);
		
		Assertions.assertNotNull("defaultSorting", defaultSorting);
		
		this.defaultSorting = defaultSorting;
		
		this.initInstance(context);
	}

	/**
	 * A change of the source root itself (no children given) is forwarded unchanged. Otherwise the
	 * parent is re-sorted, since a changed child may now rank elsewhere. A sorted parent then
	 * reports a structure change, because the old indices may no longer hold.
	 */
	@Override
	public void treeNodesChanged(TreeModelEvent event) {
		if ((TreeUtilities.getNode(event.getPath()) == this.sourceModel.getRoot()) && (event.getChildren() == null)) {
			this.eventListeners.fireEvent(
    			TreeModelListener.class,
    			ISwingTreeModel::fireTreeNodesChanged,
    			event);
		} else {
			SortedNode parent;
			
			parent = this.sortedNodes.get(TreeUtilities.getNode(event.getPath()));
			
			parent.refresh();
			
			if (parent.getSorting() == SortMode.Unsorted) {
				this.eventListeners.fireEvent(
	    			TreeModelListener.class,
	    			ISwingTreeModel::fireTreeNodesChanged,
	    			event);
			} else {
				this.eventListeners.fireEvent(
					TreeModelListener.class,
					ISwingTreeModel::fireTreeStructureChanged,
					new TreeModelEvent(
						event.getSource(),
						event.getPath(),
						null,
						null));
			}
		}
	}
	
	/**
	 * Each inserted child gets a mirror subtree with the default sorting. For a sorted parent, the
	 * source indices are replaced by the positions the mirror nodes report once all children are
	 * in, in ascending order as TreeModelEvent expects.
	 */
	@Override
	public void treeNodesInserted(TreeModelEvent event) {
		List<SortedListItem<Object>> children;
		SortedNode parent;
		
		children = new ArrayList<SortedListItem<Object>>(event.getChildren().length);
		parent = this.sortedNodes.get(TreeUtilities.getNode(event.getPath()));
		
		for (int i = 0; i < event.getChildren().length; i++) {
			SortedNode child;
			
			child = new SortedNode(this.context, (IContentNode)event.getChildren()[i], this.defaultSorting);
			
			parent.addChild(child);
			
			// initNode registers the child and builds mirrors for any descendants it already has
			// in the source.
			this.initNode(this.sourceModel, this.sortedNodes, child);
		}	
		
		// A later child may sort before an earlier one, so the positions are read afterwards.
		for (int i = 0; i < event.getChildren().length; i++) {
			children.add(
				new SortedListItem<Object>(
					parent.indexOfChild(this.sortedNodes.get(event.getChildren()[i])),
					event.getChildren()[i]));
		}
		
		Collections.sort(children);

		// An Unsorted parent shows source order, so the source event holds as it is.
		if (parent.getSorting() == SortMode.Unsorted) {
			this.eventListeners.fireEvent(
    			TreeModelListener.class,
    			ISwingTreeModel::fireTreeNodesInserted,
    			event);
		} else {
			this.eventListeners.fireEvent(
    			TreeModelListener.class,
    			ISwingTreeModel::fireTreeNodesInserted,
    			new TreeModelEvent(
					this.sourceModel,
					event.getPath(),
					CollectionUtilities.toSortedIndexArray(children),
					ArrayUtilities.toArray(item -> item.getItem(), Object.class, children, false)));
		}
	}
	
	/**
	 * For a sorted parent, displayed positions are read before any child is removed, because a
	 * removed node no longer has one; each child's mirror subtree is then dropped from the map and
	 * detached, and the event is re-fired with those positions sorted. An Unsorted parent forwards
	 * the source event.
	 */
	@Override
	public void treeNodesRemoved(TreeModelEvent event) {
		SortedNode parent;
		List<SortedListItem<Object>> children;
		
		parent = this.sortedNodes.get(TreeUtilities.getNode(event.getPath()));
		
		if (parent.getSorting() != SortMode.Unsorted) {
			children = new ArrayList<SortedListItem<Object>>(event.getChildren().length);
			
			for (int i = 0; i < event.getChildren().length; i++) {
				children.add(
					new SortedListItem<Object>(
						parent.indexOfChild(this.sortedNodes.get(event.getChildren()[i])),
						event.getChildren()[i]));
			}
			
			Collections.sort(children);
		} else {
			children = null;
		}

		for (int i = 0; i < event.getChildren().length; i++) {
			SortedNode child = this.sortedNodes.get(event.getChildren()[i]);
			
			this.disposeNode(this.sortedNodes, child);
			
			parent.removeChild(child);
		}
		
		if (parent.getSorting() == SortMode.Unsorted) {
			this.eventListeners.fireEvent(
    			TreeModelListener.class,
    			ISwingTreeModel::fireTreeNodesRemoved,
    			event);
		} else {
			this.eventListeners.fireEvent(
    			TreeModelListener.class,
    			ISwingTreeModel::fireTreeNodesRemoved,
    			new TreeModelEvent(
					this.sourceModel,
					event.getPath(),
					CollectionUtilities.toSortedIndexArray(children),
					ArrayUtilities.toArray(item -> item.getItem(), Object.class, children, false)));
		}
	}

	/**
	 * The mirror beneath the changed node is rebuilt from the source, so its children and counts
	 * agree again; the node keeps its own sorting.
	 */
	@Override
	public void treeStructureChanged(TreeModelEvent event) {
		SortedNode node;
		
		node = this.sortedNodes.get(TreeUtilities.getNode(event.getPath()));
		
		// Child 0 is taken each time because removing a child shifts the rest down; each child's
		// subtree leaves the map before the child is detached.
		while (node.hasChildren()) {
			SortedNode child = node.getChild(0);
			
			this.disposeNode(this.sortedNodes, child);
			
			node.removeChild(child);
		}
		
		// initNode re-registers the node itself and rebuilds its children from the source's
		// current state, using the current default sorting.
		this.initNode(this.sourceModel, this.sortedNodes, node);
		
		this.eventListeners.fireEvent(
			TreeModelListener.class,
			ISwingTreeModel::fireTreeStructureChanged,
			event);
	}
	
	/**
	 * Removes node and all its descendants from the map, children first; the links between the
	 * mirror nodes themselves are left as they are.
	 */
	private void disposeNode(Map<Object, SortedNode> sortNodes, SortedNode node) {
		for (int i = 0; i < node.getChildCount(); i++) {
			this.disposeNode(sortNodes, node.getChild(i));
		}
		
		sortNodes.remove(node.getRelatedContentNode());
	}
	
	/**
	 * An unknown parent gives -1. An Unsorted parent uses the source index; a sorted one uses the
	 * displayed position of the child's mirror node.
	 */
	@Override
	public int getIndexOfChild(Object parent, Object child) {
		int result;
		SortedNode sortedNode;
		
		sortedNode = this.sortedNodes.get(parent);
		
		if (sortedNode == null) {
			result = -1;
		} else if (sortedNode.getSorting() == SortMode.Unsorted) {
			result = this.sourceModel.getIndexOfChild(parent, child);
		} else {
			result = sortedNode.indexOfChild(this.sortedNodes.get(child));
		}
		
		return result;
	}
	
	@Override
	protected void initAttributes(IUIContext context) {
		super.initAttributes(context);
		
		this.defaultSorting = null;
		this.sortedNodes = null;
	}
	
	@Override
	protected void initInstance(IUIContext context) {
		super.initInstance(context);
		
		// The mirror is built after the base setup, from whatever the source holds at that moment.
		this.sortedNodes = this.initSortNodes(this.sourceModel);
	}
	
	/**
	 * Registers node, then for each source child creates a mirror with the default sorting, adds
	 * it to node at its sorted place and recurses, so the whole source subtree under node ends up
	 * mirrored and in the map.
	 */
	private void initNode(TreeModel sourceTreeModel, Map<Object, SortedNode> sortNodes, SortedNode node) {
		sortNodes.put(node.getRelatedContentNode(), node);
		
		for (int i = 0; i < sourceTreeModel.getChildCount(node.getRelatedContentNode()); i++) {
			SortedNode child;
			
			child = new SortedNode(this.context, (IContentNode)sourceTreeModel.getChild(node.getRelatedContentNode(), i), this.defaultSorting);
			
			sortNodes.put(child.getRelatedContentNode(), node.addChild(child));
			
			this.initNode(sourceTreeModel, sortNodes, child);
		}
	}
	
	/**
	 * Starts from an identity map; an absent source root leaves it empty, and every lookup then
	 * yields null.
	 */
	private Map<Object, SortedNode> initSortNodes(TreeModel sourceModel) {
		Map<Object, SortedNode> result;
		
		result = new IdentityHashMap<Object, SortedNode>();
		
		if (sourceModel.getRoot() != null) {
			SortedNode root;
			
			root = new SortedNode(this.context, (IContentNode)sourceModel.getRoot(), this.defaultSorting);
			
			this.initNode(sourceModel, result, root);
		}
		
		return result;
	}

	@Override
	public boolean isLeaf(Object node) {
		return this.sourceModel.isLeaf(node);
	}
	
	@Override
	public void valueForPathChanged(TreePath path, Object newValue) {
		
	}
	
	/**
	 * Counterpart of getIndexOfChild: null for an unknown parent, the source child for an Unsorted
	 * one, otherwise the content node at the displayed index.
	 */
	@Override
	public Object getChild(Object parent, int index) {
		Object result;
		SortedNode sortedNode;
		
		sortedNode = this.sortedNodes.get(parent);
		
		if (sortedNode == null) {
			result = null;
		} else if (sortedNode.getSorting() == SortMode.Unsorted) {
			result = this.sourceModel.getChild(parent, index);
		} else {
			result = sortedNode.getChild(index).getRelatedContentNode();
		}
		
		return result;
	}
	
	@Override
	public int getChildCount(Object parent) {
		return this.sourceModel.getChildCount(parent);
	}
	
	public SortMode getDefaultSorting() {
		return this.defaultSorting;
	}
	
	@Override
	public Object getRoot() {
		return this.sourceModel.getRoot();
	}
	
	/**
	 * Only mirrors created afterwards, by insertion or a structure change, take the new value.
	 */
	public void setDefaultSorting(SortMode value) {
		if (value == null) {
    		throw new IllegalArgumentException("value", new NullPointerException());
    	}

		this.defaultSorting = value;
	}
	
	/**
	 * Nodes without a mirror are ignored.
	 */
	public void setSorting(Object node, SortMode sorting)
		throws IllegalArgumentException {
		Assertions.assertNotNull("sorting", sorting);
		
		SortedNode sortedNode;
		
		sortedNode = this.sortedNodes.get(node);
		
		if (sortedNode != null) {
			sortedNode.setSorting(sorting);
		}
	}
}
