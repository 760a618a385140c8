package org.lannorio.model.entity.source;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collection;

import org.lannorio.app.context.IContext;
import org.lannorio.auth.privilege.IModelAccessRightProvider;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.event.IEventListenerCollection;
import org.lannorio.event.WeakEventListenerCollection;
import org.lannorio.model.IEntity;
import org.lannorio.model.entity.source.events.EntitySourceEvent;
import org.lannorio.model.modification.modifications.DeleteEntityModelModification;
import org.lannorio.model.modification.modifications.InsertNewEntityModelModification;
import org.lannorio.model.modification.modifications.InsertReferenceModelModification;
import org.lannorio.model.modification.modifications.MoveReferenceModelModification;
import org.lannorio.model.modification.modifications.RemoveReferenceModelModification;
import org.lannorio.model.modification.modifications.UpdateReferenceModelModification;
import org.lannorio.model.modification.modifications.UpdateValueModelModification;
import org.lannorio.system.NotImplementedMethodException;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.relation.IListRelationDefinition;
import org.lannorio.system.type.definition.attribute.value.IValueDefinition;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.KeyUtilities;

/**
 * Checks access rights, records a modification, delegates the change to an execute method, and
 * then fires an event. Subclasses override the execute methods for the operations they support.
 */
public abstract class AbstractEntitySource<E extends IEntity> extends AbstractEntitiesProvider<E> implements IEntitySource<E> {

    /** The entity source entity listeners */
    protected IEventListenerCollection eventListeners = new WeakEventListenerCollection();

    /**
     * 	Creates a new {@link AbstractEntitySource} instance.
     *
     * 	@param context
     *            The context.
     * 	@param type
     *     			The type.
     *
     * 	@throws IllegalArgumentException
     *             If an argument is invalid.
     */
    protected AbstractEntitySource(final IContext context, final Class<E> type) throws IllegalArgumentException {
        super(context, type);
    }

    @Override
    public final InsertReferenceModelModification addReference(final E 						entity,
                                                         final String 					attributeName,
                                                         final IEntity 					reference,
                                                         final IModelAccessRightProvider accessRightProvider)
                                                             							throws IllegalArgumentException, IOException {
        // Index -1 tells insertReference to append after the existing references.
        return insertReference(entity, attributeName, -1, reference, accessRightProvider);
    }

    @Override
    public final DeleteEntityModelModification delete(final E 						entity,
                                                final IModelAccessRightProvider accessRightProvider)
                                                    							throws IllegalArgumentException, IOException {
        Assertions.assertHasKey("entity", entity, true);
        DeleteEntityModelModification result = null;
        // A null entity or denied delete access returns null; nothing is deleted and no event is
        // fired. A null access right provider grants everything.
        if (entity != null && (accessRightProvider == null || accessRightProvider.hasDeleteAccess(entity))) {
            result = new DeleteEntityModelModification(entity);
            // The modification is built before the deletion, and the event is fired only after
            // executeDelete returns. If the deletion throws, listeners are not notified.
            executeDelete(entity);
            fireEntityDeleted(new EntitySourceEvent(this, result, false));
        }
        return result;
    }

    @Override
    public void dispose() {
        // intentionally empty ...
    }

    /**
     * Executes the deleting of the instance of the {@link IEntity} from the persistence layer.
     * <p>
     * The execution of the deletion is implemented within concrete adapters of the persistence layer.
     * 
     * @param entity
     *            The {@link IEntity} which is to be deleted. <code>null</code> is not allowed.
     * @throws IOException
     *             If there was a general IO error.
     */
    protected void executeDelete(final E entity) throws IOException {
        // The default always throws, so deletion fails until a subclass overrides this method.
        throw new NotImplementedMethodException(getClass(), "executeDelete(Object)");
    }

    /**
     * Executes the inserting of the instance of the {@link IEntity} into the persistence layer.
     * <p>
     * The execution of the changing is implemented within concrete adapters of the persistence layer.
     * 
     * @param entity
     *            The {@link IEntity} which is to be inserted. <code>null</code> is not allowed.
     * @return The inserted instance. Not <code>null</code>.
     * @throws IOException
     *             If there was a general IO error.
     */
    protected E executeInsert(final E entity) throws IOException {
        throw new NotImplementedMethodException(getClass(), "executeInsert(Object)");
    }

    /**
     * Executes the adding of a reference to a relation attribute of an {@link IEntity} in the persistence layer.
     * <p>
     * The execution of the changing is implemented within concrete adapters of the persistence layer.
     * 
     * @param entity
     *            The {@link IEntity} instance containing the relation attribute determined for the <code>attributeName</code> adopt the additional <code>reference</code>. <code>null</code> is
     *            not allowed.
     * @param attributeName
     *            The {@link IEntity} relation attribute into which the <code>reference</code> has to be added. Not empty.
     * @param index
     *            The {@link IEntity} index of the <code>reference</code>.
     * @param reference
     *            The {@link IEntity} which instance has to be added.
     * @throws IndexOutOfBoundsException
     *             If the <code>index</code> is invalid.
     * @throws IOException
     *             If there was a general IO error.
     */
    protected void executeInsertReference(final E 			entity,
                                          final String 		attributeName,
                                          final int 		index,
                                          final IEntity 	reference) throws IndexOutOfBoundsException, IOException {
        throw new NotImplementedMethodException(getClass(), "executeInsertReference(Object, String, int, IEntity)");
    }

    /**
     * Executes the changing the order of an instance of the {@link IEntity} in an relation attribute into the persistence layer.
     * <p>
     * The execution of the changing is implemented within concrete adapters of the persistence layer.
     * 
     * @param entity
     *            The {@link IEntity} instance containing the relation attribute determined for the <code>attributeName</code> adapt the order of the instance the relation attribute.
     *            <code>null</code> is not allowed.
     * @param attributeName
     *            The {@link IEntity} relation attribute the instance of which the order has to be changed. Not empty.
     * @param index
     *            The {@link IEntity} index of the instance in the relation.
     * @param newIndex
     *            The new {@link IEntity} index of the instance in the relation.
     * @throws IndexOutOfBoundsException
     *             If the <code>index</code> is invalid.
     * @throws IOException
     *             If there was a general IO error.
     * @throws UnsupportedOperationException
     *             If the operation is not supported by the implementation.
     */
    protected void executeMoveReference(final E 		entity,
                                        final String 	attributeName,
                                        final int 		index,
                                        final int 		newIndex) throws IndexOutOfBoundsException, IOException, UnsupportedOperationException {
        throw new NotImplementedMethodException(getClass(), "executeMoveReference(Object, String, int, int)");
    }

    /**
     * Executes the removing of an instance of the {@link IEntity} from an relation attribute into the persistence layer.
     * <p>
     * The execution of the changing is implemented within concrete adapters of the persistence layer.
     * 
     * @param entity
     *            The {@link IEntity} instance containing the relation attribute determined for the <code>attributeName</code> from which the <code>reference</code> is removed.
     *            <code>null</code> is not allowed.
     * @param attributeName
     *            The {@link IEntity} relation attribute from which the reference has to be removed. Not empty.
     * @param reference
     *            The {@link IEntity} which instance has to be removed.
     * @throws IOException
     *             If there was a general IO error.
     */
    protected void executeRemoveReference(final E 			entity,
                                          final String 		attributeName,
                                          final IEntity 	reference) throws IOException {
        throw new NotImplementedMethodException(getClass(), "executeRemoveReference(Object, String, IEntity)");
    }

    /**
     * Executes the changing a reference instance of an {@link IEntity} instance into the persistence layer.
     * <p>
     * The execution of the changing is implemented within concrete adapters of the persistence layer.
     * 
     * @param entity
     *            The {@link IEntity} instance containing the reference determined by the <code>attributeName</code>. <code>null</code> is not allowed.
     * @param attributeName
     *            The name of the reference attribute the instance of which has to be changed. Not <code>null</code>.
     * @param oldReference
     *            The previously assigned reference.
     * @param newReference
     *            The instance of the {@link IEntity} set to be the reference instance for the <code>attributeName</code> of the <code>entity</code>.
     * @throws IOException
     *             If there was a general IO error.
     */
    protected void executeUpdateReference(final E 		entity,
                                          final String 	attributeName,
                                          final IEntity oldReference,
                                          final IEntity newReference) throws IOException {
        throw new NotImplementedMethodException(getClass(), "executeUpdateReference(Object, String, IEntity, IEntity)");
    }

    /**
     * Executes the updating the attribute values of the {@link IEntity} into the persistence layer.
     * <p>
     * The execution of the updating is implemented within concrete adapters of the persistence layer.
     * 
     * @param original
     *            The {@link IEntity} before changing its values. Not <code>null</code>.
     * @param entity
     *            The changed {@link IEntity}. Not <code>null</code>.
     * @param accessRightProvider
     *            The {@link IModelAccessRightProvider} checking the update access, or <code>null</code> if access rights are ignored.
     * @throws IOException
     *             If there was a general IO error.
     */
    protected void executeUpdateValues(	final E 						original,
                                       	final E 						entity,
                                       	final IModelAccessRightProvider accessRightProvider) throws IOException {
        throw new NotImplementedMethodException(getClass(), "executeUpdateValues(Object, Object, IModelAccessRightProvider)");
    }

    @Override
    public abstract IIndexedList<IKey, E> findAll(final FetchType fetchType) throws IOException;

    @Override
    public final InsertNewEntityModelModification insert(final E 						entity,
                                                   final IModelAccessRightProvider 	accessRightProvider)
                                                       							throws IllegalArgumentException, IOException {
        Assertions.assertHasKey("entity", entity, true);
        InsertNewEntityModelModification result = null;
        // Same contract as delete: null entity or denied access returns null, and the event
        // follows a successful executeInsert. The instance returned by executeInsert is not used.
        if (entity != null && (accessRightProvider == null || accessRightProvider.hasInsertAccess(entity))) {
            result = new InsertNewEntityModelModification(entity);
            executeInsert(entity);
            fireNewEntityInserted(new EntitySourceEvent(this, result, false));
        }
        return result;
    }

    @Override
    public final InsertReferenceModelModification insertReference(final E 						entity,
                                                            final String 					attributeName,
                                                            final int 						index,
                                                            final IEntity 					reference,
                                                            final IModelAccessRightProvider accessRightProvider)
                                                                   							throws IllegalArgumentException, IndexOutOfBoundsException, IOException {
        Assertions.assertHasKey("entity", entity);
        Assertions.assertHasContent("attributeName", attributeName);
        Assertions.assertHasKey("reference", reference, true);
        InsertReferenceModelModification result = null;
        // A null reference or denied insert access returns null without touching the persistence
        // layer.
        if (reference != null && (accessRightProvider == null || accessRightProvider.hasInsertAccess(entity, attributeName))) {
            final int indexToUse;
            // For -1, the index becomes the current reference count, so the reference is appended.
            // For example, a relation with 3 references gets index 3.
            if (index == -1) {
                indexToUse = typeDefinition.getRelationDefinition(attributeName).getReferenceCount(entity);
            } else {
                indexToUse = index;
            }
            result = new InsertReferenceModelModification(entity.getKey(), attributeName, indexToUse, reference);
            executeInsertReference(entity, attributeName, indexToUse, reference);
            fireReferenceInserted(new EntitySourceEvent(this, result, false));
        }
        return result;
    }

    @Override
    public final MoveReferenceModelModification moveReference(final E 						entity,
                                                        final String 					attributeName,
                                                        final int 						index,
                                                        final int 						newIndex,
                                                        final IModelAccessRightProvider accessRightProvider)
                                                            							throws IllegalArgumentException, IndexOutOfBoundsException, IOException, UnsupportedOperationException {
        Assertions.assertHasKey("entity", entity);
        Assertions.assertHasContent("attributeName", attributeName);
        MoveReferenceModelModification result = null;
        // Moving to the same index returns null without checking access, executing or firing.
        if (index != newIndex) {
            if (accessRightProvider == null || accessRightProvider.hasUpdateAccess(entity, attributeName)) {
                result = new MoveReferenceModelModification(entity.getKey(), attributeName, index, newIndex);
                executeMoveReference(entity, attributeName, index, newIndex);
                fireReferenceMoved(new EntitySourceEvent(this, result, false));
            }
        }
        return result;
    }

    @Override
    public final RemoveReferenceModelModification removeReference(final E 						entity,
            											   final String 					attributeName,
            											   final IEntity 					reference,
            											   final IModelAccessRightProvider 	accessRightProvider)
            								   								throws IllegalArgumentException, IOException {
        Assertions.assertHasKey("entity", entity);
        Assertions.assertHasContent("attributeName", attributeName);
        Assertions.assertHasKey("reference", reference, true);
        RemoveReferenceModelModification result = null;
        if (reference != null && (accessRightProvider == null || accessRightProvider.hasDeleteAccess(entity, attributeName))) {
            final int index;
            // Only list relations have a position. Other relations record -1. The index is
            // computed before executeRemoveReference runs, so it describes the relation as it was
            // before the removal.
            if (!(typeDefinition.getRelationDefinition(attributeName) instanceof IListRelationDefinition)) {
                index = -1;
            } else {
                index = ((IListRelationDefinition) typeDefinition.getRelationDefinition(attributeName)).indexOf(entity, reference.getKey());
            }
            result = new RemoveReferenceModelModification(entity.getKey(), attributeName, index, reference);
            executeRemoveReference(entity, attributeName, reference);
            fireReferenceRemoved(new EntitySourceEvent(this, result, false));
        }
        return result;
    }

    @Override
    public final UpdateReferenceModelModification updateReference(	final E entity,
    													    	final String attributeName,
    													    	final IEntity oldReference,
    													    	final IEntity newReference,
    													    	final IModelAccessRightProvider accessRightProvider)
    																throws IllegalArgumentException, IOException {
        Assertions.assertHasKey("entity", entity);
        Assertions.assertHasContent("attributeName", attributeName);
        Assertions.assertHasKey("reference", oldReference, true);
        Assertions.assertHasKey("reference", newReference, true);
        UpdateReferenceModelModification result = null;
        // Access is checked before comparing. The references are compared by key, so two different
        // instances with equal keys count as no change. A null reference compares as a null key.
        if (accessRightProvider == null || accessRightProvider.hasUpdateAccess(entity, attributeName)) {
            if (!KeyUtilities.areEqual(oldReference == null ? null : oldReference.getKey(), newReference == null ? null : newReference.getKey())) {
                result = new UpdateReferenceModelModification(entity, attributeName, oldReference, newReference);
                executeUpdateReference(entity, attributeName, oldReference, newReference);
                fireReferenceUpdated(new EntitySourceEvent(this, result, false));
            }
        }
        return result;
    }

    @Override
    public final Collection<UpdateValueModelModification> updateValues(	final E 						original,
                                                                 final E 						entity,
                                                                 final IModelAccessRightProvider accessRightProvider)
                                                                     							throws IllegalArgumentException, IOException {
        Assertions.assertHasKey("original", original);
        Assertions.assertHasKey("entity", entity);
        Collection<UpdateValueModelModification> result = null;
        // Without update access to the entity, nothing is compared and null is returned.
        if (accessRightProvider == null || accessRightProvider.hasUpdateAccess(entity)) {
            if (typeDefinition.hasAttributes()) {
                for (final IAttributeDefinition<E, ?> attributeDefinition : typeDefinition.getAttributeDefinitions()) {
                    // Only value attributes are compared; relation attributes are changed through
                    // the reference methods.
                    if (attributeDefinition instanceof IValueDefinition) {
                        // Attributes without update access are skipped silently, so they never
                        // appear in the returned changes.
                        if (accessRightProvider == null || accessRightProvider.hasUpdateAccess(entity, attributeDefinition.getName())) {
                            if (!(attributeDefinition).areAttributeValuesEqual(original, entity)) {
                                // Each change records the original's key with the old and new
                                // values. A value that is not Serializable makes the cast throw
                                // ClassCastException.
                                result = CollectionUtilities.addItems(result,
                                                    new UpdateValueModelModification(original.getKey(),
                                                                    attributeDefinition.getName(),
                                                                    (Serializable) attributeDefinition.getValue(original),
                                                                    (Serializable) attributeDefinition.getValue(entity)));
                            }
                        }
                    }
                }
            }

            // executeUpdateValues runs once for all changes, and only if at least one attribute
            // differs. Otherwise the result stays null and no event is fired.
            if (CollectionUtilities.hasContent(result)) {
                executeUpdateValues(original, entity, accessRightProvider);
                fireValuesUpdated(new EntitySourceEvent(this, result, false));
            }
        }
        return result;
    }

    @Override
    public final IEventListenerCollection getEventListeners() {
        return eventListeners;
    }
}
