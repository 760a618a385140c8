/*
 * Static helpers that let view controllers act on the model through UI components. They copy, cut,
 * paste and delete selected content nodes, create, edit, insert and view entities, add or move
 * references, edit and shift start and end dates while keeping them ordered, and pick paths or
 * open files and URIs on the desktop. Most actions come in pairs. A ...WithoutExceptionHandling
 * method finds a named sub-component of controller.getView(), does the work and throws. A wrapper
 * reports IOException and InsufficientPrivilegesException as logged global warnings and user
 * cancels as info notices; for model and selection actions it then calls
 * controller.refreshState(). Inserts, deletions, reference changes, pastes and modifications run
 * inside a transaction keyed by a fresh random UUID: it is started, used and committed, and a
 * finally block cancels it if it is still active, so a failure leaves no transaction open.
 */
package org.lannorio.ui.faces.controller;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.time.LocalDate;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import org.lannorio.app.client.IDesktopApp;
import org.lannorio.app.context.IContext;
import org.lannorio.array.ArrayUtilities;
import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.TemporalResolution;
import org.lannorio.filesystem.FileSystemDefaults;
import org.lannorio.filesystem.LocationSelectionPurpose;
import org.lannorio.filesystem.MissingFileException;
import org.lannorio.filesystem.PathType;
import org.lannorio.filesystem.filetype.FileType;
import org.lannorio.filesystem.path.FileTypeFilter;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.interaction.notification.NotificationLevel;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.interaction.notification.Response;
import org.lannorio.interaction.renderer.IStatelessRenderer;
import org.lannorio.io.notifications.DeleteQuestion;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.model.content.ContentUtilities;
import org.lannorio.model.content.node.CompositionNode;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.model.content.node.RelationNode;
import org.lannorio.model.entity.source.FetchType;
import org.lannorio.model.entity.source.IEntitiesProvider;
import org.lannorio.model.entity.source.IEntityAdder;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.model.modification.modifications.DeleteEntityModelModification;
import org.lannorio.model.modification.modifications.MoveReferenceModelModification;
import org.lannorio.model.modification.modifications.RemoveReferenceModelModification;
import org.lannorio.net.NetDefaults;
import org.lannorio.net.NetUtilities;
import org.lannorio.string.StringUtilities;
import org.lannorio.system.NotImplementedMethodException;
import org.lannorio.system.clipboard.ClipboardOperation;
import org.lannorio.system.clipboard.IClipboard;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.relation.IListRelationDefinition;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.control.controls.ISelectorControl;
import org.lannorio.ui.faces.control.controls.datedisplay.IDateDisplay;
import org.lannorio.ui.faces.control.controls.entitylabel.IEntityLabel;
import org.lannorio.ui.faces.control.controls.label.ILabel;
import org.lannorio.ui.faces.control.controls.temporaldisplay.ITemporalDisplay;
import org.lannorio.ui.faces.control.controls.text.IText;
import org.lannorio.ui.faces.selector.calendar.DateSelector;
import org.lannorio.ui.faces.selector.datepicker.DatePicker;
import org.lannorio.ui.faces.selector.entityselector.EntitySelector;
import org.lannorio.value.Assertions;
import org.lannorio.value.Pair;
import org.lannorio.value.UnsupportedOptionException;
import org.lannorio.value.converter.encoder.IEncoder;
import org.lannorio.value.functionalinterfaces.IFilter;
import org.lannorio.value.key.KeyOwnerFilter;
import org.lannorio.value.mapping.IMapper;

/**
 * Holds no state. Each method reads what it needs from the controller it is given: its view, its
 * context, the app clipboard and the editors registered in the UI context. Calls from different
 * controllers therefore interact only through the shared model and clipboard.
 */
public final class ModelViewControllerUtilities {

    // CONSTRUCTORS

    @SuppressWarningsReason(
        reasons={ Reason.Checkstyle_ConstructorWithoutParameter }
    )
    private ModelViewControllerUtilities() {
    }

    // INTERFACE

    public static void copySelectedEntities(IController controller, String componentName) {
        // Only IOException is caught and reported, as a global warning that is also logged. The
        // refresh below runs after success or after a reported failure. It does not run when an
        // unchecked exception, such as a failing cast of the component, escapes.
        try {
            copySelectedEntitiesWithoutExceptionHandling(controller, componentName);
        }
        catch (IOException exception) {
            controller.getContext().getNotificationHandler().warnExc(
                controller, exception, NotificationScope.GLOBAL_LOG, true
            );
        }
        controller.refreshState();
    }

    /**
     * Puts the selected composition nodes on the app clipboard as a Copy. The component named
     * componentName must be an ISelectorControl of content nodes and the app must be an
     * IDesktopApp, or the casts throw ClassCastException. Nulls and nodes that are not
     * CompositionNode, such as relation nodes, are dropped. If nothing is left, or nothing was
     * selected, the clipboard keeps its previous content.
     */
    public static <E extends IEntity> void copySelectedEntitiesWithoutExceptionHandling(IController controller, String componentName) throws IOException {
        ISelectorControl<IContentNode> component = (ISelectorControl<IContentNode>) controller.getView().findSubComponent(componentName);
        Collection<IContentNode> selection = component.getSelection();
        if (CollectionUtilities.hasContent(selection)) {
            Collection<CompositionNode<E>> selectedEntities;
            // filterAndMap takes the filter first and then the mapper. The mapper's cast to
            // CompositionNode<E> is unchecked, because E is only what the caller asserts.
            selectedEntities = CollectionUtilities.filterAndMap(
                item -> { return (item == null) ? false : (item instanceof CompositionNode); },
                item -> { return (CompositionNode<E>) item; },
                selection
            );

            if (CollectionUtilities.hasContent(selectedEntities)) {
                IDesktopApp app = (IDesktopApp) controller.getContext().getApp();
                IClipboard clipboard = app.getClipboard();
                // The value type CompositionNode.class is what pasteWithoutExceptionHandling
                // checks before it extracts content, so nodes placed here can be pasted there.
                clipboard.setContent(ClipboardOperation.Copy, CompositionNode.class, selectedEntities);
            }
        }
    }

    /**
     * Builds an instance of entityType with preset attribute values, opens the registered editor
     * on it with args, and returns the entity the editor hands back. Without presets no instance
     * is created here and the editor receives null, so creating the entity is left to the editor.
     * Presets are applied in array order, so when two pairs name the same attribute, the later
     * value is set last.
     */
    public static <E extends IEntity, A> E createAndEditNewEntity(
            IController controller,
            Class<E> entityType,
            A args,
            Pair<String, Object>... propertyPresets
        )
        throws IllegalArgumentException, OperationCanceledByUserException {

        IUIContext context = controller.getContext();
        E result = null;

        // Set the pre-set values as default values
        TypeDefinition<E> typeDefinition = context.getTypeContext().getTypeDefinition(entityType);
        if (ArrayUtilities.hasContent(propertyPresets)) {

            // Add default values for insertion
            result = typeDefinition.createInstance(true, true);
            for (Pair<String, Object> propertyPreset : propertyPresets) {

                @SuppressWarnings("rawtypes")
                IAttributeDefinition attributeDefinition = typeDefinition.getAttributeDefinition(propertyPreset.getPrimary());

                // The pair's primary is the attribute name and its secondary is the raw value. For
                // example, a pair of "name" and "Draft" sets the name attribute of the fresh
                // instance before the editor sees it.
                attributeDefinition.setValue(result, propertyPreset.getSecondary());
            }
        }

        // Edit the entity
        result = editNewEntity(controller, entityType, result, args);
        return result;
    }

    /**
     * Convenience form that passes null as the editor arguments and forwards to the overload
     * above.
     */
    public static <E extends IEntity> E createAndEditNewEntity(
            IController controller,
            Class<E> entityType,
            Pair<String, Object>... propertyPresets
        )
            throws OperationCanceledByUserException {

        return createAndEditNewEntity(controller, entityType, null, propertyPresets);
    }

    /**
     * Wrapper that returns the inserted entity. It returns null after a cancel, after a reported
     * failure, or when the editor returned null, because the insert step skips a null entity.
     */
    public static <E extends IEntity> E createEditAndInsertNewEntity(
            IController controller,
            IModel multiEntityModel,
            Class<E> entityType,
            Pair<String, Object>... propertyPresets
        ) {

        E result = null;
        try {
            result = createEditAndInsertNewEntityWithoutExceptionHandling(
                controller, multiEntityModel, entityType, propertyPresets
            );
        }
        catch (InsufficientPrivilegesException | IOException exception) {
            controller.getContext().getNotificationHandler().warnExc(
                controller, exception, NotificationScope.GLOBAL_LOG, true
            );
        }
        catch (OperationCanceledByUserException exception) {
            // A cancel from the editor is not treated as an error. It is shown as a global info
            // notice, and the method returns null.
            controller.getContext().getNotificationHandler().info(controller, exception, NotificationScope.GLOBAL);
        }
        controller.refreshState();
        return result;
    }

    /**
     * Runs the editor first, outside any transaction, and only then inserts. A cancel thrown by
     * the editor therefore leaves before any model work starts.
     */
    public static <E extends IEntity> E createEditAndInsertNewEntityWithoutExceptionHandling(
            IController controller,
            IModel multiEntityModel,
            Class<E> entityType,
            Pair<String, Object>... propertyPresets
        )
        throws InsufficientPrivilegesException, IOException, OperationCanceledByUserException {

        E result = createAndEditNewEntity(controller, entityType, propertyPresets);
        result = insertNewEntityWithoutExceptionHandling(controller, multiEntityModel, entityType, result);
        return result;
    }

    /**
     * Wrapper that adds a freshly edited entity to the attribute attributeName of entity. Unlike
     * the ToSelected form, it returns nothing. The refresh runs after success, after a reported
     * failure, or after a cancel.
     */
    public static void createEditAndAddNewReference(
            IController controller,
            IModel model,
            IEntity entity,
            String attributeName,
            Class<? extends IEntity> referenceType,
            Pair<String, Object>... propertyPresets
        ) {

        try {
            createEditAndAddNewReferenceWithoutExceptionHandling(
                controller, model, entity, attributeName, referenceType, propertyPresets
            );
        }
        catch (InsufficientPrivilegesException | IOException exception) {
            controller.getContext().getNotificationHandler().warnExc(
                controller, exception, NotificationScope.GLOBAL_LOG, true
            );
        }
        catch (OperationCanceledByUserException exception) {
            controller.getContext().getNotificationHandler().info(controller, exception, NotificationScope.GLOBAL);
        }
        controller.refreshState();
    }

    /**
     * Returns the added reference. It returns null when nothing suitable is selected, when the
     * user cancelled, or when a failure was reported.
     */
    public static <R extends IEntity> R createEditAndAddNewReferenceToSelected(
            IController controller,
            String componentName,
            IModel model,
            String attributeName,
            Class<R> referenceType,
            Pair<String, Object>... propertyPresets
        ) {

        R result = null;
        try {
            result = createEditAndAddNewReferenceToSelectedWithoutExceptionHandling(
                controller, componentName, model, attributeName, referenceType, propertyPresets
            );
        }
        catch (InsufficientPrivilegesException | IOException exception) {
            controller.getContext().getNotificationHandler().warnExc(
                controller, exception, NotificationScope.GLOBAL_LOG, true
            );
        }
        catch (OperationCanceledByUserException exception) {
            controller.getContext().getNotificationHandler().info(controller, exception, NotificationScope.GLOBAL);
        }
        controller.refreshState();
        return result;
    }

    /**
     * The owner of the new reference is the entity node that getNextSelectedEntityNode finds from
     * the unique selection. When the selection is empty or is another kind of node, no editor
     * opens and null is returned.
     */
    public static <R extends IEntity> R createEditAndAddNewReferenceToSelectedWithoutExceptionHandling(
            IController controller,
            String componentName,
            IModel model,
            String attributeName,
            Class<R> referenceType,
            Pair<String, Object>... propertyPresets
        )
        throws InsufficientPrivilegesException, IOException, OperationCanceledByUserException {

        EntityNode<?> entityNode = getNextSelectedEntityNode(controller, componentName);
        R result = null;
        if (entityNode != null) {
            result = createEditAndAddNewReferenceWithoutExceptionHandling(
                controller, model, entityNode.getEntity(), attributeName, referenceType, propertyPresets
            );
        }
        return result;
    }

    /**
     * Creates and edits the new entity first, then links it into the attributeName attribute of
     * entity within one transaction. A cancel from the editor leaves before any transaction
     * starts. If addReference or the commit throws, the finally block cancels the still-active
     * transaction and the exception propagates, so the edited entity is not linked.
     */
    public static <R extends IEntity, A> R createEditAndAddNewReferenceWithoutExceptionHandling(
            IController controller,
            IModel model,
            IEntity entity,
            String attributeName,
            Class<R> referenceType,
            A args,
            Pair<String, Object>... propertyPresets
        )
        throws IllegalArgumentException, InsufficientPrivilegesException, IOException, OperationCanceledByUserException {

        R result = null;
        // The id is drawn before editing, but the transaction itself only starts after the editor
        // has returned.
        UUID transactionId = UUID.randomUUID();
        result = createAndEditNewEntity(controller, referenceType, args, propertyPresets);
        try {
            model.startTransaction(transactionId);
            model.addReference(entity, attributeName, result);
            model.commitTransaction(transactionId);
        }
        finally {
            if (model.isTransactionActive(transactionId)) {
                model.cancelTransaction(transactionId);
            }
        }
        return result;
    }

    public static <R extends IEntity> R createEditAndAddNewReferenceWithoutExceptionHandling(
            IController controller,
            IModel model,
            IEntity entity,
            String attributeName,
            Class<R> referenceType,
            Pair<String, Object>... propertyPresets
        )
        throws InsufficientPrivilegesException, IOException, OperationCanceledByUserException {

        // The cast makes the null the args value of the overload above, so editors opened on this
        // path receive no arguments.
        return createEditAndAddNewReferenceWithoutExceptionHandling(
            controller, model, entity, attributeName, referenceType, (Object) null, propertyPresets
        );
    }

    /**
     * Mirror of copySelectedEntities that records a Cut. The entities are not removed here. They
     * are deleted later, when pasteWithoutExceptionHandling finds that the last clipboard
     * operation was Cut.
     */
    public static void cutSelectedEntities(IController controller, String componentName) {
        try {
            cutSelectedEntitiesWithoutExceptionHandling(controller, componentName);
        }
        catch (IOException exception) {
            controller.getContext().getNotificationHandler().warnExc(
                controller, exception, NotificationScope.GLOBAL_LOG, true
            );
        }
        controller.refreshState();
    }

    /**
     * Filters the selection the same way as the copy path: nulls and non-composition nodes are
     * dropped, and an empty result leaves the clipboard unchanged.
     */
    public static <E extends IEntity> void cutSelectedEntitiesWithoutExceptionHandling(IController controller, String componentName) throws IOException {
        ISelectorControl<IContentNode> component = (ISelectorControl<IContentNode>) controller.getView().findSubComponent(componentName);
        Collection<IContentNode> selection = component.getSelection();
        if (CollectionUtilities.hasContent(selection)) {
            Collection<CompositionNode<E>> selectedEntities;
            selectedEntities = CollectionUtilities.filterAndMap(
                item -> { return (item == null) ? false : (item instanceof CompositionNode); },
                item -> { return (CompositionNode<E>) item; },
                selection
            );

            if (CollectionUtilities.hasContent(selectedEntities)) {
                IDesktopApp app = (IDesktopApp) controller.getContext().getApp();
                IClipboard clipboard = app.getClipboard();
                // Recording Cut as the operation is what makes a later paste delete the originals
                // inside its own transaction.
                clipboard.setContent(ClipboardOperation.Cut, CompositionNode.class, selectedEntities);
            }
        }
    }

    /**
     * Returns the deleted entities and removed references. It returns null when nothing was
     * removed, when the user declined, or when a failure was reported.
     */
    public static <E extends IEntity> Collection<E> deleteSelectedEntities(
            IController controller,
            String componentName,
            IModel model,
            boolean confirmationRequired
        ) {

        Collection<E> result = null;
        try {
            result = deleteSelectedEntitiesWithoutExceptionHandling(
                controller, componentName, model, confirmationRequired
            );
        }
        catch (InsufficientPrivilegesException | IOException exception) {
            controller.getContext().getNotificationHandler().warnExc(
                controller, exception, NotificationScope.GLOBAL_LOG, true
            );
        }
        catch (OperationCanceledByUserException exception) {
            controller.getContext().getNotificationHandler().info(controller, exception, NotificationScope.GLOBAL);
        }
        controller.refreshState();
        return result;
    }

    /**
     * Deletes selected composition nodes from the model. For any other entity node, it only
     * removes that node's link from the relation it sits in under its parent entity. All changes
     * go into one transaction. Nodes that are not an EntityNode, such as relation nodes, are
     * skipped. With confirmationRequired set, the user first sees the rendered selection and must
     * answer Yes.
     */
    public static <E extends IEntity> Collection<E> deleteSelectedEntitiesWithoutExceptionHandling(
            IController controller,
            String componentName,
            IModel model,
            boolean confirmationRequired
        )
        throws InsufficientPrivilegesException, IOException, OperationCanceledByUserException {

        ISelectorControl<IContentNode> component = (ISelectorControl<IContentNode>) controller.getView().findSubComponent(componentName);
        Collection<E> result = null;
        List<IContentNode> selection = component.getSelection();
        if (CollectionUtilities.hasContent(selection)) {
            if (confirmationRequired) {

                // Encode the selection to get a readable representation of the selection in a confirmation dialog
                IEncoder<IContentNode> selectionEncoder = new IEncoder<IContentNode>() {

                    private static final long serialVersionUID = 1L;

                    // INNER INTERFACE

                    @Override
                    public String encode(IContentNode value) {
                        // Entity nodes are rendered with the renderer registered for their node
                        // type, and relation nodes with the one registered for RelationNode.
                        // Anything else uses toString. A null node encodes to null.
                        String result;
                        if (value == null) {
                            result = null;
                        }
                        else if (value instanceof EntityNode) {
                            IStatelessRenderer renderer = controller.getContext().getUIContext().getRenderer(((EntityNode<?>) value).getType());
                            result = renderer.toText(((EntityNode<?>) value).getEntity());
                        }
                        else if (value instanceof RelationNode) {
                            IStatelessRenderer renderer = controller.getContext().getUIContext().getRenderer(RelationNode.class);
                            result = renderer.toText(value);
                        }
                        else {
                            result = value.toString();
                        }
                        return result;
                    }

                };
                // The selection is joined with ", " into one string for the delete question.
                String encodedSelection = StringUtilities.concat(selectionEncoder, ", ", 3, selection);

                // Ask the user
                Response response;
                response = controller.getContext().getNotificationHandler().ask(
                    controller, new DeleteQuestion(encodedSelection, false), NotificationLevel.Info, NotificationScope.GLOBAL_LOG
                );
                // Any answer other than Yes throws a cancel exception before a transaction id is
                // even drawn, so the model is untouched. The wrapper shows that cancel as an info
                // notice.
                if (response != Response.Yes) {
                    throw new OperationCanceledByUserException();
                }
            }
            // One transaction covers the whole selection. It is started lazily on the first entity
            // node, so a selection without entity nodes starts no transaction and returns null.
            UUID transactionId = UUID.randomUUID();
            try {
                for (IContentNode selected : selection) {
                    if (selected instanceof EntityNode) {

                        // Insure that transaction is started
                        if (!model.isTransactionActive(transactionId)) {
                            model.startTransaction(transactionId);
                        }

                        // A CompositionNode owns its entity, so the entity itself is deleted. When
                        // the model returns no modification, nothing is added to the result.
                        if (selected instanceof CompositionNode) {
                            DeleteEntityModelModification modification;
                            modification = model.delete(((EntityNode<?>) selected).getEntity());

                            if (modification != null) {
                                @SuppressWarnings("unchecked")
                                E deletedEntity = (E) modification.getEntity();

                                // result starts as null. addItems receives the current collection,
                                // and its return value replaces it.
                                result = CollectionUtilities.addItems(result, deletedEntity);
                            }
                        }
                        else {
                            // For a referenced entity, the nearest ancestor RelationNode supplies
                            // the attribute name and the nearest parent entity node supplies the
                            // owner. Only removeReference is called for such a node, never delete.
                            RelationNode parentRelation = (RelationNode) ContentUtilities.getPreviousParentNode(node -> node instanceof RelationNode, selected);
                            EntityNode<?> parentEntity = ContentUtilities.getPreviousParentEntityNode(selected);

                            RemoveReferenceModelModification modification;
                            modification = model.removeReference(
                                parentEntity.getEntity(),
                                parentRelation.getRelationDefinition().getName(),
                                ((EntityNode<?>) selected).getEntity()
                            );

                            if (modification != null) {
                                @SuppressWarnings("unchecked")
                                E deletedReference = (E) modification.getReference();

                                result = CollectionUtilities.addItems(result, deletedReference);
                            }
                        }
                    }
                }
                // Commits only if the loop actually started the transaction. Reaching this point
                // without any entity node means there is nothing to commit.
                if (model.isTransactionActive(transactionId)) {
                    model.commitTransaction(transactionId);
                }
            }
            finally {
                // The transaction is still active here only when delete, removeReference or commit
                // threw. Cancelling it keeps the earlier deletions from this loop from being
                // committed.
                if (model.isTransactionActive(transactionId)) {
                    model.cancelTransaction(transactionId);
                }
            }
        }
        return result;
    }

    /**
     * Edits an already created entity and inserts it, passing no editor arguments.
     */
    public static <E extends IEntity> E editAndInsertNewEntity(
            IController controller,
            IModel multiEntityModel,
            Class<E> entityType,
            E newEntity
        ) {

        return editAndInsertNewEntity(controller, multiEntityModel, entityType, newEntity, null);
    }

    /**
     * Returns the entity reported by the insert modification, or null after a cancel or a reported
     * failure. An IllegalArgumentException from the editor is not caught and reaches the caller.
     */
    public static <E extends IEntity, A> E editAndInsertNewEntity(
            IController controller,
            IModel multiEntityModel,
            Class<E> entityType,
            E newEntity,
            A args
        )
        throws IllegalArgumentException {

        E result = null;
        try {
            result = editAndInsertNewEntityWithoutExceptionHandling(
                controller, multiEntityModel, entityType, newEntity, args
            );
        }
        catch (InsufficientPrivilegesException | IOException exception) {
            controller.getContext().getNotificationHandler().warnExc(
                controller, exception, NotificationScope.GLOBAL_LOG, true
            );
        }
        catch (OperationCanceledByUserException exception) {
            controller.getContext().getNotificationHandler().info(controller, exception, NotificationScope.GLOBAL);
        }
        controller.refreshState();
        return result;
    }

    /**
     * Edits newEntity, then inserts whatever the editor returned inside one transaction. A cancel
     * from the editor leaves before the transaction starts.
     */
    public static <E extends IEntity, A> E editAndInsertNewEntityWithoutExceptionHandling(
            IController controller,
            IModel multiEntityModel,
            Class<E> entityType,
            E newEntity,
            A args
        )
        throws IllegalArgumentException, InsufficientPrivilegesException, IOException, OperationCanceledByUserException {

        E result = editNewEntity(controller, entityType, newEntity, args);

        // Prepare the transaction
        UUID transactionId = UUID.randomUUID();
        try {
            multiEntityModel.startTransaction(transactionId);

            // Perform the insertion
            @SuppressWarnings("unchecked")
            E newObject = (E) multiEntityModel.insert(result).getEntity();
            // The entity carried by the insert modification replaces the edited instance, so
            // callers get the object the modification reports rather than the one they passed in.
            result = newObject;

            // Commit the transaction!
            multiEntityModel.commitTransaction(transactionId);
        }
        finally {
            // Active only when insert or commit threw. It is cancelled and the exception
            // propagates.
            if (multiEntityModel.isTransactionActive(transactionId)) {
                multiEntityModel.cancelTransaction(transactionId);
            }
        }

        return result;
    }

    /**
     * Only a cancel is handled, and it is logged as an info notice. The view is not refreshed
     * here.
     */
    public static void editDate(IController controller, String componentName) {
        try {
            editDateWithoutExceptionHandling(controller, componentName);
        }
        catch (OperationCanceledByUserException exception) {
            controller.getContext().getNotificationHandler().info(controller, exception, NotificationScope.GLOBAL_LOG);
        }
    }

    /**
     * Opens the picker that matches the component kind: DatePicker for a Date-based IDateDisplay,
     * DateSelector with a LocalDate for an ITemporalDisplay. The picked value replaces the shown
     * one. Any other component kind, or null, is ignored.
     */
    public static void editDateWithoutExceptionHandling(IController controller, String componentName) throws OperationCanceledByUserException {
        IUiComponent component = controller.getView().findSubComponent(componentName);

        if (component instanceof IDateDisplay) {
            Date date = DatePicker.show(
                controller.getContext(),
                controller,
                null,
                ((IDateDisplay) component).getValue()
            );
            ((IDateDisplay) component).setValue(date);
        }
        else if (component instanceof ITemporalDisplay) {
            // The temporal display's value is cast to LocalDate, so this branch needs the display
            // to hold a LocalDate or null.
            LocalDate date = DateSelector.select(
                controller,
                null,
                null,
                (LocalDate) ((ITemporalDisplay) component).getValue()
            );
            ((ITemporalDisplay) component).setValue(date);
        }
    }

    /**
     * Lets the user pick an end date and keeps the range ordered by moving the start. The kind of
     * the end component decides the branch, and the start component is then cast to that same
     * kind. A cancel skips both updates and is logged as info.
     */
    public static void editEndDate(IController controller, String startComponentName, String endComponentName) {
        try {
            IUiComponent startComponent = controller.getView().findSubComponent(startComponentName);
            IUiComponent endComponent = controller.getView().findSubComponent(endComponentName);
            if (endComponent instanceof IDateDisplay) {
                Date startDate = ((IDateDisplay) startComponent).getValue();
                Date endDate = ((IDateDisplay) endComponent).getValue();
                endDate = DatePicker.show(
                    controller.getContext(),
                    controller,
                    null,
                    endDate
                );
                ((IDateDisplay) endComponent).setValue(endDate);
                // If the new end is cleared or lies before the start, the start takes the end's
                // value so the range cannot invert. For example, a new end two days before the
                // current start moves the start to that same day. A cleared end also clears a set
                // start.
                if ((startDate != null) && ((endDate == null) || (endDate.getTime() < startDate.getTime()))) {
                    ((IDateDisplay) startComponent).setValue(endDate);
                }
            }
            else if (endComponent instanceof ITemporalDisplay) {
                LocalDate startDate = (LocalDate) ((ITemporalDisplay) startComponent).getValue();
                LocalDate endDate = (LocalDate) ((ITemporalDisplay) endComponent).getValue();
                endDate = DateSelector.select(
                    controller,
                    null,
                    null,
                    endDate
                );
                ((ITemporalDisplay) endComponent).setValue(endDate);
                // Same rule with LocalDate. isBefore is strict, so an end equal to the start
                // leaves the start as it is.
                if ((startDate != null) && ((endDate == null) || (endDate.isBefore(startDate)))) {
                    ((ITemporalDisplay) startComponent).setValue(endDate);
                }
            }
        }
        catch (OperationCanceledByUserException exception) {
            controller.getContext().getNotificationHandler().info(controller, exception, NotificationScope.GLOBAL_LOG);
        }
    }

    /**
     * Returns true when the editor produced modifications that were committed. It returns false
     * when there were no changes, after a cancel, or after a reported failure.
     */
    public static <I, E extends IEntity> boolean editEntity(IController controller, IModel model, E entity) {
        boolean result = false;
        try {
            result = editEntityWithoutExceptionHandling(controller, model, entity);
        }
        catch (InsufficientPrivilegesException | IOException exception) {
            controller.getContext().getNotificationHandler().warnExc(
                controller, exception, NotificationScope.GLOBAL_LOG, true
            );
        }
        catch (OperationCanceledByUserException exception) {
            controller.getContext().getNotificationHandler().info(controller, exception, NotificationScope.GLOBAL);
        }
        controller.refreshState();
        return result;
    }

    /**
     * Opens the editor registered for the entity's runtime class and applies the modification list
     * it returns, in one transaction. Only the list matters: the entity half of the editor's pair
     * is not read. A null entity returns false without opening an editor.
     */
    @SuppressWarnings("unchecked")
    public static <I, E extends IEntity> boolean editEntityWithoutExceptionHandling(IController controller, IModel model, E entity)
        throws InsufficientPrivilegesException, IOException, OperationCanceledByUserException {

        boolean result = false;
        if (entity != null) {

            // Edit the entity
            UUID transactionId = UUID.randomUUID();

            Pair<E, List<IModelModification>> editorResult;
            // The editor runs before any transaction exists, so a cancel thrown by it leaves
            // without touching the model.
            editorResult = (Pair<E, List<IModelModification>>) controller.getContext().getUIContext().getEditor(entity.getClass()).edit(controller, entity);
            List<IModelModification> modifications = editorResult.getSecondary();

            try {
                // A null or empty modification list means there is nothing to apply. No
                // transaction is started and the result stays false.
                if (CollectionUtilities.hasContent(modifications)) {
                    model.startTransaction(transactionId);
                    model.modify(modifications);
                    model.commitTransaction(transactionId);
                    result = true;
                }
            }
            finally {
                if (model.isTransactionActive(transactionId)) {
                    model.cancelTransaction(transactionId);
                }
            }
        }
        return result;
    }

    /**
     * Opens the editor for entityType on newEntity, which may be null, with args. Only the entity
     * half of the editor's pair is returned; the modification list is dropped, because the callers
     * here insert or link the result themselves.
     */
    @SuppressWarnings("unchecked")
    public static <E extends IEntity, A> E editNewEntity(IController controller, Class<E> entityType, E newEntity, A args) throws IllegalArgumentException, OperationCanceledByUserException {
        Pair<E, List<IModelModification>> editorResult;
        editorResult = (Pair<E, List<IModelModification>>) controller.getContext().getUIContext().getEditor(entityType).edit(
            controller, newEntity, args
        );
        E result = editorResult.getPrimary();
        return result;
    }

    /**
     * Uses a mapper that treats each selector item as a content node directly. A selector holding
     * other item types makes that cast throw ClassCastException.
     */
    public static <I, E extends IEntity> boolean editSelectedEntity(IController controller, String componentName, IModel model) {
        return editSelectedEntity(controller, componentName, model, item -> (IContentNode) item);
    }

    /**
     * Wrapper with the same result rules as editEntity, but the entity comes from the named
     * selector.
     */
    public static <I, E extends IEntity> boolean editSelectedEntity(IController controller, String componentName, IModel model, IMapper<I, IContentNode> contentNodeSolver) {
        boolean result = false;
        try {
            result = editSelectedEntityWithoutExceptionHandling(
                controller, componentName, model, contentNodeSolver
            );
        }
        catch (InsufficientPrivilegesException | IOException exception) {
            controller.getContext().getNotificationHandler().warnExc(
                controller, exception, NotificationScope.GLOBAL_LOG, true
            );
        }
        catch (OperationCanceledByUserException exception) {
            controller.getContext().getNotificationHandler().info(controller, exception, NotificationScope.GLOBAL);
        }
        controller.refreshState();
        return result;
    }

    /**
     * Like editEntityWithoutExceptionHandling, but the entity comes from the unique selection of
     * the named selector, after contentNodeSolver has turned the selected item into a content
     * node. The editor is chosen by the type the node reports, not by the entity's runtime class.
     * An empty selection or a non-entity node returns false.
     */
    @SuppressWarnings("unchecked")
    public static <I, E extends IEntity> boolean editSelectedEntityWithoutExceptionHandling(
            IController controller,
            String componentName,
            IModel model,
            IMapper<I, IContentNode> contentNodeSolver
        )
        throws InsufficientPrivilegesException, IOException, OperationCanceledByUserException {

        ISelectorControl<I> component = (ISelectorControl<I>) controller.getView().findSubComponent(componentName);
        boolean result = false;

        // The solver receives the raw unique item. Its mapping, not the selector's item type,
        // decides whether an entity node is found.
        IContentNode uniqueSelected = contentNodeSolver.map(component.getUnique());
        if (uniqueSelected != null) {
            if (uniqueSelected instanceof EntityNode) {

                // Get the id for the transaction
                UUID transactionId = UUID.randomUUID();

                // Get the entity
                Class<? extends IEntity> type = (Class<? extends IEntity>) ((EntityNode<?>) uniqueSelected).getType();
                E value = (E) ((EntityNode<?>) uniqueSelected).getEntity();

                // Edit the entity
                Pair<E, List<IModelModification>> editorResult;
                editorResult = (Pair<E, List<IModelModification>>) controller.getContext().getUIContext().getEditor(type).edit(
                    controller, value
                );
                List<IModelModification> modifications = editorResult.getSecondary();

                try {
                    if (CollectionUtilities.hasContent(modifications)) {
                        model.startTransaction(transactionId);
                        model.modify(modifications);
                        model.commitTransaction(transactionId);
                        result = true;
                    }
                }
                finally {
                    if (model.isTransactionActive(transactionId)) {
                        model.cancelTransaction(transactionId);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Counterpart of editEndDate. The user picks a start, and the end is moved up to it when the
     * end is empty or earlier. Here the kind of the start component decides the branch.
     */
    public static void editStartDate(IController controller, String startComponentName, String endComponentName) {
        try {
            IUiComponent startComponent = controller.getView().findSubComponent(startComponentName);
            IUiComponent endComponent = controller.getView().findSubComponent(endComponentName);
            if (startComponent instanceof IDateDisplay) {
                Date startDate = ((IDateDisplay) startComponent).getValue();
                Date endDate = ((IDateDisplay) endComponent).getValue();
                startDate = DatePicker.show(
                    controller.getContext(),
                    controller,
                    null,
                    startDate
                );
                ((IDateDisplay) startComponent).setValue(startDate);
                // A cleared start never changes the end, because the check needs a non-null start.
                // An empty end is filled with the new start. For example, a start picked three
                // days after the current end moves the end to that same day.
                if ((startDate != null) && ((endDate == null) || (endDate.getTime() < startDate.getTime()))) {
                    ((IDateDisplay) endComponent).setValue(startDate);
                }
            }
            else if (startComponent instanceof ITemporalDisplay) {
                LocalDate startDate = (LocalDate) ((ITemporalDisplay) startComponent).getValue();
                LocalDate endDate = (LocalDate) ((ITemporalDisplay) endComponent).getValue();
                startDate = DateSelector.select(
                    controller,
                    null,
                    null,
                    startDate
                );
                ((ITemporalDisplay) startComponent).setValue(startDate);
                if ((startDate != null) && ((endDate == null) || (endDate.isBefore(startDate)))) {
                    ((ITemporalDisplay) endComponent).setValue(startDate);
                }
            }
        }
        catch (OperationCanceledByUserException exception) {
            controller.getContext().getNotificationHandler().info(controller, exception, NotificationScope.GLOBAL_LOG);
        }
    }

    /**
     * Looks the id up in this controller's view first. If that gives null, it looks in the main
     * controller's view, so components outside the current view can still be reached. The type
     * argument C is not checked.
     */
    public static <C extends IUiComponent> C findAppSubComponent(IController controller, String id) {
        C result = controller.getView().<C> findSubComponent(id);
        if (result == null) {
            result = controller.getContext().getUIContext().getMainController().getView().findSubComponent(id);
        }
        return result;
    }

    /**
     * Returns the entity of the entity node reached from the unique selection. When types are
     * given, the node's type must equal one of them exactly, so a subclass of a listed type yields
     * null. With no types, any entity is accepted.
     */
    @SuppressWarnings("unchecked")
    public static <E extends IEntity> E getNextSelectedEntity(IController controller, String componentName, Class<?>... types) {
        E result = null;
        EntityNode<?> nextSelectedEntityNode = getNextSelectedEntityNode(controller, componentName);
        if (nextSelectedEntityNode != null) {
            if (ArrayUtilities.hasContent(types)) {

                // Check if the type is a valid choice
                for (Class<?> type : types) {
                    if (type.equals(nextSelectedEntityNode.getType())) {
                        result = (E) nextSelectedEntityNode.getEntity();
                        break;
                    }
                }
            }
            else {
                result = (E) nextSelectedEntityNode.getEntity();
            }
        }
        return result;
    }

    /**
     * Accepts only a unique selection that is an EntityNode or a RelationNode and passes it to
     * ContentUtilities.getNextEntityNode. Any other node kind, or no selection, gives null.
     */
    public static EntityNode<?> getNextSelectedEntityNode(IController controller, String componentName) {
        ISelectorControl<IContentNode> component = (ISelectorControl<IContentNode>) controller.getView().findSubComponent(componentName);
        IContentNode selection = component.getUnique();
        EntityNode<?> result;
        if ((selection != null) && ((selection instanceof EntityNode) || (selection instanceof RelationNode))) {
            result = ContentUtilities.getNextEntityNode(selection);
        }
        else {
            result = null;
        }
        return result;
    }

    /**
     * Wrapper that returns the inserted entity, or null after a reported failure, and then
     * refreshes the view.
     */
    public static <E extends IEntity> E insertNewEntity(IController controller, IModel multiEntityModel, Class<E> entityType, E newEntity) {
        E result = null;
        try {
            result = insertNewEntityWithoutExceptionHandling(
                controller, multiEntityModel, entityType, newEntity
            );
        }
        catch (InsufficientPrivilegesException | IOException exception) {
            controller.getContext().getNotificationHandler().warnExc(
                controller, exception, NotificationScope.GLOBAL_LOG, true
            );
        }
        catch (OperationCanceledByUserException exception) {
            controller.getContext().getNotificationHandler().info(controller, exception, NotificationScope.GLOBAL);
        }
        controller.refreshState();
        return result;
    }

    /**
     * Inserts newEntity in its own transaction and returns the entity from the insert
     * modification. A null entity returns null without starting a transaction.
     */
    public static <E extends IEntity> E insertNewEntityWithoutExceptionHandling(IController controller, IModel multiEntityModel, Class<E> entityType, E newEntity)
        throws InsufficientPrivilegesException, IOException, OperationCanceledByUserException {

        E result;

        if (newEntity == null) {
            result = null;
        }
        else {

            // Prepare the transaction
            UUID transactionId = UUID.randomUUID();

            try {
                multiEntityModel.startTransaction(transactionId);

                // Perform the insertion
                @SuppressWarnings("unchecked")
                E newObject = (E) multiEntityModel.insert(newEntity).getEntity();
                result = newObject;

                // Commit the transaction!
                multiEntityModel.commitTransaction(transactionId);
            }
            finally {
                // Active only when insert or commit threw. It is cancelled and the exception
                // propagates.
                if (multiEntityModel.isTransactionActive(transactionId)) {
                    multiEntityModel.cancelTransaction(transactionId);
                }
            }
        }
        return result;
    }

    /**
     * Shifts the end forward by one unit of temporalResolution.
     */
    public static void moveEndDate(IController controller, String startComponentName, String endComponentName, TemporalResolution temporalResolution) {
        moveEndDate(controller, startComponentName, endComponentName, temporalResolution, 1);
    }

    /**
     * Shifts the end date by amount units of temporalResolution, where a negative amount moves it
     * back, and pulls the start back if the end passes it. An empty end starts from the context
     * timer's current date. An amount of 0 does nothing. A Date-based IDateDisplay end throws
     * NotImplementedMethodException, and any other component kind is ignored.
     */
    public static void moveEndDate(IController controller, String startComponentName, String endComponentName, TemporalResolution temporalResolution, int amount) {
        Assertions.assertNotNull("temporalResolution", temporalResolution);

        IUiComponent startComponent = controller.getView().findSubComponent(startComponentName);
        IUiComponent endComponent = controller.getView().findSubComponent(endComponentName);
        if (amount != 0) {
            if (endComponent instanceof IDateDisplay) {
                throw new NotImplementedMethodException(
                    ModelViewControllerUtilities.class,
                    "Not implemented for IDateDisplay!"
                );
            }
            else if (endComponent instanceof ITemporalDisplay) {
                LocalDate startDate = (LocalDate) ((ITemporalDisplay) startComponent).getValue();
                LocalDate endDate = (LocalDate) ((ITemporalDisplay) endComponent).getValue();
                // The sign picks plus or minus and the magnitude gives the count. For example,
                // amount -2 with Week subtracts two weeks.
                int amountToUse = Math.abs(amount);
                endDate = (endDate == null) ? controller.getContext().getTimer().getCurrentLocalDate() : endDate;
                switch (temporalResolution) {
                    case Day:
                        endDate = (amount < 0) ? endDate.minusDays(amountToUse) : endDate.plusDays(amountToUse);
                        break;
                    case Month:
                        if (amount < 0) {
                            // When the end falls on the day that toEndOfMonth gives for its month,
                            // the shifted date is passed through toEndOfMonth again. Otherwise
                            // plusMonths or minusMonths alone decides. In java.time, the last day
                            // of February plus one month is day 28 of March, and this branch
                            // passes that date through toEndOfMonth instead of keeping day 28.
                            endDate = (endDate.getDayOfMonth() == DateUtilities.toEndOfMonth(endDate).getDayOfMonth()) ? DateUtilities.toEndOfMonth(endDate.minusMonths(amountToUse)) : endDate.minusMonths(amountToUse);
                        }
                        else {
                            endDate = (endDate.getDayOfMonth() == DateUtilities.toEndOfMonth(endDate).getDayOfMonth()) ? DateUtilities.toEndOfMonth(endDate.plusMonths(amountToUse)) : endDate.plusMonths(amountToUse);
                        }
                        break;
                    case Quarter:
                        if (amount < 0) {
                            // A quarter counts as three months, so amount 2 shifts by six months.
                            // When isEnd reports the end at a quarter end, the shifted date is
                            // also passed through toEndOfQuarter.
                            endDate = (DateUtilities.isEnd(TemporalResolution.Quarter, endDate)) ? DateUtilities.toEndOfQuarter(endDate.minusMonths(amountToUse * 3)) : endDate.minusMonths(amountToUse * 3);
                        }
                        else {
                            endDate = (DateUtilities.isEnd(TemporalResolution.Quarter, endDate)) ? DateUtilities.toEndOfQuarter(endDate.plusMonths(amountToUse * 3)) : endDate.plusMonths(amountToUse * 3);
                        }
                        break;
                    case Week:
                        endDate = (amount < 0) ? endDate.minusWeeks(amountToUse) : endDate.plusWeeks(amountToUse);
                        break;
                    case Year:
                        if (amount < 0) {
                            // Applies the same idea by day of year. A date whose day of year
                            // equals that of toEndOfYear for its year is shifted with plusYears or
                            // minusYears and then passed through toEndOfYear.
                            endDate = (endDate.getDayOfYear() == DateUtilities.toEndOfYear(endDate).getDayOfYear()) ? DateUtilities.toEndOfYear(endDate.minusYears(amountToUse)) : endDate.minusYears(amountToUse);
                        }
                        else {
                            endDate = (endDate.getDayOfYear() == DateUtilities.toEndOfYear(endDate).getDayOfYear()) ? DateUtilities.toEndOfYear(endDate.plusYears(amountToUse)) : endDate.plusYears(amountToUse);
                        }
                        break;
                    default:
                        // A resolution without a case here throws UnsupportedOptionException
                        // before either display is written.
                        throw new UnsupportedOptionException(temporalResolution);
                }
                ((ITemporalDisplay) endComponent).setValue(endDate);
                // endDate cannot be null at this point, so this only pulls the start back when the
                // end has moved before it.
                if ((startDate != null) && ((endDate == null) || (endDate.isBefore(startDate)))) {
                    ((ITemporalDisplay) startComponent).setValue(endDate);
                }
            }
        }
    }

    /**
     * Only checked failures are reported. The UnsupportedOperationException thrown for a non-list
     * relation is unchecked, so it escapes and the refresh is skipped.
     */
    public static void moveSelectedReference(IController controller, String componentName, IModel model, int offset) {
        try {
            moveSelectedReferenceWithoutExceptionHandling(controller, componentName, model, offset);
        }
        catch (InsufficientPrivilegesException | IOException exception) {
            controller.getContext().getNotificationHandler().warnExc(
                controller, exception, NotificationScope.GLOBAL_LOG, true
            );
        }
        controller.refreshState();
    }

    /**
     * Moves the selected entity by offset positions within the list relation that holds it,
     * clamped to the list's bounds. The attribute is the name of the selection's parent node, and
     * the owner is the nearest parent entity node.
     */
    public static void moveSelectedReferenceWithoutExceptionHandling(IController controller, String componentName, IModel model, int offset)
        throws InsufficientPrivilegesException, IOException {

        ISelectorControl<IContentNode> component = (ISelectorControl<IContentNode>) controller.getView().findSubComponent(componentName);
        IContentNode selection = component.getUnique();
        if ((selection != null) && (selection instanceof EntityNode)) {

            // Determine attribute
            EntityNode<?> previousParentEntityNode = ContentUtilities.getPreviousParentEntityNode(selection);
            // The direct parent is cast to RelationNode, so an entity node under any other kind of
            // parent throws ClassCastException.
            RelationNode parentRelationNode = (RelationNode) selection.getParent();
            String attributeName = parentRelationNode.getRelationDefinition().getName();
            int attributeIndex = previousParentEntityNode.indexOf(attributeName);

            if (!(previousParentEntityNode.getRelationDefinition(attributeIndex) instanceof IListRelationDefinition)) {
                throw new UnsupportedOperationException("Indices are not supported for '" + attributeName + "'!");
            }

            // Determine indices
            int index = ((EntityNode<?>) selection).getIndex();
            // Clamping example: with index 2 and four references, offset -5 gives max(-3, 0) = 0
            // and then min(0, 3) = 0, while offset +5 gives min(7, 3) = 3. A move that clamps back
            // to the same index creates no modification and starts no transaction.
            int newIndex = Math.min(
                Math.max(index + offset, 0), previousParentEntityNode.getReferenceCount(attributeIndex) - 1
            );

            IModelModification modelModification;
            if (index != newIndex) {
                modelModification = new MoveReferenceModelModification(
                    previousParentEntityNode.getContentKey(), attributeName, index, newIndex
                );
            }
            else {
                modelModification = null;
            }

            if (modelModification != null) {

                UUID transactionId = UUID.randomUUID();

                try {
                    model.startTransaction(transactionId);
                    model.modify(modelModification);
                    model.commitTransaction(transactionId);
                }
                finally {
                    if (model.isTransactionActive(transactionId)) {
                        model.cancelTransaction(transactionId);
                    }
                }
            }
        }
    }

    /**
     * Variant where the caller names the attribute, so the selection's parent node is not
     * consulted to find it.
     */
    public static void moveSelectedReference(IController controller, String componentName, IModel model, String attributeName, int offset) {
        try {
            moveSelectedReferenceWithoutExceptionHandling(controller, componentName, model, attributeName, offset);
        }
        catch (InsufficientPrivilegesException | IOException exception) {
            controller.getContext().getNotificationHandler().warnExc(
                controller, exception, NotificationScope.GLOBAL_LOG, true
            );
        }
        controller.refreshState();
    }

    public static void moveSelectedReferenceWithoutExceptionHandling(IController controller, String componentName, IModel model, String attributeName, int offset)
        throws InsufficientPrivilegesException, IOException {

        ISelectorControl<IContentNode> component = (ISelectorControl<IContentNode>) controller.getView().findSubComponent(componentName);
        IContentNode selection = component.getUnique();
        if ((selection != null) && (selection instanceof EntityNode)) {

            // Determine attribute
            EntityNode<?> previousParentEntityNode = ContentUtilities.getPreviousParentEntityNode(selection);
            int attributeIndex = previousParentEntityNode.indexOf(attributeName);

            if (!(previousParentEntityNode.getRelationDefinition(attributeIndex) instanceof IListRelationDefinition)) {
                throw new UnsupportedOperationException("Indices are not supported for '" + attributeName + "'!");
            }

            // Determine indices
            int index = ((EntityNode<?>) selection).getIndex();
            // Same clamping as the overload above: the new index stays between 0 and the reference
            // count minus one.
            int newIndex = Math.min(
                Math.max(index + offset, 0), previousParentEntityNode.getReferenceCount(attributeIndex) - 1
            );

            IModelModification modelModification;
            if (index != newIndex) {
                modelModification = new MoveReferenceModelModification(
                    previousParentEntityNode.getContentKey(), attributeName, index, newIndex
                );
            }
            else {
                modelModification = null;
            }

            if (modelModification != null) {

                UUID transactionId = UUID.randomUUID();

                try {
                    model.startTransaction(transactionId);
                    model.modify(modelModification);
                    model.commitTransaction(transactionId);
                }
                finally {
                    if (model.isTransactionActive(transactionId)) {
                        model.cancelTransaction(transactionId);
                    }
                }
            }
        }
    }

    /**
     * Shifts the start forward by one unit of temporalResolution.
     */
    public static void moveStartDate(IController controller, String startComponentName, String endComponentName, TemporalResolution temporalResolution) {
        moveStartDate(controller, startComponentName, endComponentName, temporalResolution, 1);
    }

    /**
     * Counterpart of moveEndDate for the start date. An empty start begins at the timer's current
     * date, and if the shifted start passes the end, the end is moved up to it. An amount of 0
     * does nothing.
     */
    public static void moveStartDate(IController controller, String startComponentName, String endComponentName, TemporalResolution temporalResolution, int amount) {
        Assertions.assertNotNull("temporalResolution", temporalResolution);

        IUiComponent startComponent = controller.getView().findSubComponent(startComponentName);
        IUiComponent endComponent = controller.getView().findSubComponent(endComponentName);
        if (amount != 0) {
            if (startComponent instanceof IDateDisplay) {
                throw new NotImplementedMethodException(
                    ModelViewControllerUtilities.class,
                    "Not implemented for IDateDisplay!"
                );
            }
            else if (startComponent instanceof ITemporalDisplay) {
                LocalDate startDate = (LocalDate) ((ITemporalDisplay) startComponent).getValue();
                LocalDate endDate = (LocalDate) ((ITemporalDisplay) endComponent).getValue();
                int amountToUse = Math.abs(amount);
                startDate = (startDate == null) ? controller.getContext().getTimer().getCurrentLocalDate() : startDate;
                switch (temporalResolution) {
                    case Day:
                        startDate = (amount < 0) ? startDate.minusDays(amountToUse) : startDate.plusDays(amountToUse);
                        break;
                    case Month:
                        if (amount < 0) {
                            startDate = (startDate.getDayOfMonth() == DateUtilities.toEndOfMonth(startDate).getDayOfMonth()) ? DateUtilities.toEndOfMonth(startDate.minusMonths(amountToUse)) : startDate.minusMonths(amountToUse);
                        }
                        else {
                            startDate = (startDate.getDayOfMonth() == DateUtilities.toEndOfMonth(startDate).getDayOfMonth()) ? DateUtilities.toEndOfMonth(startDate.plusMonths(amountToUse)) : startDate.plusMonths(amountToUse);
                        }
                        break;
                    case Quarter:
                        if (amount < 0) {
                            // For quarters, the start is anchored with isStart and
                            // toStartOfQuarter, the start-side counterpart of the end's quarter
                            // handling.
                            startDate = (DateUtilities.isStart(TemporalResolution.Quarter, startDate)) ? DateUtilities.toStartOfQuarter(startDate.minusMonths(amountToUse * 3)) : startDate.minusMonths(amountToUse * 3);
                        }
                        else {
                            startDate = (DateUtilities.isStart(TemporalResolution.Quarter, startDate)) ? DateUtilities.toStartOfQuarter(startDate.plusMonths(amountToUse * 3)) : startDate.plusMonths(amountToUse * 3);
                        }
                        break;
                    case Week:
                        startDate = (amount < 0) ? startDate.minusWeeks(amountToUse) : startDate.plusWeeks(amountToUse);
                        break;
                    case Year:
                        if (amount < 0) {
                            startDate = (startDate.getDayOfYear() == DateUtilities.toEndOfYear(startDate).getDayOfYear()) ? DateUtilities.toEndOfYear(startDate.minusYears(amountToUse)) : startDate.minusYears(amountToUse);
                        }
                        else {
                            startDate = (startDate.getDayOfYear() == DateUtilities.toEndOfYear(startDate).getDayOfYear()) ? DateUtilities.toEndOfYear(startDate.plusYears(amountToUse)) : startDate.plusYears(amountToUse);
                        }
                        break;
                    default:
                        throw new UnsupportedOptionException(temporalResolution);
                }
                ((ITemporalDisplay) startComponent).setValue(startDate);
                // The start is never null here, so the end only moves when the start now lies
                // strictly after it.
                if ((endDate != null) && ((startDate == null) || (startDate.isAfter(endDate)))) {
                    ((ITemporalDisplay) endComponent).setValue(startDate);
                }
            }
        }
    }

    /**
     * Opens the directory typed into the text control, using the path as typed.
     */
    public static void openPathInSystemExplorer(IController controller, String textControl) {
        openPathInSystemExplorer(controller, textControl, null);
    }

    /**
     * Reports IOException as a logged warning. No refresh follows, since neither the view nor the
     * model changes.
     */
    public static void openPathInSystemExplorer(IController controller, String textControl, IMapper<File, File> pathModifier) {
        try {
            openPathInSystemExplorerWithoutExceptionHandling(controller, textControl, pathModifier);
        }
        catch (IOException exception) {
            controller.getContext().getNotificationHandler().warnExc(controller, exception, NotificationScope.GLOBAL_LOG);
        }
    }

    /**
     * Opens the path typed into the IText control with the desktop's default handler. The text
     * must match FileSystemDefaults.PATTERN_DIRECTORY, or nothing happens. A matching path is
     * first passed through pathModifier, or kept as typed when pathModifier is null. A path that
     * does not exist raises MissingFileException naming the control.
     */
    public static void openPathInSystemExplorerWithoutExceptionHandling(IController controller, String textControl, IMapper<File, File> pathModifier) throws IOException {
        IMapper<File, File> pathModifierToUse = (pathModifier == null) ? path -> { return path; } : pathModifier;
        IText textComponent = (IText) controller.getView().findSubComponent(textControl);
        String value = textComponent.getValue();

        File currentPath;
        if (!StringUtilities.matches(value, new Pattern[]{ FileSystemDefaults.PATTERN_DIRECTORY })) {
            currentPath = null;
        }
        else {
            // The modifier may return null, which also skips opening.
            currentPath = pathModifierToUse.map(new File(value));
        }
        if (currentPath != null) {

            if (!currentPath.exists()) {
                throw new MissingFileException(currentPath, textControl);
            }

            Desktop desktop = Desktop.getDesktop();

            try {
                desktop.open(currentPath);
            }
            catch (Throwable exception) {
                // Wrapping every Throwable, including unchecked ones from Desktop, lets the
                // wrapper report it through its IOException catch.
                throw new IOException(exception);
            }
        }
    }

    public static void openUri(IController controller, String textControl) {
        try {
            openUriWithoutExceptionHandling(controller, textControl);
        }
        catch (IOException exception) {
            controller.getContext().getNotificationHandler().warnExc(controller, exception, NotificationScope.GLOBAL_LOG);
        }
    }

    /**
     * Browses to the text control's value when it matches NetDefaults.PATTERN_URI; other text is
     * ignored. A null result from NetUtilities.toUri also skips browsing. Any Throwable from
     * Desktop.browse is wrapped into an IOException.
     */
    public static void openUriWithoutExceptionHandling(IController controller, String textControl) throws IOException {
        IText textComponent = (IText) controller.getView().findSubComponent(textControl);
        String value = textComponent.getValue();

        URI currentUri;
        if (!StringUtilities.matches(value, new Pattern[]{ NetDefaults.PATTERN_URI })) {
            currentUri = null;
        }
        else {
            currentUri = NetUtilities.toUri(value);
        }
        if (currentUri != null) {

            Desktop desktop = Desktop.getDesktop();

            try {
                desktop.browse(currentUri);
            }
            catch (Throwable exception) {
                throw new IOException(exception);
            }
        }
    }

    /**
     * Wrapper that reports checked failures as logged warnings and then refreshes, whether or not
     * anything was pasted.
     */
    public static void paste(IController controller, String componentName, IModel model) {
        try {
            pasteWithoutExceptionHandling(controller, componentName, model);
        }
        catch (InsufficientPrivilegesException | IOException exception) {
            controller.getContext().getNotificationHandler().warnExc(
                controller, exception, NotificationScope.GLOBAL_LOG, true
            );
        }
        controller.refreshState();
    }

    /**
     * Pastes eager copies of the clipboard's composition nodes into the entity reached from the
     * unique selection, all in one transaction. For a Cut, it also deletes each original after its
     * copy is pasted. The relation name comes from the selection when it is a RelationNode;
     * otherwise null is passed and determineRelationDefinition picks the relation for each copy.
     */
    @SuppressWarnings("unchecked")
    public static void pasteWithoutExceptionHandling(IController controller, String componentName, IModel model)
        throws InsufficientPrivilegesException, IOException {

        ISelectorControl<IContentNode> component = (ISelectorControl<IContentNode>) controller.getView().findSubComponent(componentName);
        IContentNode selection = component.getUnique();

        // Get values from the clipboard
        IDesktopApp app = (IDesktopApp) controller.getContext().getApp();
        IClipboard clipboard = app.getClipboard();
        Collection<CompositionNode<?>> clipboardContent;
        // A cut entity leaves its old place when it is pasted; extracting marks the content pasted.
        boolean cut = clipboard.getLastOperation() == ClipboardOperation.Cut;
        // Clipboard values of another type are not extracted and stay on the clipboard.
        if (!clipboard.hasContent() || (clipboard.getValueType() != CompositionNode.class)) {
            clipboardContent = null;
        }
        else {
            clipboardContent = (Collection<CompositionNode<?>>) clipboard.extractContent();
        }

        if ((selection != null) && CollectionUtilities.hasContent(clipboardContent)) {

            // Perform the insertion
            EntityNode<?> destinationEntityNode = ContentUtilities.getNextEntityNode(selection);
            // getNextEntityNode may find no entity from the selection, and then nothing is
            // inserted.
            if (destinationEntityNode != null) {

                // Get the entity
                IEntity destinationEntity = destinationEntityNode.getEntity();

                UUID transactionId = UUID.randomUUID();

                try {
                    for (CompositionNode<?> nodeToInsert : clipboardContent) {

                        // Each node is copied with FetchType.Eager before pasting, so the pasted
                        // entity is the copy created here, not the instance held on the clipboard.
                        IEntity copiedEntity = model.createCopy(nodeToInsert.getEntity(), FetchType.Eager);

                        // Insure that transaction is started
                        if (!model.isTransactionActive(transactionId)) {
                            model.startTransaction(transactionId);
                        }

                        // The destination relation is determined per copied entity, so mixed
                        // clipboard content can land in different relations of the same
                        // destination.
                        model.paste(
                            destinationEntity,
                            model.determineRelationDefinition(
                                destinationEntity,
                                (selection instanceof RelationNode) ? ((RelationNode) selection).getRelationDefinition().getName() : null,
                                copiedEntity
                            ),
                            copiedEntity
                        );
                        // Deleting the original inside the same transaction means that a failure
                        // on any later node cancels both the pastes and the deletions made so far.
                        if (cut) {
                            model.delete(nodeToInsert.getEntity());
                        }
                    }
                    if (model.isTransactionActive(transactionId)) {
                        model.commitTransaction(transactionId);
                    }
                }
                finally {
                    if (model.isTransactionActive(transactionId)) {
                        model.cancelTransaction(transactionId);
                    }
                }
            }
        }
    }

    /**
     * Only the user's cancel is handled, and the refresh follows either way.
     */
    public static <E extends IEntity> void selectReference(
            AbstractEntityEditorController<?, ?> controller,
            String componentName,
            Class<E> entityType,
            IEntitiesProvider<E> entitiesProvider,
            IEntityAdder<E> entityAdder,
            IFilter<E> preSelector
        ) {

        try {
            selectReferenceWithoutExceptionHandling(controller, componentName, entityType, entitiesProvider, entityAdder, preSelector);
        }
        catch (OperationCanceledByUserException exception) {
            controller.getContext().getNotificationHandler().info(controller, exception, NotificationScope.GLOBAL);
        }
        controller.refreshState();
    }

    /**
     * Lets the user pick one entity of entityType for the reference shown in an IEntityLabel, and
     * stores it on the entity editor controller through setReference. When no preSelector is
     * passed and the label already shows a reference, the selector opens with that entity
     * preselected by its key.
     */
    @SuppressWarnings("unchecked")
    public static <E extends IEntity> void selectReferenceWithoutExceptionHandling(
            AbstractEntityEditorController<?, ?> controller,
            String componentName,
            Class<E> entityType,
            IEntitiesProvider<E> entitiesProvider,
            IEntityAdder<E> entityAdder,
            IFilter<E> preSelector
        )
        throws OperationCanceledByUserException {

        IEntityLabel component = (IEntityLabel) controller.getView().findSubComponent(componentName);

        IFilter<E> preSelectorToUse = preSelector;
        if (preSelectorToUse == null) {
            // The label's content must be a RelationNode whose first child is the entity node of
            // the current reference, or the casts throw ClassCastException.
            if (component.hasContent()) {

                // Use the current value
                E selectedReference = (E) ((EntityNode<?>) ((RelationNode) component.getContent()).getChild(0)).getEntity();

                // Preselect the current reference
                preSelectorToUse = new KeyOwnerFilter<>(selectedReference.getKey());
            }
            else {
                preSelectorToUse = null;
            }
        }

        // A cancel in the selector propagates as OperationCanceledByUserException, so setReference
        // is not reached and the old reference stays in place.
        E selectedReference = EntitySelector.selectSingleEntity(
            controller,
            null,
            entityType,
            true,
            false,
            entitiesProvider,
            entityAdder,
            preSelectorToUse
        );
        controller.setReference(componentName, selectedReference);
    }

    /**
     * Writes value as the end and pulls the start back to it when the start is later. A null value
     * clears the end and leaves the start as it is. An IDateDisplay end throws
     * NotImplementedMethodException.
     */
    public static void setEndDate(IController controller, String startComponentName, String endComponentName, LocalDate value) {
        IUiComponent startComponent = controller.getView().findSubComponent(startComponentName);
        IUiComponent endComponent = controller.getView().findSubComponent(endComponentName);
        if (endComponent instanceof IDateDisplay) {
            throw new NotImplementedMethodException(
                ModelViewControllerUtilities.class,
                "Not implemented for IDateDisplay!"
            );
        }
        else if (endComponent instanceof ITemporalDisplay) {
            LocalDate startDate = (LocalDate) ((ITemporalDisplay) startComponent).getValue();
            ((ITemporalDisplay) endComponent).setValue(value);
            // isBefore is strict, so an end equal to the start keeps the start unchanged.
            if ((value != null) && (startDate != null) && (value.isBefore(startDate))) {
                ((ITemporalDisplay) startComponent).setValue(value);
            }
        }
    }

    /**
     * Returns the chosen path, or null after a cancel, which is logged as info.
     */
    public static File setPath(IController controller, String textControl, LocationSelectionPurpose purpose, PathType pathType, FileTypeFilter fileFilter) {
        File result;
        try {
            result = setPathWithoutExceptionHandling(controller, textControl, purpose, pathType, fileFilter);
        }
        catch (OperationCanceledByUserException exception) {
            result = null;
            controller.getContext().getNotificationHandler().info(controller, exception, NotificationScope.GLOBAL_LOG);
        }
        return result;
    }

    /**
     * Shows the UI context's path chooser, seeded with the control's current text. Its title is
     * the value of the label component whose id is the control id plus ".label", for example
     * "outputDir.label" for "outputDir". Without that label, the control id itself is the title.
     * The chosen absolute path is written back into the control.
     */
    public static File setPathWithoutExceptionHandling(IController controller, String textControl, LocationSelectionPurpose purpose, PathType pathType, FileTypeFilter fileFilter)
        throws IllegalArgumentException, OperationCanceledByUserException {

        IContext context = controller.getContext();
        File result = null;
        IText textComponent = (IText) controller.getView().findSubComponent(textControl);

        // Get the current path
        String value = textComponent.getValue();
        File currentPath;
        // new File(null) throws NullPointerException, so a null value seeds the chooser with null
        // instead of failing.
        try {
            currentPath = new File(value);
        }
        catch (Throwable exception) {
            currentPath = null;
        }

        // Get the title for the dialog
        ILabel labelComponent = (ILabel) controller.getView().findSubComponent(textControl + ".label");
        String title;
        if (labelComponent == null) {
            title = textControl;
        }
        else {
            title = labelComponent.getValue();
        }

        result = context.getUIContext().selectPath(
            controller,
            purpose,
            title,
            currentPath,
            pathType,
            fileFilter
        );

        // Set the new path
        textComponent.setValue(result.getAbsolutePath());
        // The refresh runs only after a path was written. A cancel thrown by selectPath skips it,
        // and the wrapper does not refresh either.
        controller.refreshState();
        return result;
    }

    public static File setPath(IController controller, String textControl, LocationSelectionPurpose purpose, PathType pathType, FileType... fileTypes)
        throws IllegalArgumentException {

        // An empty or null file type array passes a null filter. Otherwise all given types go into
        // one FileTypeFilter.
        return setPath(controller, textControl, purpose, pathType, ArrayUtilities.hasContent(fileTypes) ? new FileTypeFilter(fileTypes) : null);
    }

    public static File setPathWithoutExceptionHandling(IController controller, String textControl, LocationSelectionPurpose purpose, PathType pathType, FileType... fileTypes)
        throws IllegalArgumentException, OperationCanceledByUserException {

        return setPathWithoutExceptionHandling(
            controller, textControl, purpose, pathType, ArrayUtilities.hasContent(fileTypes) ? new FileTypeFilter(fileTypes) : null
        );
    }

    /**
     * Mirror of setEndDate. A start later than the end pushes the end forward to it. A null value
     * clears only the start, and equal dates leave the end alone.
     */
    public static void setStartDate(IController controller, String startComponentName, String endComponentName, LocalDate value) {
        IUiComponent startComponent = controller.getView().findSubComponent(startComponentName);
        IUiComponent endComponent = controller.getView().findSubComponent(endComponentName);
        if (startComponent instanceof IDateDisplay) {
            throw new NotImplementedMethodException(
                ModelViewControllerUtilities.class,
                "Not implemented for IDateDisplay!"
            );
        }
        else if (startComponent instanceof ITemporalDisplay) {
            LocalDate endDate = (LocalDate) ((ITemporalDisplay) endComponent).getValue();
            ((ITemporalDisplay) startComponent).setValue(value);
            if ((value != null) && (endDate != null) && (value.isAfter(endDate))) {
                ((ITemporalDisplay) endComponent).setValue(value);
            }
        }
    }

    /**
     * The default solver treats the selected item as a content node directly.
     */
    public static <I, E extends IEntity> void viewSelectedEntity(IController controller, String componentName, IModel model) {
        viewSelectedEntity(controller, componentName, model, item -> (IContentNode) item);
    }

    /**
     * Wrapper that reports checked failures as logged warnings and then refreshes the view.
     */
    public static <I, E extends IEntity> void viewSelectedEntity(IController controller
        , String componentName, IModel model, IMapper<I, IContentNode> contentNodeSolver) {
        try {
            viewSelectedEntityWithoutExceptionHandling(
                controller, componentName, model, contentNodeSolver
            );
        }
        catch (InsufficientPrivilegesException | IOException exception) {
            controller.getContext().getNotificationHandler().warnExc(
                controller, exception, NotificationScope.GLOBAL_LOG, true
            );
        }
        controller.refreshState();
    }

    /**
     * Opens the editor registered for the selected node's type in view mode. No transaction is
     * opened here. An empty selection or a non-entity node does nothing.
     */
    @SuppressWarnings("unchecked")
    public static <I, E extends IEntity> void viewSelectedEntityWithoutExceptionHandling(
            IController controller,
            String componentName,
            IModel model,
            IMapper<I, IContentNode> contentNodeSolver
        )
        throws InsufficientPrivilegesException, IOException {

        ISelectorControl<I> component = (ISelectorControl<I>) controller.getView().findSubComponent(componentName);
        IContentNode uniqueSelected = contentNodeSolver.map(component.getUnique());
        if (uniqueSelected != null) {
            if (uniqueSelected instanceof EntityNode) {

                // Get the entity
                Class<? extends IEntity> type = (Class<? extends IEntity>) ((EntityNode<?>) uniqueSelected).getType();
                E value = (E) ((EntityNode<?>) uniqueSelected).getEntity();

                // View the entity
                controller.getContext().getUIContext().getEditor(type).view(controller, value);
            }
        }
    }
}
