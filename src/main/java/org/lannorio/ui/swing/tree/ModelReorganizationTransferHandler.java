/*
 * Lets users drag entity nodes in a JTree to reorder them under their current parent or drop them
 * into another entity's relation. createTransferable packs the selected sibling entity nodes into
 * an EntityNodesTransferable. canImport and importData each rebuild a DragAndDropInfo from the
 * current drop location through createDragAndDropInfo, which classifies every dragged node with
 * createDragInfo and asks the model for the matching relation definition. importData then applies
 * each classified node as a reference move or a drop inside one model transaction, which is
 * cancelled if it was not committed.
 */
package org.lannorio.ui.swing.tree;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.TreePath;

import org.lannorio.app.context.IContext;
import org.lannorio.array.ArrayUtilities;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.model.content.ContentUtilities;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.model.content.node.RelationNode;
import org.lannorio.model.content.repository.IModelRepository;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.definition.attribute.relation.IRelationDefinition;
import org.lannorio.ui.swing.faces.control.controls.tree.SwingSortedTreeModelDecorator;
import org.lannorio.value.Assertions;

/**
 * {@link TransferHandler} implementation that allows the reorganization of {@link IModel} contents by drag&drop.
 */
public final class ModelReorganizationTransferHandler extends TransferHandler {

    private static final long serialVersionUID = 1L;

    /**
     * MIME type for a JVM-local object flavor, parsed once per handler in the constructor;
     * createTransferable tags its data with the resulting flavor and createDragSource reads data
     * only when the transferable supports an equal flavor.
     */
    private static final String ENCODED_DATA_FLAVOR =
            DataFlavor.javaJVMLocalObjectMimeType + ";class=\"" + EntityNode[].class.getName() + "\"";

    private IContext context;
    private DataFlavor flavor;
    private IModel model;

    @SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalFatalExceptionWithinUnreachableCode)
    /**
     * Initializes the {@link ModelReorganizationTransferHandler} instance with the specified parameters.
     *
     * @param context
     *            The {@link IContext} instance associated with this UI
     * @param model
     *            The {@link IModel} instance this {@link TransferHandler} will work with
     */
    public ModelReorganizationTransferHandler(IContext context, IModel model) throws IllegalArgumentException {
        Assertions.assertNotNull("context", context);
        Assertions.assertNotNull("model", model);

        this.context = context;
        this.model = model;

        // DataFlavor(String) throws ClassNotFoundException when the class named in the MIME type
        // cannot be loaded; that is wrapped in a FatalException rather than declared.
        try {
            this.flavor = new DataFlavor(ENCODED_DATA_FLAVOR);
        } catch (ClassNotFoundException cnfex) {
            throw new FatalException(cnfex);
        }
    }

    /**
     * Returns null for a null drag source, and also when the drop target is an entity node but the
     * source has no previous parent entity node. Dropping back onto the source's own parent (its
     * parent entity node or its relation node) is a move; under a SwingSortedTreeModelDecorator
     * such a move is marked not allowed, which makes DragAndDropInfo.canImport reject the whole
     * drop. Any other target yields an allowed non-move drop.
     */
    private DragInfo createDragInfo(TransferSupport transferSupport, EntityNode<?> dragSource, IContentNode dropTarget,
            EntityNode<?> destinationNode) {
        DragInfo result = null;

        if (dragSource != null) {
            if (dropTarget instanceof EntityNode<?>) {
                EntityNode<?> dragSourcePreviousParent = ContentUtilities.getPreviousParentEntityNode(dragSource);

                if (dragSourcePreviousParent != null) {
                    if (dropTarget == dragSourcePreviousParent) {
                        if (((JTree) transferSupport.getComponent()).getModel() instanceof SwingSortedTreeModelDecorator) {
                            result = new DragInfo(dragSource, true, false);
                        } else {
                            result = new DragInfo(dragSource, true, true);
                        }
                    } else {
                        result = new DragInfo(dragSource, false, true);
                    }
                }
            } else {
                if (dropTarget == dragSource.getRelationNode()) {
                    if (((JTree) transferSupport.getComponent()).getModel() instanceof SwingSortedTreeModelDecorator) {
                        result = new DragInfo(dragSource, true, false);
                    } else {
                        result = new DragInfo(dragSource, true, true);
                    }
                } else {
                    result = new DragInfo(dragSource, false, true);
                }
            }
        }

        return result;
    }

    private DragAndDropInfo createDragAndDropInfo(TransferSupport transferSupport) {
        DragInfo dragInfo = null;
        List<DragInfo> dragInfos = null;
        // The drop target is the last node of the drop path, cast to IContentNode; the destination
        // is the entity node that ContentUtilities resolves for that target.
        IContentNode dropTarget = (IContentNode) ((JTree.DropLocation) transferSupport.getDropLocation()).getPath().getLastPathComponent();
        DragAndDropInfo result = null;
        EntityNode<?> destinationNode = ContentUtilities.getNextEntityNode(dropTarget);
        String attributeName = null;

        // Only a relation node names the attribute explicitly; for other targets the name stays
        // null and the model chooses the relation.
        if (dropTarget instanceof RelationNode) {
            attributeName = ((RelationNode) dropTarget).getRelationDefinition().getKey();
        }

        // toSafeCollection covers the null that createDragSource returns when the data is missing
        // or unreadable; nodes that createDragInfo rejects are left out.
        for (EntityNode<?> dragSource : CollectionUtilities.toSafeCollection(createDragSource(transferSupport))) {
            dragInfo = createDragInfo(transferSupport, dragSource, dropTarget, destinationNode);

            if (dragInfo != null) {
                dragInfos = CollectionUtilities.addItems(dragInfos, dragInfo);
            }
        }

        // With no classified node the result stays null, which canImport and importData treat as
        // "not droppable".
        if (CollectionUtilities.hasContent(dragInfos)) {
            result = new DragAndDropInfo(destinationNode, determineRelationDefinition(destinationNode, attributeName, dragInfos), dragInfos);
        }

        return result;
    }

    @Override
    /**
     * Determines whether the dragged entity nodes can be dropped at the current drop location.
     *
     * @param transferSupport
     *            The {@link TransferSupport} instance to work with
     *
     * @return True, if the drop is allowed, false otherwise
     */
    public boolean canImport(TransferSupport transferSupport) {
        boolean result;

        // Clipboard pastes (non-drop transfers) are always refused.
        if (!transferSupport.isDrop()) {
            result = false;
        } else {
            DragAndDropInfo dragAndDropInfo = createDragAndDropInfo(transferSupport);

            // The drop line is shown even when the drop is then refused.
            transferSupport.setShowDropLocation(true);

            result = dragAndDropInfo != null && dragAndDropInfo.canImport();
        }

        return result;
    }

    @Override
    protected Transferable createTransferable(JComponent component) {
        Transferable result = null;

        // Dragging starts only if the model has content and, for a repository, its content is
        // editable.
        if (model.hasContent() && (!(model instanceof IModelRepository) || ((IModelRepository) model).isContentEditable())) {
            TreePath[] selectedTreePaths = ((JTree) component).getSelectionPaths();

            if (ArrayUtilities.hasContent(selectedTreePaths)) {
                List<EntityNode<?>> consideredEntityNodes = null;
                // All selected nodes must be entity nodes sharing the first selection's parent;
                // one mismatch clears the list, so no transferable is made. For example, two
                // sibling entities plus a relation node give null.
                IContentNode parentContentNode = ((IContentNode) selectedTreePaths[0].getLastPathComponent()).getParent();

                for (TreePath selectedTreePath : selectedTreePaths) {
                    IContentNode selectedContentNode = (IContentNode) selectedTreePath.getLastPathComponent();

                    if (selectedContentNode instanceof EntityNode<?>) {
                        if (parentContentNode == selectedContentNode.getParent()) {
                            consideredEntityNodes = CollectionUtilities.addItems(consideredEntityNodes, (EntityNode<?>) selectedContentNode);
                        } else {
                            consideredEntityNodes = null;
                            break;
                        }
                    } else {
                        consideredEntityNodes = null;
                        break;
                    }
                }

                if (CollectionUtilities.hasContent(consideredEntityNodes)) {
                    result = new EntityNodesTransferable(flavor, consideredEntityNodes);
                }
            }
        }

        return result;
    }

    @SuppressWarnings("unchecked")
    private List<EntityNode<?>> createDragSource(TransferSupport transferSupport) {
        List<EntityNode<?>> result = null;

        // The payload is cast to a list unchecked; an IOException is warned and logged globally,
        // an unsupported flavor only reported as info, and both leave the result null.
        if (transferSupport.isDataFlavorSupported(flavor)) {
            try {
                Object transferData = transferSupport.getTransferable().getTransferData(flavor);

                result = (List<EntityNode<?>>) transferData;
            } catch (IOException ioex) {
                this.context.getNotificationHandler().warnExc(this, ioex, NotificationScope.GLOBAL_LOG, true);
            } catch (UnsupportedFlavorException ufex) {
                this.context.getNotificationHandler().infoExc(this, ufex);
            }
        }

        return result;
    }

    /**
     * Passes the destination entity (null without a destination node), the attribute name and the
     * entities of all dragged nodes to the model, which picks the relation definition or returns
     * null.
     */
    private IRelationDefinition<?, ?, ?> determineRelationDefinition(
            EntityNode<?> destinationNode, String attributeName, Collection<DragInfo> dragInfos) {
        return this.model.determineRelationDefinition(
                destinationNode != null ? destinationNode.getEntity() : null, attributeName,
                CollectionUtilities.filterAndMap(item -> item.dragSource != null, item -> item.dragSource.getEntity(), dragInfos));
    }

    /**
     * Nothing is removed from the source after export; every model change happens in importData.
     */
    @Override
    protected void exportDone(JComponent source, Transferable data, int action) {
        /* don't do anything */
    }

    @Override
    public int getSourceActions(JComponent component) {
        return COPY_OR_MOVE;
    }

    @Override
    /**
     * Offers the specified {@link Transferable} to this {@link TransferHandler} for import.
     *
     * @param transferSupport
     *            The {@link TransferSupport} instance which holds a reference to the {@link Transferable} instance
     *
     * @return True, if import of the entity nodes contained within the {@link Transferable} is successful, false otherwise
     */
    public boolean importData(TransferSupport transferSupport) {
        // A fresh transaction id per import ties start, commit and cancel together.
        DragAndDropInfo dropInfo = transferSupport.isDrop() ? createDragAndDropInfo(transferSupport) : null;
        boolean result = false;
        UUID transactionId = UUID.randomUUID();

        if (dropInfo != null && dropInfo.canImport()) {
            try {
                IEntity destinationEntity = dropInfo.destinationNode.getEntity();
                IContentNode dropLocation = (IContentNode) ((JTree.DropLocation) transferSupport.getDropLocation()).getPath().getLastPathComponent();

                this.model.startTransaction(transactionId);

                for (DragInfo dragInfo : dropInfo.dragInfos) {
                    if (dragInfo.move) {
                        boolean dropAllowed = true;
                        // index is the dragged node's position among its siblings and newIndex the
                        // child index of the drop location; dragging the node at index 0 to
                        // between children 2 and 3 gives moveReference(destination, key, 0, 3).
                        int index = dragInfo.dragSource.getIndex();
                        int newIndex = ((JTree.DropLocation) transferSupport.getDropLocation()).getChildIndex();

                        // A move is applied only when the entity ContentUtilities resolves for the
                        // drop location is the destination entity itself; otherwise it is silently
                        // skipped.
                        if (destinationEntity != ContentUtilities.getNextEntity(dropLocation)) {
                            dropAllowed = false;
                        }

                        if (dropAllowed && index != newIndex) {
                            this.model.moveReference(destinationEntity, dropInfo.relationDefinition.getKey(), index, newIndex);
                        }
                    } else {
                        // A non-move places the dragged entity into the destination through the
                        // chosen relation definition.
                        this.model.drop(destinationEntity, (IRelationDefinition<IEntity, ?, ?>) dropInfo.relationDefinition, dragInfo.dragSource.getEntity());
                    }
                }

                // The result becomes true only after the commit; privilege or I/O failures are
                // warned and leave it false.
                this.model.commitTransaction(transactionId);

                result = true;
            } catch (InsufficientPrivilegesException | IOException ex) {
                this.context.getNotificationHandler().warnExc(this, ex, NotificationScope.GLOBAL_LOG, true);
            } finally {
                // Any transaction still active here was not committed, for example after an
                // exception in the loop, so it is cancelled and earlier moves or drops in it are
                // not kept.
                if (this.model.isTransactionActive(transactionId)) {
                    this.model.cancelTransaction(transactionId);
                }
            }
        }

        return result;
    }

    /**
     * Classification of one dragged node: move is true when it is dropped back onto its own
     * parent, and a false modificationAllowed blocks the whole drop.
     */
    public static final class DragInfo {
        public EntityNode<?> dragSource;
        public boolean modificationAllowed;
        public boolean move;

        private DragInfo(EntityNode<?> dragSource, boolean move, boolean modificationAllowed) {
            this.dragSource = dragSource;
            this.modificationAllowed = modificationAllowed;
            this.move = move;
        }
    }

    public static final class DragAndDropInfo {
        public EntityNode<?> destinationNode;
        public Collection<DragInfo> dragInfos;
        public IRelationDefinition<?, ?, ?> relationDefinition;

        private transient IEntity destination;
        private transient Collection<? extends IEntity> references;

        private DragAndDropInfo(EntityNode<?> destinationNode, IRelationDefinition<?, ?, ?> relationDefinition, Collection<DragInfo> dragInfos) {
            this.destinationNode = destinationNode;
            this.dragInfos = dragInfos;
            this.relationDefinition = relationDefinition;
        }

        /**
         * Needs a destination node, a relation definition and a non-empty list whose entries all
         * allow modification. Moves are then accepted only when exactly one node is dragged:
         * dragging two siblings within their own parent gives two moves with size 2, so false.
         */
        public boolean canImport() {
            boolean result = this.destinationNode != null && this.relationDefinition != null;

            if (result) {
                if (CollectionUtilities.hasContent(this.dragInfos)) {
                    for (DragInfo dragInfo : this.dragInfos) {
                        if (!dragInfo.modificationAllowed) {
                            result = false;
                            break;
                        }
                    }
                } else {
                    result = false;
                }
            }

            if (result && this.dragInfos.size() != 1) {
                for (DragInfo dragInfo : this.dragInfos) {
                    if (dragInfo.move) {
                        result = false;
                    }
                }
            }

            return result;
        }

        /**
         * Cached lazily; with a null destination node the null result is recomputed on each call.
         */
        public IEntity getDestination() {
            if (this.destination == null) {
                this.destination = this.destinationNode != null ? this.destinationNode.getEntity() : null;
            }

            return this.destination;
        }

        /**
         * Rebuilt whenever the cached collection is null or empty, otherwise the first computed
         * collection is returned even if dragInfos changed.
         */
        public Collection<? extends IEntity> getReferences() {
            if (!CollectionUtilities.hasContent(this.references)) {
                this.references = CollectionUtilities.filterAndMap(item -> item.dragSource != null, item -> item.dragSource.getEntity(), this.dragInfos);
            }

            return this.references;
        }
    }

    /**
     * Exposes the dragged entity node list under the single flavor it was created with;
     * getTransferData hands out that same list instance.
     */
    public static final class EntityNodesTransferable implements Transferable {
        private List<EntityNode<?>> entityNodes;
        private DataFlavor flavor;

        private EntityNodesTransferable(DataFlavor flavor, List<EntityNode<?>> entityNodes) {
            this.entityNodes = entityNodes;
            this.flavor = flavor;
        }

        @Override
        public boolean isDataFlavorSupported(DataFlavor flavor) {
            return this.flavor.equals(flavor);
        }

        @Override
        public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
            if (!this.isDataFlavorSupported(flavor)) {
                throw new UnsupportedFlavorException(flavor);
            }

            return this.entityNodes;
        }

        @Override
        public DataFlavor[] getTransferDataFlavors() {
            return ArrayUtilities.toArray(this.flavor);
        }
    }
}
