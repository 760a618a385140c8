package org.lannorio.ui.faces.controller;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.lannorio.auth.InsufficientPrivilegesException;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.interaction.OperationCanceledByUserException;
import org.lannorio.interaction.notification.NotificationScope;
import org.lannorio.model.IEntity;
import org.lannorio.model.IModel;
import org.lannorio.model.content.IContentOwner;
import org.lannorio.model.content.node.CompositionNode;
import org.lannorio.model.content.node.EntityNode;
import org.lannorio.model.content.node.IContentNode;
import org.lannorio.model.content.node.RelationNode;
import org.lannorio.model.modification.IModelModification;
import org.lannorio.model.modification.modifications.UpdateReferenceModelModification;
import org.lannorio.model.modification.modifications.UpdateValueModelModification;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.system.type.definition.ITypeDefinitionProvider;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.relation.IRelationDefinition;
import org.lannorio.system.type.definition.attribute.relation.definitions.ReferenceDefinition;
import org.lannorio.system.type.definition.attribute.value.IIntegerValueDefinition;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.UnsupportedFacesElementKindException;
import org.lannorio.ui.faces.component.IUiComponent;
import org.lannorio.ui.faces.control.controls.IEditableControl;
import org.lannorio.ui.faces.control.controls.ISelectorControl;
import org.lannorio.ui.faces.control.controls.combobox.IComboBox;
import org.lannorio.ui.faces.control.controls.entitylabel.IEntityLabel;
import org.lannorio.ui.faces.control.controls.entityreference.IEntityReference;
import org.lannorio.ui.faces.control.controls.numerator.INumerator;
import org.lannorio.ui.faces.view.IView;
import org.lannorio.ui.faces.view.factory.IViewFactory;
import org.lannorio.value.Assertions;
import org.lannorio.value.Pair;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.Key;
import org.lannorio.value.validation.IIsValid;
import org.lannorio.value.validation.InvalidValue;
import org.lannorio.value.validation.InvalidValueException;
import org.lannorio.value.validation.Validation;

/**
 * Is an abstract controller, which can be used to edit entities declared via a {@link #typeDefinition}.
 * 
 * @param <E>
 *        Is the type of edited entity.
 * @param <A>
 *        Is the type of control on-startup arguments.
 * 
 */
public abstract class AbstractEntityEditorController<E extends IEntity, A> extends AbstractController implements
	IIsValid, ITypeDefinitionProvider<E> {

    /**
     * Is the variable key of the {@link #model}.
     */
    protected static final String MODEL_KEY_ENTITY = "modelKey.entity";

    /**
     * May contain initial instantiation arguments.
     */
    protected A args;

    /**
     * Is the currently edited entity instance.
     */
    protected E entity;

    /**
     * Is the entity type.
     */
    protected Class<E> entityType;

    /**
     * Is used as {@link IModel} of an editor.
     */
    protected IModel model;

    /**
     * Is the {@link TypeDefinition type definition} of the edited type.
     */
    protected TypeDefinition<E> typeDefinition;

    /**
     * Indicates whether the edited entry is only viewed or also edited.
     */
    protected boolean viewOnly;

    /**
     * Creates a controller owned by the given parent controller.
     * 
     * @param parentController
     *        Is an {@link IController}.
     * @param entityType
     *        Is the type of {@link #getEntity() edited entity}.
     * @param suspendInit
     *        Indicates whether initialisation shall be suspended.
     * @throws IllegalArgumentException
     *         Is thrown, if one of the following occurs:
     *         <ul>
     *         <li>entityType is null.</li>
     *         </ul>
     */
    protected AbstractEntityEditorController(IController parentController, Class<E> entityType, boolean suspendInit)
	    throws IllegalArgumentException {
	super(parentController, true);
	Assertions.assertNotNull("entityType", entityType);

	// The type definition is resolved from the context's type context before initialisation runs.
	this.typeDefinition = parentController.getContext().getTypeContext().getTypeDefinition(entityType);
	this.entityType = entityType;

	// When suspendInit is true, initInstance is not called here and initialisation is left to the
	// caller.
	if (!suspendInit) {
	    initInstance(parentController.getContext());
	}
    }

    /**
     * Creates a controller for the given context and view factory.
     * 
     * @param context
     *        Is the current {@link IUIContext}.
     * @param viewFactory
     *        Is the {@link IViewFactory} providing the corresponding {@link IView}.
     * @param entityType
     *        Is the type of {@link #getEntity() edited entity}.
     * @param owner
     *        Is the {@link IController} which shall own this component.
     * @param suspendInit
     *        Indicates whether initialisation shall be suspended.
     * @throws IllegalArgumentException
     *         Is thrown, if one of the following occurs:
     *         <ul>
     *         <li>entityType is null.</li>
     *         </ul>
     */
    protected AbstractEntityEditorController(IUIContext context, IViewFactory viewFactory, Class<E> entityType,
	    IController owner, boolean suspendInit) throws IllegalArgumentException {
	super(context, viewFactory, owner, true);
	Assertions.assertNotNull("entityType", entityType);

	this.typeDefinition = context.getTypeContext().getTypeDefinition(entityType);
	this.entityType = entityType;

	if (!suspendInit) {
	    initInstance(context);
	}
    }

    /**
     * Is called via {@link #getValueChangedProcessor(IEditableControl)}, if the value of an attribute control has
     * changed.
     * 
     * @param sender
     *        Is the {@link IEditableControl}, whose value has changed.
     * @param oldValue
     *        Is the previous value.
     * @param newValue
     *        Is the new value.
     */
    public void processEntityValueChanged(IEditableControl<?> sender, Object oldValue, Object newValue) {
	if (handleEvents()) {
	    final String attributeName = sender.getId();

	    // Writes the converted control value into the model through updateValue; the control's id
	    // must be an attribute name of the type definition.
	    try {
		updateValue(attributeName,
			(Serializable) typeDefinition.getAttributeDefinition(attributeName).toValue(newValue));
	    } catch (InvalidValueException exception) {
	    } catch (IOException exception) {
		getContext().getNotificationHandler().warnExc(this, exception, NotificationScope.GLOBAL_LOG, true);
	    } catch (UnsupportedTypeException exception) {
		getContext().getNotificationHandler().fatalExc(this, exception,
			NotificationScope.INTERACTION_LOG, true);
	    }

	    refreshState();
	}
    }

    /**
     * Adds the given references to those referred by the 'many'-relation with the given attribute name.
     * 
     * @param attributeName
     *        Is the name of the corresponding attribute.
     * @param references
     *        Are the references to add.
     */
    protected final void addReferences(String attributeName, IEntity... references) {
	addReferences(attributeName, CollectionUtilities.toList(references));
    }

    /**
     * Adds the given references to those referred by the 'many'-relation with the given attribute name.
     * 
     * @param attributeName
     *        Is the name of the corresponding attribute.
     * @param references
     *        Are the references to add.
     */
    protected final void addReferences(String attributeName, Collection<? extends IEntity> references) {
	try {
	    addReferencesWithoutExceptionHandling(attributeName, references);
	} catch (InsufficientPrivilegesException | IOException exception) {
	    getContext().getNotificationHandler().warnExc(this, exception, NotificationScope.GLOBAL_LOG, true);
	}

	refreshState();
    }

    /**
     * Adds the given references to those referred by the 'many'-relation with the given attribute name.
     * 
     * @param attributeName
     *        Is the name of the corresponding attribute.
     * @param references
     *        Are the references to add.
     * @throws InsufficientPrivilegesException
     *         Is thrown, if the operation cannot been processed with the context' current permissions.
     * @throws IOException
     *         Is thrown, if something went wrong.
     */
    protected final void addReferencesWithoutExceptionHandling(String attributeName,
	    Collection<? extends IEntity> references) throws InsufficientPrivilegesException, IOException {
	// A null or empty collection does nothing: no transaction is started and no events are
	// suspended.
	if (CollectionUtilities.hasContent(references)) {
	    final UUID transactionId = UUID.randomUUID();

	    try {
		suspendEvents();

		model.startTransaction(transactionId);

		for (IEntity reference : references) {
		    // References the relation already holds are skipped, so adding an entity that is
		    // already referenced leaves the relation unchanged.
		    if (!typeDefinition.getRelationDefinition(attributeName).contains(getEntity(), reference.getKey())) {
			model.addReference(getEntity(), attributeName, reference);
		    }
		}

		model.commitTransaction(transactionId);

		final IUiComponent component = getView().findSubComponent(attributeName);

		if (component instanceof IContentOwner) {
		    final IContentNode content = ((IContentOwner) component).getContent();

		    // Only a content owner that has no content yet is given the attribute value; one that
		    // already shows a content node is left as it is.
		    if (content == null) {
			setComponentValue(attributeName, component, typeDefinition.getAttributeDefinition(attributeName)
				.getValue(entity));
		    }
		}

		resumeEvents();
	    } finally {
		// If any step before the commit throws, the transaction is still active here and is
		// cancelled, so the relation keeps its previous references.
		if (model.isTransactionActive(transactionId)) {
		    model.cancelTransaction(transactionId);
		}
	    }
	}
    }

    /**
     * Opens an editor for a new entity of the reference type which the relation with the given attribute name
     * expects.
     * 
     * @param attributeName
     *        Is the name of the relation, to which an entity shall be added.
     */
    protected final void createEditAndAddNewReference(String attributeName) {
	// With two arguments the varargs overload is chosen, so referenceType is null and the
	// relation's reference type is used.
	createEditAndAddNewReference(attributeName, null);
    }

    /**
     * Opens an editor for a new entity of the given referenceType.
     * 
     * @param attributeName
     *        Is the name of the {@link IRelationDefinition} for which a reference shall be created.
     * @param referenceType
     *        Is the type of reference to create.
     * @param propertyPresets
     *        Are some static presets for the new entity instance.
     */
    protected final void createEditAndAddNewReference(String attributeName,
	    Class<? extends IEntity> referenceType, Pair<String, Object>... propertyPresets) {
	createEditAndAddNewReference(attributeName, referenceType, null, propertyPresets);
    }

    /**
     * Opens an editor for a new entity of the given referenceType.
     * 
     * @param attributeName
     *        Is the name of the {@link IRelationDefinition} for which a reference shall be created.
     * @param referenceType
     *        Is the type of reference to create.
     * @param args
     *        Are some arguments handed to the editor of the referenced entity type.
     * @throws IllegalArgumentException
     *         Is thrown, if one of the following occurs:
     *         <ul>
     *         <li>referenceType is no subtype of the reference type of the relation.</li>
     *         </ul>
     */
    protected final <R> void createEditAndAddNewReference(String attributeName,
	    Class<? extends IEntity> referenceType, R args) throws IllegalArgumentException {
	// propertyPresets is passed on as a null array here, not as an empty one.
	createEditAndAddNewReference(attributeName, referenceType, args, null);
    }

    /**
     * Opens an editor for a new entity of the given referenceType.
     * 
     * @param attributeName
     *        Is the name of the {@link IRelationDefinition} for which a reference shall be created.
     * @param referenceType
     *        Is the type of reference to create.
     * @param args
     *        Are some arguments handed to the editor of the referenced entity type.
     * @param propertyPresets
     *        Are some static presets for the new entity instance.
     * @throws IllegalArgumentException
     *         Is thrown, if one of the following occurs:
     *         <ul>
     *         <li>referenceType is no subtype of the reference type of the relation.</li>
     *         </ul>
     */
    protected final <R> void createEditAndAddNewReference(String attributeName,
	    Class<? extends IEntity> referenceType, R args, Pair<String, Object>... propertyPresets)
	    throws IllegalArgumentException {
	try {
	    createEditAndAddNewReferenceWithoutExceptionHandling(attributeName, referenceType, args, propertyPresets);
	} catch (InsufficientPrivilegesException | IOException exception) {
	    getContext().getNotificationHandler().warnExc(this, exception, NotificationScope.GLOBAL_LOG, true);
	} catch (OperationCanceledByUserException exception) {
	    getContext().getNotificationHandler().info(this, exception, NotificationScope.GLOBAL);
	}

	refreshState();
    }

    /**
     * Opens an editor for a new entity of the given referenceType.
     * 
     * @param attributeName
     *        Is the name of the {@link IRelationDefinition} for which a reference shall be created.
     * @param referenceType
     *        Is the type of reference to create.
     * @param args
     *        Are some arguments handed to the editor of the referenced entity type.
     * @param propertyPresets
     *        Are some static presets for the new entity instance.
     * @throws IllegalArgumentException
     *         Is thrown, if one of the following occurs:
     *         <ul>
     *         <li>referenceType is no subtype of the reference type of the relation.</li>
     *         </ul>
     * @throws InsufficientPrivilegesException
     *         Is thrown, if the operation cannot been processed with the context' current permissions.
     * @throws IOException
     *         Is thrown, if something went wrong.
     * @throws OperationCanceledByUserException
     *         Is thrown, if an operation is canceled be user interaction.
     */
    protected final <R> void createEditAndAddNewReferenceWithoutExceptionHandling(String attributeName,
	    Class<? extends IEntity> referenceType, R args, Pair<String, Object>... propertyPresets)
	    throws IllegalArgumentException, InsufficientPrivilegesException, IOException,
	    OperationCanceledByUserException {
	final IRelationDefinition<E, ?, ?> relation = typeDefinition.getRelationDefinition(attributeName);
	final UUID transactionId = UUID.randomUUID();

	final Class<? extends IEntity> usedReferenceType;

	if (referenceType == null) {
	    usedReferenceType = (Class<? extends IEntity>) relation.getReferenceType();
	} else {
	    // A given referenceType must be the relation's reference type or a subtype of it; null
	    // falls back to the relation's own reference type.
	    if (!relation.getReferenceType().isAssignableFrom(referenceType)) {
		throw new IllegalArgumentException("referenceType");
	    } else {
		usedReferenceType = referenceType;
	    }
	}

	// Open required object editor:
	IEntity newReference = ModelViewControllerUtilities.createAndEditNewEntity(this, usedReferenceType, args,
		propertyPresets);

	try {
	    suspendEvents();

	    model.startTransaction(transactionId);

	    // The relation receives the instance returned by the model's insert, not the instance
	    // produced by the editor.
	    newReference = model.insert(newReference).getEntity();

	    model.addReference(getEntity(), attributeName, newReference);

	    model.commitTransaction(transactionId);

	    final IUiComponent component = getView().findSubComponent(attributeName);

	    if (component instanceof IContentOwner) {
		final IContentNode content = ((IContentOwner) component).getContent();

		if (content == null) {
		    setComponentValue(attributeName, component, typeDefinition.getAttributeDefinition(attributeName)
			    .getValue(entity));
		}
	    }

	    resumeEvents();
	} finally {
	    if (model.isTransactionActive(transactionId)) {
		model.cancelTransaction(transactionId);
	    }
	}
    }

    /**
     * Creates an initial {@link #getEntity() edited entity} instance.
     * 
     * @param context
     *        Is the {@link IUIContext} which provides services to perform the operation.
     * @return Is the initial edited {@link IEntity}.
     */
    protected E createInitialEntity(IUIContext context) {
	return typeDefinition.createInstance(true, true);
    }

    /**
     * Creates a new {@link IModel}, which is used to modify the entity of the UI of this controller.
     * 
     * @param context
     *        Is the {@link IUIContext} creating the {@link IModel}.
     * @return Is the created {@link IModel}.
     */
    protected abstract IModel createModel(IUIContext context);

    /**
     * Removes all selected references of the relation with the given attribute name; selected compositions are
     * deleted.
     * 
     * @param attributeName
     *        Is the name of the corresponding attribute.
     */
    protected final void deleteSelectedReferences(String attributeName) {
	try {
	    deleteSelectedReferencesWithoutExceptionHandling(attributeName);
	} catch (InsufficientPrivilegesException | IOException exception) {
	    getContext().getNotificationHandler().warnExc(this, exception, NotificationScope.GLOBAL_LOG, true);
	} catch (OperationCanceledByUserException exception) {
	    getContext().getNotificationHandler().info(this, exception, NotificationScope.GLOBAL);
	}

	refreshState();
    }

    /**
     * Removes all selected references of the relation with the given attribute name; selected compositions are
     * deleted.
     * 
     * @param attributeName
     *        Is the name of the corresponding attribute.
     * @throws InsufficientPrivilegesException
     *         Is thrown, if the operation cannot been processed with the context' current permissions.
     * @throws IOException
     *         Is thrown, if something went wrong.
     * @throws OperationCanceledByUserException
     *         Is thrown, if an operation is canceled be user interaction.
     */
    protected final void deleteSelectedReferencesWithoutExceptionHandling(String attributeName)
	    throws InsufficientPrivilegesException, IOException, OperationCanceledByUserException {
	// The component registered under attributeName must be an ISelectorControl here, or the cast
	// fails.
	final ISelectorControl<IContentNode> component = (ISelectorControl<IContentNode>) getView()
		.findSubComponent(attributeName);
	final List<IContentNode> selectedReferences = component.getSelection();

	if (CollectionUtilities.hasContent(selectedReferences)) {
	    final UUID transactionId = UUID.randomUUID();

	    try {
		suspendEvents();

		// The transaction starts only on the first selected EntityNode, so a selection without
		// entity nodes never opens one.
		for (IContentNode selected : selectedReferences) {
		    if (selected instanceof EntityNode) {
			if (!model.isTransactionActive(transactionId)) {
			    model.startTransaction(transactionId);
			}

			// A composition node's entity is deleted from the model; any other entity node only
			// has its link from this relation removed.
			if (selected instanceof CompositionNode) {
			    model.delete(((EntityNode) selected).getEntity());
			} else {
			    model.removeReference(entity, attributeName, ((EntityNode) selected).getEntity());
			}
		    }
		}

		// Commits only if at least one entity node was processed; otherwise no transaction was
		// ever started.
		if (model.isTransactionActive(transactionId)) {
		    model.commitTransaction(transactionId);
		}

		// When the relation ends up empty, the component is cleared with null.
		if (!typeDefinition.getRelationDefinition(attributeName).hasReferences(entity)) {
		    setComponentValue(attributeName, component, null);
		}

		resumeEvents();
	    } finally {
		if (model.isTransactionActive(transactionId)) {
		    model.cancelTransaction(transactionId);
		}
	    }
	}
    }

    /**
     * Disposes the {@link #model} and this controller.
     */
    @Override
    public void dispose() {
	// Events are suspended first, so disposing the model does not reach the value-changed
	// handlers; the model is disposed before the controller itself.
	suspendEvents();
	disposeModel(model);
	super.dispose();
    }

    /**
     * Disposes the given {@link IModel}.
     * 
     * @param model
     *        Is the {@link IModel} to dispose.
     */
    public abstract void disposeModel(IModel model);

    /**
     * Shows an editor for the reference of the 'one'-side of the 'one-to-one'-relation which is assigned to the given
     * attribute.
     * 
     * @param attributeName
     *        Is the name of the corresponding attribute.
     */
    protected final void editReference(String attributeName) {
	editReference(attributeName, null);
    }

    /**
     * Shows an editor for the reference of the 'one'-side of the 'one-to-one'-relation which is assigned to the given
     * attribute.
     * 
     * @param attributeName
     *        Is the name of the corresponding attribute.
     * @param args
     *        Are some arguments handed to the editor.
     */
    protected final <R> void editReference(String attributeName, R args) throws IllegalArgumentException {
	try {
	    editReferenceWithoutExceptionHandling(attributeName, args);
	} catch (InsufficientPrivilegesException | IOException exception) {
	    getContext().getNotificationHandler().warnExc(this, exception, NotificationScope.GLOBAL_LOG, true);
	} catch (OperationCanceledByUserException exception) {
	    getContext().getNotificationHandler().info(this, exception, NotificationScope.GLOBAL);
	}

	refreshState();
    }

    /**
     * Shows an editor for the given reference.
     * 
     * @param attributeName
     *        Is the name of the corresponding attribute.
     * @param args
     *        Are some arguments handed to the editor.
     * @throws InsufficientPrivilegesException
     *         Is thrown, if the operation cannot been processed with the context' current permissions.
     * @throws IOException
     *         Is thrown, if something went wrong.
     * @throws OperationCanceledByUserException
     *         Is thrown, if an operation is canceled be user interaction.
     */
    protected final <R> void editReferenceWithoutExceptionHandling(String attributeName, R args)
	    throws IllegalArgumentException, InsufficientPrivilegesException, IOException,
	    OperationCanceledByUserException {
	final IEntityLabel component = (IEntityLabel) getView().findSubComponent(attributeName);
	IContentNode content = component.getContent();
	IEntity reference;

	// The reference comes from the label's content: none, an entity node directly, or the first
	// child of a relation node.
	if (content == null) {
	    reference = null;
	} else if (content instanceof EntityNode) {
	    reference = ((EntityNode) content).getEntity();
	} else {
	    // Must be a relation node:
	    content = ((RelationNode) content).getChild(0);

	    if (content == null) {
		reference = null;
	    } else {
		reference = ((EntityNode) content).getEntity();
	    }
	}

	// Without an existing reference, a new one is created and added instead of edited.
	if (reference == null) {
	    createEditAndAddNewReferenceWithoutExceptionHandling(attributeName, null, args);
	} else {
	    final UUID transactionId = UUID.randomUUID();
	    final Pair<IEntity, List<? extends IModelModification>> editorResult = (Pair<IEntity, List<? extends IModelModification>>) getContext()
		    .getUIContext().getEditor(reference.getClass()).edit(this, reference, args);
	    // The second element of the editor result holds the modifications to replay on this
	    // editor's model; if it is empty, nothing is applied and the component is not refreshed.
	    List<? extends IModelModification> modelModifications = editorResult.getSecondary();

	    try {
		suspendEvents();

		if (CollectionUtilities.hasContent(modelModifications)) {
		    model.startTransaction(transactionId);

		    model.modify(modelModifications);

		    model.commitTransaction(transactionId);

		    setComponentValue(attributeName, component, typeDefinition.getAttributeDefinition(attributeName)
			    .getValue(entity));
		}

		resumeEvents();
	    } finally {
		if (model.isTransactionActive(transactionId)) {
		    model.cancelTransaction(transactionId);
		}
	    }
	}
    }

    /**
     * Shows an editor for the selected reference of the 'many'-side of the 'one-to-many'-relation which is assigned to
     * the given attribute.
     * 
     * @param attributeName
     *        Is the name of the corresponding attribute.
     */
    protected final void editSelectedReference(String attributeName) {
	editSelectedReference(attributeName, null);
    }

    /**
     * Shows an editor for the selected reference of the 'many'-side of the 'one-to-many'-relation which is assigned to
     * the given attribute.
     * 
     * @param attributeName
     *        Is the name of the corresponding attribute.
     * @param args
     *        Are some arguments handed to the editor.
     */
    protected final <R> void editSelectedReference(String attributeName, R args) throws IllegalArgumentException {
	try {
	    editSelectedReferenceWithoutExceptionHandling(attributeName, args);
	} catch (InsufficientPrivilegesException | IOException exception) {
	    getContext().getNotificationHandler().warnExc(this, exception, NotificationScope.GLOBAL_LOG, true);
	} catch (OperationCanceledByUserException exception) {
	    getContext().getNotificationHandler().info(this, exception, NotificationScope.GLOBAL);
	}

	refreshState();
    }

    /**
     * Shows an editor for the selected reference of the 'many'-side of the 'one-to-many'-relation which is assigned
     * to the given attribute.
     * 
     * @param attributeName
     *        Is the name of the corresponding attribute.
     * @param args
     *        Are some arguments handed to the editor.
     * @throws InsufficientPrivilegesException
     *         Is thrown, if the operation cannot been processed with the context' current permissions.
     * @throws IOException
     *         Is thrown, if something went wrong.
     * @throws OperationCanceledByUserException
     *         Is thrown, if an operation is canceled be user interaction.
     */
    protected final <R> void editSelectedReferenceWithoutExceptionHandling(String attributeName, R args)
	    throws IllegalArgumentException, InsufficientPrivilegesException, IOException,
	    OperationCanceledByUserException {
	ISelectorControl<IContentNode> component = (ISelectorControl<IContentNode>) getView().findSubComponent(
		attributeName);
	final IContentNode selection = component.getUnique();

	// Only a single unique selection that is an entity node is edited; anything else does nothing.
	if (selection != null && selection instanceof EntityNode) {
	    final IEntity reference = ((EntityNode) selection).getEntity();
	    final UUID transactionId = UUID.randomUUID();
	    // The editor is looked up by the node's type, not by the runtime class of the referenced
	    // entity.
	    final Class<? extends IEntity> type = (Class<? extends IEntity>) ((EntityNode) selection).getType();
	    final Pair<IEntity, List<? extends IModelModification>> editorResult = (Pair<IEntity, List<? extends IModelModification>>) getContext()
		    .getUIContext().getEditor(type).edit(this, reference, args);
	    List<? extends IModelModification> modelModifications = editorResult.getSecondary();

	    try {
		suspendEvents();

		// Unlike editReference, the component is not refreshed here after applying the
		// modifications.
		if (CollectionUtilities.hasContent(modelModifications)) {
		    model.startTransaction(transactionId);

		    model.modify(modelModifications);

		    model.commitTransaction(transactionId);
		}

		resumeEvents();
	    } finally {
		if (model.isTransactionActive(transactionId)) {
		    model.cancelTransaction(transactionId);
		}
	    }
	}
    }

    @Override
    public final Method getValueChangedProcessor(IEditableControl<?> editor) {
	Method result;

	if (editor == null) {
	    result = null;
	} else {
	    // Controls bound to an attribute of the type definition are routed to
	    // processEntityValueChanged by reflection; all other controls are handled by the
	    // superclass.
	    if (typeDefinition.contains(editor.getId())) {
		final String methodName = "processEntityValueChanged";

		try {
		    // getMethod only finds public methods, which processEntityValueChanged is; if the
		    // lookup fails, null means the control has no value-changed processor.
		    result = this.getClass().getMethod(methodName, IEditableControl.class, Object.class, Object.class);
		} catch (SecurityException | NoSuchMethodException exception) {
		    result = null;
		}
	    } else {
		result = super.getValueChangedProcessor(editor);
	    }
	}

	return result;
    }

    @Override
    protected void initAttributes(IUIContext context) {
	super.initAttributes(context);

	entity = null;
	model = null;
	typeDefinition = null;
	viewOnly = false;
    }

    @Override
    protected void initModels(IUIContext context, Map<String, IModel> models) {
	super.initModels(context, models);

	model = createModel(context);

	// The model is registered under MODEL_KEY_ENTITY so that it can be found among the
	// controller's models.
	models.put(MODEL_KEY_ENTITY, model);
    }

    @Override
    protected void initView(IUIContext context, IView view) {
	super.initView(context, view);

	final int attributeCount = typeDefinition.getAttributeCount();

	// Events are suspended while alternatives and bounds are set, so configuring the controls does
	// not trigger value-changed processing.
	suspendEvents();

	for (int i = 0; i < attributeCount; i++) {
	    final IAttributeDefinition<E, ?> attributeDefinition = typeDefinition.getAttributeDefinition(i);

	    if (attributeDefinition instanceof IRelationDefinition<?, ?, ?>) {
		if (attributeDefinition instanceof ReferenceDefinition<?, ?>) {
		    final IUiComponent component = view.findSubComponent(attributeDefinition.getName());

		    if (component != null) {
			if (component instanceof IComboBox<?>) {
			    if (((ReferenceDefinition<E, IEntity>) attributeDefinition).hasAlternatives()) {
				if (((ReferenceDefinition<E, IEntity>) attributeDefinition).isNullable()) {
				    final List<? extends IEntity> alternatives = CollectionUtilities
					    .toList(((ReferenceDefinition<E, IEntity>) attributeDefinition)
						    .getAlternatives());

				    // For nullable references the empty choice is put in first place, e.g.
				    // alternatives [A, B] become [null, A, B]; this relies on toList returning a
				    // list that accepts insertion.
				    alternatives.add(0, null);

				    ((IComboBox) component).setAlternatives(alternatives);
				} else {
				    (((IComboBox<IEntity>) component))
					    .setAlternatives(CollectionUtilities
						    .toList(((ReferenceDefinition<E, IEntity>) attributeDefinition)
							    .getAlternatives()));
				}
			    }
			}
		    }
		}
	    } else {
		// Every attribute that is not a relation is treated as an IValueDefinition when its
		// component is a combo box.
		final IUiComponent component = view.findSubComponent(attributeDefinition.getName());

		if (component != null) {
		    if (component instanceof IComboBox<?>) {
			if (((IValueDefinition<E, ?>) attributeDefinition).isNullable()) {
			    final List<?> alternatives = CollectionUtilities
				    .toList(((IValueDefinition<E, ?>) attributeDefinition).getDefaultAlternatives());

			    alternatives.add(0, null);

			    ((IComboBox) component).setAlternatives(alternatives);
			} else {
			    (((IComboBox) component)).setAlternatives(CollectionUtilities
				    .toList(((IValueDefinition<E, ?>) attributeDefinition).getDefaultAlternatives()));
			}
		    } else if (component instanceof INumerator) {
			// Only integer value definitions supply the numerator's minimum, maximum and step
			// size; other numerators keep their defaults.
			if (attributeDefinition instanceof IIntegerValueDefinition<?, ?>) {
			    ((INumerator) component).setMinValue((Number) ((IIntegerValueDefinition<?, ?>) attributeDefinition)
				    .getMinValue());
			    ((INumerator) component).setMaxValue((Number) ((IIntegerValueDefinition<?, ?>) attributeDefinition)
				    .getMaxValue());
			    ((INumerator) component).setStepSize(((IIntegerValueDefinition<?, ?>) attributeDefinition)
				    .getStepSize());
			}
		    }
		}
	    }
	}

	resumeEvents();
    }

    @Override
    protected final boolean isEditable(IEditableControl<?> component) {
	boolean result = true;

	// In view-only mode, only controls that are not bound to an attribute of the type definition
	// stay editable.
	if (viewOnly) {
	    result = !typeDefinition.contains(component.getId());
	}

	return result;
    }

    /**
     * Checks, if this editor control displays a valid content.
     * 
     * @return Is true, if this editor control displays a valid content; is false otherwise.
     */
    @Override
    public final boolean isValid() {
	// Delegates to the current validation, which performValidation fills with attribute checks.
	return getValidation().isValid();
    }

    /**
     * Indicates whether the edited entry is only viewed or also edited.
     * 
     * @return Is the 'viewOnly' property.
     */
    public final boolean isViewOnly() {
	return viewOnly;
    }

    /**
     * Moves the selected reference of attributeName to the specified offset and updates the GUI.
     * 
     * @param attributeName
     *        Is the name of the corresponding attribute.
     * @param offset
     *        Is the new offset of the selected reference.
     * @throws UnsupportedOperationException
     *         Is thrown, if moving is not supported for the given attribute.
     */
    protected final void moveSelectedReference(String attributeName, int offset) throws UnsupportedOperationException {
	// The attribute name is passed twice: once to find the component and once to name the relation
	// in the model.
	ModelViewControllerUtilities.moveSelectedReference(this, attributeName, model, attributeName, offset);
    }

    /**
     * Moves the selected reference of attributeName to the specified offset.
     * 
     * @param attributeName
     *        Is the name of the corresponding attribute.
     * @param offset
     *        Is the new offset of the selected reference.
     * @throws InsufficientPrivilegesException
     *         Is thrown, if the operation cannot been processed with the context' current permissions.
     * @throws IOException
     *         Is thrown, if something went wrong.
     * @throws UnsupportedOperationException
     *         Is thrown, if moving is not supported for the given attribute.
     */
    protected final void moveSelectedReferenceWithoutExceptionHandling(String attributeName, int offset)
	    throws InsufficientPrivilegesException, IOException, UnsupportedOperationException {
	ModelViewControllerUtilities.moveSelectedReferenceWithoutExceptionHandling(this, attributeName, model,
		attributeName, offset);
    }

    @Override
    protected Validation performValidation(IUIContext context, IView view) {
	final Validation result = super.performValidation(context, view);

	// Attribute checks run only if the superclass validation passed and an entity is set;
	// otherwise the superclass result is returned unchanged.
	if (result.isValid() && entity != null) {
	    for (IAttributeDefinition<E, ?> attributeDefinition : typeDefinition.getAttributeDefinitions()) {
		Throwable validationResult = null;
		final IUiComponent component = view.findSubComponent(attributeDefinition.getName());

		// Only editable attributes that have a component in the view are checked.
		if (component != null && attributeDefinition.isEditable()) {
		    if (component instanceof IEditableControl<?>) {
			// Check component:
			validationResult = ((IEditableControl<?>) component).checkDisplayedValue();
		    }

		    // The model-level check runs only when the control's displayed value passed its own
		    // check, so each attribute adds at most one invalid value.
		    if (validationResult == null) {
			Object value;

			// Check the attribute value:
			if (attributeDefinition instanceof IRelationDefinition<?, ?, ?>) {
			    if (attributeDefinition instanceof ReferenceDefinition<?, ?>) {
				// A reference shown in a combo box is validated by its displayed selection; other
				// relations are validated by the entity's current value.
				if (component instanceof IComboBox<?>) {
				    value = ((IComboBox<Object>) component).getValue();
				} else {
				    value = attributeDefinition.getValue(entity);
				}
			    } else {
				value = attributeDefinition.getValue(entity);
			    }
			} else {
			    // Value attributes take their value from the control, so their component must be
			    // an IEditableControl here.
			    value = ((IEditableControl<?>) component).getValue();

			    if (((IValueDefinition<E, ?>) attributeDefinition).isForeignKeyIdentifier()) {
				// A foreign key shown as an IKey is reduced to its id, so the check sees the same
				// raw value the attribute stores.
				if (((IEditableControl<?>) component).getValueType().equals(IKey.class)) {
				    value = value == null ? null : ((IKey) value).getId();
				}
			    }
			}

			try {
			    validationResult = attributeDefinition.check(entity, attributeDefinition.toValue(value));
			} catch (UnsupportedTypeException | InvalidValueException exception) {
			    // A conversion failure is recorded as an invalid value for this attribute instead
			    // of being thrown.
			    validationResult = new InvalidValueException(attributeDefinition.getName(), exception);
			}
		    }

		    if (validationResult != null) {
			result.add(new InvalidValue(attributeDefinition.getName(), validationResult));
		    }
		}
	    }

	    return result;
	} else {
	    // Do nothing:
	    return result;
	}
    }

    @Override
    protected void postInstantiation(IUIContext context, IView view) {
	super.postInstantiation(context, view);

	// Events are suspended while the initial entity is set, so displaying it is not written back
	// to the model as a user change.
	suspendEvents();

	// true marks this as the initial entity set on instantiation.
	setEntity(createInitialEntity(context), true);

	resumeEvents();
    }

    @Override
    protected void refreshViewInfo(IUIContext context, IView view) {
	super.refreshViewInfo(context, view);

	// Every attribute gets its status icon refreshed, whether or not a component shows it.
	for (IAttributeDefinition<?, ?> attributeDefinition : typeDefinition.getAttributeDefinitions()) {
	    refreshStatusIcon(attributeDefinition.getName());
	}
    }

    /**
     * Updates the given attribute value on the GUI and on the underlying data model.
     * 
     * @param attributeName
     *        Is the name of the corresponding attribute.
     * @param value
     *        Is the attribute value.
     */
    protected final void setAttributeValue(String attributeName, Serializable value) {
	try {
	    setAttributeValueWithoutExceptionHandling(attributeName, value);
	} catch (IOException exception) {
	    getContext().getNotificationHandler().warnExc(this, exception, NotificationScope.GLOBAL_LOG, true);
	}

	refreshState();
    }

    /**
     * Updates the given attribute value on the GUI and on the underlying data model.
     * 
     * @param attributeName
     *        Is the name of the corresponding attribute.
     * @param value
     *        Is the attribute value.
     * @throws IOException
     *         Is thrown, if something went wrong.
     */
    protected final void setAttributeValueWithoutExceptionHandling(String attributeName, Serializable value)
	    throws IOException {
	// The model is updated first; the component is only updated if the view contains one for this
	// attribute.
	updateValue(attributeName, value);

	final IUiComponent component = getView().findSubComponent(attributeName);

	if (component != null) {
	    setComponentValue(attributeName, component, value);
	}
    }

    /**
     * Displays the given attribute value in the given component.
     * 
     * @param attributeName
     *        Is the name of the corresponding attribute.
     * @param component
     *        Is the component representing that value.
     * @param value
     *        Is the attribute value.
     * @throws IllegalArgumentException
     *         Is thrown if the value cannot be assign to this attribute.
     * @throws UnsupportedFacesElementKindException
     *         Is thrown, if the given component kind is not supported.
     */
    protected final void setComponentValue(String attributeName, IUiComponent component, Object value)
	    throws IllegalArgumentException, UnsupportedFacesElementKindException {
	final IAttributeDefinition<E, ?> attributeDefinition = typeDefinition.getAttributeDefinition(attributeName);

	// The value is checked before events are suspended, so a rejected value leaves the event state
	// unchanged.
	if (!attributeDefinition.isAssignable(value)) {
	    throw new IllegalArgumentException("value");
	}

	suspendEvents();

	try {
	if (attributeDefinition instanceof IRelationDefinition<?, ?, ?>) {
	    final IContentNode content;

	    // Without a model or entity, relation components are given null content.
	    if (model == null || entity == null) {
		content = null;
	    } else {
		final Key<String> relationNodeKey = new Key<String>(RelationNode.class, attributeName);

		// The relation's content is the child of the entity's composition node that is keyed by
		// the attribute name.
		content = model.selectCompositionNode(entity.getKey()).getChild(relationNodeKey);
	    }

	    if (attributeDefinition instanceof ReferenceDefinition<?, ?>) {
		if (component instanceof IComboBox<?>) {
		    ((IComboBox<Object>) component).setValue(value);
		} else if (component instanceof IContentOwner) {
		    ((IContentOwner) component).setContent(content);
		} else if (component instanceof IEntityReference) {
		    ((IEntityReference) component).setValue(value);
		} else {
		    throw new UnsupportedFacesElementKindException(component);
		}
	    } else if (component instanceof IContentOwner) {
		((IContentOwner) component).setContent(content);
	    } else {
		throw new UnsupportedFacesElementKindException(component);
	    }
	} else if (component instanceof IEditableControl<?>) {
	    final Class<?> componentValueType = ((IEditableControl<?>) component).getValueType();

	    // A foreign key attribute shown by an IKey control is wrapped in a Key of the foreign key
	    // type; a null value stays null.
	    if (((IValueDefinition<E, ?>) attributeDefinition).isForeignKeyIdentifier()
		    && componentValueType.equals(IKey.class)) {
		final IKey key;

		if (value == null) {
		    key = null;
		} else {
		    key = new Key(((IValueDefinition<E, ?>) attributeDefinition).getForeignKeyType(), (Comparable<?>) value);
		}

		((IEditableControl<IKey>) component).setValue(key);
	    } else if (attributeDefinition.isConvertible(componentValueType)) {
		((IEditableControl<Object>) component).setValue(attributeDefinition.fromValue(componentValueType, value));
	    } else {
		throw new UnsupportedFacesElementKindException(component);
	    }
	} else {
	    throw new UnsupportedFacesElementKindException(component);
	}
	} finally {
	    resumeEvents();
	}
    }

    /**
     * Sets the given reference.
     * 
     * @param attributeName
     *        Is the name of the corresponding attribute.
     * @param reference
     *        Is the reference to set.
     */
    protected final void setReference(String attributeName, IEntity reference) {
	try {
	    setReferenceWithoutExceptionHandling(attributeName, reference);
	} catch (InsufficientPrivilegesException | IOException exception) {
	    getContext().getNotificationHandler().warnExc(this, exception, NotificationScope.GLOBAL_LOG, true);
	}

	refreshState();
    }

    /**
     * Sets the given reference.
     * 
     * @param attributeName
     *        Is the name of the corresponding attribute.
     * @param reference
     *        Is the reference to set.
     * @throws InsufficientPrivilegesException
     *         Is thrown, if the operation cannot been processed with the context' current permissions.
     * @throws IOException
     *         Is thrown, if something went wrong.
     */
    protected final void setReferenceWithoutExceptionHandling(String attributeName, IEntity reference)
	    throws InsufficientPrivilegesException, IOException {
	final ReferenceDefinition<E, IEntity> relationDefinition = (ReferenceDefinition<E, IEntity>) typeDefinition
		.getRelationDefinition(attributeName);
	final IEntity oldReference = relationDefinition.getValue(entity);

	// The comparison is by identity, so an equal but distinct instance still produces a
	// modification, and passing the current instance again does nothing.
	if (oldReference != reference) {
	    final UUID transactionId = UUID.randomUUID();
	    final IModelModification modification = new UpdateReferenceModelModification(entity, attributeName,
		    oldReference, reference);

	    try {
		suspendEvents();

		model.startTransaction(transactionId);

		model.modify(modification);

		model.commitTransaction(transactionId);

		final IUiComponent component = getView().findSubComponent(attributeName);

		if (component != null) {
		    // The component is refreshed from the entity's value after the commit, not from the
		    // passed reference, so it shows what the model actually holds.
		    setComponentValue(attributeName, component, relationDefinition.getValue(entity));
		}

		resumeEvents();
	    } finally {
		if (model.isTransactionActive(transactionId)) {
		    model.cancelTransaction(transactionId);
		}
	    }
	}

    }

    /**
     * Updates the given attribute value on the underlying data model.
     * 
     * @param attributeName
     *        Is the name of the corresponding attribute.
     * @param value
     *        Is the attribute value.
     * @throws IOException
     *         Is thrown, if something went wrong.
     */
    protected final void updateValue(String attributeName, Serializable value) throws IOException {
	// The old value is read before modifying, so the modification carries both the old and the new
	// value.
	final Serializable oldValue = (Serializable) typeDefinition.getAttributeDefinition(attributeName).getValue(
		entity);

	suspendEvents();

	// The entity must be set here; no transaction is opened for this single modification.
	model.modify(new UpdateValueModelModification(entity.getKey(), attributeName, oldValue, value));

	resumeEvents();
    }

    /**
     * Gets the current edited entity instance.
     * 
     * @return Is the current edited entity instance.
     */
    public abstract E getEntity();

    @Override
    public Class<?> getResourceType() {
	return typeDefinition.getType();
    }

    @Override
    public final TypeDefinition<E> getTypeDefinition() {
	return typeDefinition;
    }

    /**
     * Sets the {@link #args}.
     * 
     * @param args
     *        Is the new value.
     */
    public final void setArgs(A args) {
	// The comparison is by identity; refreshState runs only when a different instance is set.
	if (this.args != args) {
	    this.args = args;

	    refreshState();
	}
    }

    /**
     * Sets the currently edited entity instance.
     * 
     * @param entity
     *        Is the currently edited entity instance.
     * @throws IllegalArgumentException
     *         Is thrown, if the given entity has no key value.
     */
    public final void setEntity(E entity) throws IllegalArgumentException {
	// Only entities with a key value are accepted from outside; the initial entity is set through
	// the protected overload instead.
	Assertions.assertHasKey("entity", entity, true);

	setEntity(entity, false);
    }

    /**
     * Sets the currently edited entity instance.
     * 
     * @param entity
     *        Is the currently edited entity instance.
     * @param suspendInit
     *        Is true for the initial entity set on instantiation; is false otherwise.
     */
    protected abstract void setEntity(E entity, boolean suspendInit);

    /**
     * Indicates whether the edited entry is only viewed or also edited.
     * 
     * @param viewOnly
     *        Is the new 'viewOnly' property.
     */
    public final void setViewOnly(boolean viewOnly) {
	// The state is refreshed only when the flag actually changes.
	if (this.viewOnly != viewOnly) {
	    this.viewOnly = viewOnly;

	    refreshState();
	}
    }

}
