package org.lannorio.ui.swing.faces.control.controls.tree;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;

import org.lannorio.array.ArrayUtilities;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.content.ContentUtilities;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.structure.tree.AbstractModifiableNode;
import org.lannorio.structure.tree.INode;
import org.lannorio.ui.app.client.context.IUIContext;

/**
 * Base implementation of a tree model implementation decorator building a reduced model from a
 * source model.<br>
 *
 * Removal of nodes is supported.
 */
public abstract class AbstractReducedTreeModelDecorator extends SwingTreeModelDecorator
{

    /**
     * Decorator node.
     */
    public static final class Node extends AbstractModifiableNode<Node, UUID>
    {

        /**
         * SUID
         */
        private static final long serialVersionUID = 1L;

        /**
         * Reference to the associated source node.
         */
        private IContentNode source;

        /**
         * Creates a new instance of this class.
         *
         * @param source reference to the source node
         */
        public Node(final IContentNode source)
        {
            super();
            this.source = source;
        }

        /**
         * @see AbstractModifiableNode#completeClone(Object)
         */
        @Override
        protected void completeClone(final Object clone)
              throws CloneNotSupportedException
        {
            // The clone shares the same source node rather than a copy of it.
            super.completeClone(clone);
            ((Node) clone).source = this.source;
        }

        /**
         * @see AbstractModifiableNode#toString()
         */
        @Override
        public String toString()
        {
            // toString and getKey delegate to the source, so a Node needs a non-null source.
            return source.toString();
        }

        /**
         * @see IModifiableNode#getKey()
         */
        @Override
        public UUID getKey()
        {
            // The decorator node carries its source's key, which lets the index map source keys to
            // decorator nodes.
            return source.getKey();
        }

        /**
         * @return the source node
         */
        public IContentNode getSource()
        {
            return source;
        }

        /**
         * @return the path to the root node, referenced to the source model
         */
        public IContentNode[] getSourcePath()
        {
            // Each decorator node on the path is swapped for its source node. Listeners of this
            // model only ever see source nodes.
            INode[] path = getPath();
            IContentNode[] result = new IContentNode[path.length];
            for (int i = 0; i < path.length; i++) {
                result[i] = ((Node) path[i]).getSource();
            }
            return result;
        }
    }

    /**
     * Root of the reduced model.
     */
    protected Node reducedModel;
    /**
     * Reference to an index of decorator nodes by source node IDs.
     */
    private Map<UUID, Node> index;

    /**
     * @param context the current UI context
     * @param sourceModel the source model to pre-process
     * @param suspendInit {@code true} when the initialisation is suspended
     */
    protected AbstractReducedTreeModelDecorator(final IUIContext context,
                                                final TreeModel sourceModel,
                                                final boolean suspendInit)
    {
        super(context, sourceModel, suspendInit);
    }

    // =================================================================================
    // EVENTS –
    // =================================================================================

    /**
     * @see TreeModelListener#treeNodesChanged(TreeModelEvent)
     */
    @Override
    public final void treeNodesChanged(final TreeModelEvent event)
    {
        // Node elements are the closest parents to the changed source node in the index tree:
        if (ArrayUtilities.hasContent(event.getChildren())) {
            // reflect change of child nodes:
            List<Node> childNodes = new ArrayList<>(event.getChildren().length);
            // Changed children that are not represented in the reduced tree are dropped.
            for (Object child : event.getChildren()) {
                Node childNode = findNode((IContentNode) child);
                if (childNode != null) {
                    childNodes.add(childNode);
                }
            }
            // fire event if changed nodes are existing in the reduced tree:
            if (CollectionUtilities.hasContent(childNodes)) {
                int childCount = childNodes.size();
                int[] childIndices = new int[childCount];
                Object[] childObjects = new Object[childCount];
                // All children of one source event share a source parent. The first one's
                // decorator parent supplies the event path.
                Node parent = childNodes.get(0).getParent();
                for (int i = 0; i < childCount; i++) {
                    Node childNode = childNodes.get(i);
                    // Positions are taken from the reduced tree, because skipped or omitted
                    // siblings shift indices relative to the source event.
                    childIndices[i] = childNode.getIndex();
                    childObjects[i] = childNode.getSource();
                }
                eventListeners.fireEvent(TreeModelListener.class,
                                         ISwingTreeModel::fireTreeNodesChanged,
                                         new TreeModelEvent(this, parent.getSourcePath(),
                                               childIndices, childObjects));
            }
        } else {
            // reflect change of node's user object:
            Node node = findNode((IContentNode) ArrayUtilities.getLast(event.getPath()));
            // Without children, the last path element is itself the node whose user object
            // changed.
            if (node != null) {
                eventListeners.fireEvent(TreeModelListener.class, ISwingTreeModel::fireTreeNodesChanged,
                                         new TreeModelEvent(this, node.getSourcePath(), null, null));
            }
        }
    }

    /**
     * @see TreeModelListener#treeNodesInserted(TreeModelEvent)
     */
    @Override
    public final void treeNodesInserted(final TreeModelEvent event)
    {
        // Insertion takes place at the parent source node, which can be existing in the index tree
        // or not: if it is existing, it will be the parent of the index nodes to add; otherwise,
        // skipped source nodes on the structure path are passed upwards to find the parent node
        Node parent = null;
        Object[] path = event.getPath();
        // Walks up from the deepest path element. It stops at the first represented node, or at
        // the first node that is neither represented nor skipped; in that case nothing is inserted
        // or fired.
        for (int i = path.length - 1; i >= 0; i--) {
            parent = findNode((IContentNode) path[i]);
            if ((parent != null) || !isSkipped((IContentNode) path[i])) {
                break;
            }
        }
        // fire event when the parent is part of the index tree:
        if (parent != null) {
            // add nodes for the inserted ones:
            List<Node> childNodes = new ArrayList<>(event.getChildren().length);
            for (int i = 0, count = event.getChildIndices().length; i < count; i++) {
                // Skipped or omitted children return null and are not reported. Descendants of a
                // skipped child are still attached to parent but are not part of the fired event.
                Node childNode = appendNodes(index, parent, event.getChildIndices()[i],
                                             (IContentNode) event.getChildren()[i]);
                if (childNode != null) {
                    childNodes.add(childNode);
                }
            }
            // fire event if added nodes are existing in the reduced tree:
            if (CollectionUtilities.hasContent(childNodes)) {
                int nodeCount = childNodes.size();
                int[] childIndices = new int[nodeCount];
                Object[] children = new Object[nodeCount];
                for (int i = 0; i < nodeCount; i++) {
                    Node childNode = childNodes.get(i);
                    // Indices are read after all inserts, so they are final positions in the
                    // reduced tree.
                    childIndices[i] = childNode.getIndex();
                    children[i] = childNode.getSource();
                }
                eventListeners.
                      fireEvent(TreeModelListener.class, ISwingTreeModel::fireTreeNodesInserted,
                                new TreeModelEvent(this, parent.getSourcePath(), childIndices,
                                                   children));
            }
        }
    }

    /**
     * @see TreeModelListener#treeNodesRemoved(TreeModelEvent)
     */
    @Override
    public final void treeNodesRemoved(final TreeModelEvent event)
    {
        // Collect nodes matching the removal ones:
        List<Node> childNodes = new ArrayList<>(event.getChildren().length);
        // Removed source nodes without a decorator node are ignored.
        for (Object child : event.getChildren()) {
            Node childNode = findNode((IContentNode) child);
            if (childNode != null) {
                childNodes.add(childNode);
            }
        }
        if (CollectionUtilities.hasContent(childNodes)) {
            Node parent = childNodes.get(0).getParent();
            TreeModelEvent newEvent;
            // A null parent means the first removed node is the reduced root.
            if (parent != null) {
                int childCount = childNodes.size();
                int[] childIndices = new int[childCount];
                Object[] childObjects = new Object[childCount];
                for (int i = 0; i < childCount; i++) {
                    Node childNode = childNodes.get(i);
                    childIndices[i] = childNode.getIndex();
                    childObjects[i] = childNode.getSource();
                }
                newEvent = new TreeModelEvent(this, parent.getSourcePath(), childIndices,
                                              childObjects);
            } else {
                // removal of the root node
                newEvent = new TreeModelEvent(this, childNodes.get(0).getSourcePath());
            }
            // remove nodes from index tree and serve event:
            for (Node child : childNodes) {
                // Nodes are removed only after the event's indices and paths were captured.
                // Detached nodes would no longer report their former position.
                removeNode(child);
            }
            eventListeners.fireEvent(TreeModelListener.class, ISwingTreeModel::fireTreeNodesRemoved,
                                     newEvent);
        }
    }

    /**
     * @see TreeModelListener#treeStructureChanged(TreeModelEvent)
     */
    @Override
    public final void treeStructureChanged(final TreeModelEvent event)
    {
        // find closest parent source node in the index tree, passing skipped source nodes:
        Object[] path = event.getPath();
        // Same upward search as for insertions: skipped ancestors are passed, and the search ends
        // at the first represented or non-skipped node.
        for (int i = path.length - 1; i >= 0; i--) {
            Node node = findNode((IContentNode) path[i]);
            if (node != null) {
                // remove all child nodes of the parent node if any, then rebuild the parent node
                // (only add non skipped children ...):
                if (node.hasChildren()) {
                    // The children are copied first because removeNode detaches them from the list
                    // being iterated.
                    List<Node> children = new ArrayList<>(node.getChildren());
                    for (Node childNode : children) {
                        removeNode(childNode);
                    }
                }
                if (node.getSource().hasChildren()) {
                    for (IContentNode child : node.getSource().getChildren()) {
                        // Rebuilds from the source children. Positions are clamped by
                        // determineNodeIndex.
                        appendNodes(index, node, child.getIndex(), child);
                    }
                }
                // Result:
                eventListeners.
                      fireEvent(TreeModelListener.class, ISwingTreeModel::fireTreeStructureChanged,
                                new TreeModelEvent(this, node.getSourcePath()));
                break;
            } else if (!isSkipped((IContentNode) path[i])) {
                // No represented ancestor can lie above a non-skipped node that is not in the
                // index, so no event is fired.
                break;
            }
        }
    }

    /**
     * Adds a new node and all derived child nodes to a given parent node.<br>
     * <br>
     * Ommited source leaves and their children are omitted completely from the decorated model.
     * Skipped source leaves are not represented and their children are claimed to the closest
     * represented source parent.
     *
     * @param index reference to the node index
     * @param parent the parent node to add the new node to; the node won't be added if this
     *           argument is {@code null}
     * @param nodeIndex index to add the node with
     * @param node the source node to build the decorator node from
     *
     * @return the newly added node; {@code null} if the source node is omitted or skipped
     */
    private Node appendNodes(final Map<UUID, Node> index, final Node parent, final int nodeIndex,
                             final IContentNode node)
    {
        // An omitted node drops itself and all descendants. A skipped node drops only itself; its
        // descendants attach to parent.
        boolean addChildren = !isOmitted(node);
        Node result;
        boolean createNode = (addChildren ? !isSkipped(node) : false);
        if (createNode) {
            result = new Node(node);
            // The node is indexed even without a parent, which is the root case, so findNode can
            // resolve it.
            index.put(result.getKey(), result);
            // The new node is already in the index when determineNodeIndex runs.
            int nodeIndexToUse = determineNodeIndex(index, parent, nodeIndex, node);
            if (parent != null) {
                parent.addChild(nodeIndexToUse, result);
            }
        } else {
            result = null;
        }
        // Create child nodes:
        if (addChildren && node.hasChildren()) {
            // A skipped node hands its children to its own parent. When that parent is null, as
            // for a skipped root, the children are not built.
            Node parentToUse = (createNode ? result : parent);
            if (addChildren && (parentToUse != null) && node.hasChildren()) {
                for (IContentNode child : node.getChildren()) {
                    // child.getIndex() is the source position; it is clamped on insertion.
                    appendNodes(index, parentToUse, child.getIndex(), child);
                }
            }
        }
        return result;
    }

    /**
     * Shall be overwritten by implementations of this class for determining a position to add
     * nodes.<br>
     * <br>
     * The default implementation just returns the given default node index or {@code 0} when {@code
     * parent} is {@code null} and limits the node index between {@code 0} and the current child
     * count of {@code parent}.
     *
     * @param index reference to the node index held by this model
     * @param parent the parent node which will own the node to add; {@code null} when the root node
     *           of the tree is to be build
     * @param nodeIndex position proposed by the source model
     * @param sourceNode the source node to determine the position for
     *
     * @return the position to add the node at; expected to be an integer between {@code 0} (node to
     *         be added as first child) and the current child count of the node to be used as first
     *         argument of this call
     */
    protected int determineNodeIndex(final Map<UUID, Node> index, final Node parent,
                                     final int nodeIndex, final IContentNode sourceNode)
    {
        // Example: with a parent of 3 children, 7 becomes 3 (append) and -1 becomes 0. The root
        // gets 0.
        return (parent == null ? 0 : Math.max(0, Math.min(parent.getChildCount(), nodeIndex)));
    }

    /**
     * Searches the child node object associated with an object from the source model.
     *
     * @param source the source model object to find the tree node for
     *
     * @return reference to the node of the source node in the index tree
     */
    public final Node findNode(final IContentNode source)
    {
        // The index is null before initInstance, or when the root is omitted or skipped. Every
        // lookup then yields null.
        if (index == null) {
            return null;
        }
        return index.get(source.getKey());
    }

    // =================================================================================
    // FIELDS –
    // =================================================================================

    /**
     * @see SwingTreeModelDecorator#initAttributes(IUIContext)
     */
    @Override
    protected void initAttributes(final IUIContext context)
    {
        super.initAttributes(context);
        // Both are reset here and only filled by initInstance.
        index = null;
        reducedModel = null;
    }

    /**
     * @see SwingTreeModelDecorator#initInstance(IUIContext)
     */
    @Override
    protected void initInstance(final IUIContext context)
    {
        super.initInstance(context);
        // build the decorator model tree:
        Map<UUID, Node> index = new HashMap<>();
        // -1 with a null parent builds the root without attaching it anywhere.
        reducedModel = appendNodes(index, null, -1, (IContentNode) sourceModel.getRoot());
        // The index is kept only if a root exists. Otherwise findNode keeps returning null and
        // every later source event is ignored.
        if (reducedModel != null) this.index = index;
    }

    // =================================================================================
    // METHODS –
    // =================================================================================

    /**
     * @see ISwingTreeModel#isLeaf(Object)
     */
    @Override
    public boolean isLeaf(final Object node)
    {
        Node nodeToUse;
        // Accepts either a decorator node or a source node. Anything unknown counts as a leaf.
        if (node instanceof Node) {
            nodeToUse = (Node) node;
        } else {
            nodeToUse = findNode((IContentNode) node);
        }
        if (nodeToUse == null) {
            return true;
        }
        return !nodeToUse.hasChildren();
    }

    /**
     * Implementations of this class can overwrite this method to identify source nodes to omit from
     * the decorated tree model completely.<br>
     * <br>
     * The default implementation returns {@code false} for any node.<br>
     * <br>
     * <b>Note:</b> Omitting of nodes has an impact on the structure of the decorated tree model
     * similar to {@link #isSkipped(IContentNode) a skipped node}, but is recommended to be
     * implemented wherever possible to simplify model concepts.
     *
     * @param sourceNode a source node from the source model
     *
     * @return {@code true} when the source node and its descendants shall be omitted from the tree
     *         model
     *
     * @see #isSkipped(IContentNode)
     */
    protected boolean isOmitted(final IContentNode sourceNode)
    {
        return false;
    }

    /**
     * Implementations of this class can overwrite this method to identify source nodes to skip for
     * the decorated tree model, so that the next represented closest parent node of a skipped node
     * in the source tree will be the closest represented parent in the tree model.<br>
     * <br>
     * The default implementation returns {@code false} for any node.
     *
     * @param sourceNode a source node from the source model
     *
     * @return {@code true} when the source node shall not be part of the tree model
     */
    protected boolean isSkipped(final IContentNode sourceNode)
    {
        return false;
    }

    /**
     * Removes a node from the index tree.
     *
     * @param node a node to remove from the index tree
     */
    private void removeNode(final Node node)
    {
        // Every key returned for the source node is looked up. Only nodes present in the index are
        // detached and dropped.
        List<UUID> keys = ContentUtilities.grubKeys(node.getSource());
        if (CollectionUtilities.hasContent(keys)) {
            for (UUID key : keys) {
                Node nodeToUse = index.get(key);
                if (nodeToUse != null) {
                    // Remove this node from index and from its parent:
                    if (nodeToUse.hasParent()) {
                        nodeToUse.getParent().removeChild(nodeToUse);
                    }
                    index.remove(key);
                }
            }
        }
    }

    // -- ISwingTreeModel --

    /**
     * @see ISwingTreeModel#getChild(Object, int)
     */
    @Override
    public final Object getChild(final Object parent, final int index)
    {
        Node parentToUse;
        if (parent instanceof Node) {
            parentToUse = (Node) parent;
        } else {
            parentToUse = findNode((IContentNode) parent);
        }
        if (parentToUse == null) return null;
        // The source child is returned, since callers of this model work with source nodes.
        return parentToUse.getChild(index).getSource();
    }

    /**
     * @see ISwingTreeModel#getChildCount(Object)
     */
    @Override
    public final int getChildCount(final Object parent)
    {
        Node parentToUse;
        if (parent instanceof Node) {
            parentToUse = (Node) parent;
        } else {
            parentToUse = findNode((IContentNode) parent);
        }
        if (parentToUse == null) return 0;
        return parentToUse.getChildCount();
    }

    /**
     * @see ISwingTreeModel#getIndexOfChild(Object, Object)
     */
    @Override
    public final int getIndexOfChild(final Object parent, final Object child)
    {
        Node parentToUse;
        if (parent instanceof Node) {
            parentToUse = (Node) parent;
        } else {
            parentToUse = findNode((IContentNode) parent);
        }
        // -1 signals an unknown parent, as TreeModel expects.
        if (parentToUse == null) return -1;
        Node childToUse;
        if (child instanceof Node) {
            childToUse = (Node) child;
        } else {
            childToUse = findNode((IContentNode) child);
        }
        return parentToUse.indexOfChild(childToUse);
    }

    /**
     * @see ISwingTreeModel#getRoot()
     */
    @Override
    public final Object getRoot()
    {
        if (reducedModel == null) {
            return null;
        }
        // The root is exposed as its source node, matching the paths in fired events.
        return reducedModel.getSource();
    }
}
