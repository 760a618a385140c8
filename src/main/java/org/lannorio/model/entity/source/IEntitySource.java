package org.lannorio.model.entity.source;

import java.io.IOException;
import java.util.Collection;

import org.lannorio.auth.privilege.IModelAccessRightProvider;
import org.lannorio.model.IEntity;
import org.lannorio.model.entity.source.events.IEntitySourceEventSender;
import org.lannorio.model.modification.modifications.DeleteEntityModelModification;
import org.lannorio.model.modification.modifications.InsertNewEntityModelModification;
import org.lannorio.model.modification.modifications.InsertReferenceModelModification;
import org.lannorio.model.modification.modifications.MoveReferenceModelModification;
import org.lannorio.model.modification.modifications.RemoveReferenceModelModification;
import org.lannorio.model.modification.modifications.UpdateReferenceModelModification;
import org.lannorio.model.modification.modifications.UpdateValueModelModification;

/**
 * An entity source represent a source of entities of a specific type.
 * 
 * <p>An entity source must be able to find entities based on specific criteria,
 * as required by the {@link IEntitiesProvider} interface. Thus an {@link IEntitySource} is always
 * assumed to be bound to one entity type.</p>
 * 
 * <p>An entity source should also knows how to execute model changes. The implementation of an
 * entity source must take care of <b>executing</b> the various modifications as provided, such as
 * inserts, deletions, updates and more.</p> 
 */
public interface IEntitySource<E extends IEntity> extends IEntitiesProvider<E>, IEntitySourceEventSender {
	/**
	 * Adds the given reference as the last-added reference for the given entities attribute.
	 * 
	 * <p>If the given attribute is a list-type attribute then the reference will be added to the
	 * end of the list. If the given attribute is a set-type attribute then the reference will be
	 * added only if it is new.</p>
	 * 
	 * @param entity
	 * the owner of the reference attribute
	 * @param attributeName
	 * the name of the reference attribute
	 * @param reference
	 * the entity to be added as a reference
	 * @return
	 * the associated reference model modification
	 * @throws IllegalArgumentException
	 * in case any argument is null
	 * @throws IOException
	 * in case of access violations
	 */
	public default InsertReferenceModelModification addReference(E entity, String attributeName, IEntity reference)
			throws IllegalArgumentException, IOException {
		
		// Passing null selects the "no access right provider" case of the full overload. The
		// javadoc's "any argument is null" rule must therefore not cover the provider, or every
		// call made through this shorter form would fail. Implementations only need to override
		// the five-argument method, because this default covers the short form. For a set-type
		// attribute, adding a reference that is already present must leave the set unchanged.
		return addReference(entity, attributeName, reference, null);
	}
	
	/**
	 * Adds the given reference as the last-added reference for the given entities attribute.
	 * 
	 * <p>If the given attribute is a list-type attribute then the reference will be added to the
	 * end of the list. If the given attribute is a set-type attribute then the reference will be
	 * added only if it is new.</p>
	 * 
	 * @param entity
	 * the owner of the reference attribute
	 * @param attributeName
	 * the name of the reference attribute
	 * @param reference
	 * the entity to be added as a reference
	 * @param accessRightProvider
	 * the optional access right provider
	 * @return
	 * the associated reference model modification
	 * @throws IllegalArgumentException
	 * in case any argument is null
	 * @throws IOException
	 * in case of access violations
	 */
	public InsertReferenceModelModification addReference(E entity, String attributeName, IEntity reference,
			IModelAccessRightProvider accessRightProvider) throws IllegalArgumentException, IOException;
	
	/**
	 * Deletes the given entity by removing it (along with its attribute values) from this entity
	 * source.
	 * 
	 * <p>If the implementation supports the reference counting then an entity is permanently removed
	 * from this source <b>only if</b> its reference count is zero. A non-zero reference count
	 * indicates that a given entity is still referenced by some other entity (of the same or other
	 * source) which could cause an undefined list status over each referencing entities referenced
	 * attribute.</p>
	 * 
	 * @param entity
	 * the entity to be deleted
	 * @return
	 * the delete-entity model modification
	 * @throws IllegalArgumentException
	 * in case any argument is null
	 * @throws IOException
	 * in case of access violations or permanent deletion not allowed (reference counting)
	 */
	public default DeleteEntityModelModification delete(E entity)
			throws IllegalArgumentException, IOException {
		
		// Delegates with a null provider, so all deletion logic lives in the two-argument
		// overload. With reference counting, a count above zero must end in an IOException rather
		// than a partial removal. Otherwise referencing entities would keep pointing at an entity
		// that no longer exists in this source.
		return delete(entity, null);
	}
	
	/**
	 * Deletes the given entity by removing it (along with its attribute values) from this entity
	 * source.
	 * 
	 * <p>If the implementation supports the reference counting then an entity is permanently removed
	 * from this source <b>only if</b> its reference count is zero. A non-zero reference count
	 * indicates that a given entity is still referenced by some other entity (of the same or other
	 * source) which could cause an undefined list status over each referencing entities referenced
	 * attribute.</p>
	 * 
	 * @param entity
	 * the entity to be deleted
	 * @param accessRightProvider
	 * the optional access right provider
	 * @return
	 * the delete-entity model modification
	 * @throws IllegalArgumentException
	 * in case any argument is null
	 * @throws IOException
	 * in case of access violations or permanent deletion not allowed (reference counting)
	 */
	public DeleteEntityModelModification delete(E entity, IModelAccessRightProvider accessRightProvider)
			throws IllegalArgumentException, IOException;
	
	/**
	 * Inserts the given new entity into this entity source.
	 * 
	 * <p>This operation should not set the entities current attribute values, even if already set,
	 * into the new entity as such operation is implementation specific. A source of entities could
	 * also be data-based only, as such it is more comment not to execute any value updates during
	 * an <code>insert</code> operation.</p>
	 * 
	 * @param newEntity
	 * the new entity to be inserted
	 * @return
	 * the insert-entity model modification
	 * @throws IllegalArgumentException
	 * in case the given entity is null
	 * @throws IOException
	 * in case of access violations
	 */
	public default InsertNewEntityModelModification insert(E newEntity)
			throws IllegalArgumentException, IOException {
		
		// Forwards with no access right provider. The full overload must only register the entity.
		// It must not copy any attribute values the new entity already carries, since applying
		// values is left to the implementation. Callers that need values stored have to follow up
		// with separate value updates.
		return insert(newEntity, null);
	}
	
	/**
	 * Inserts the given new entity into this entity source.
	 * 
	 * <p>This operation should not set the entities current attribute values, even if already set,
	 * into the new entity as such operation is implementation specific. A source of entities could
	 * also be data-based only, as such it is more comment not to execute any value updates during
	 * an <code>insert</code> operation.</p>
	 * 
	 * @param newEntity
	 * the new entity to be inserted
	 * @param accessRightProvider
	 * the optional access right provider
	 * @return
	 * the insert-entity model modification
	 * @throws IllegalArgumentException
	 * in case the given entity is null
	 * @throws IOException
	 * in case of access violations
	 */
	public InsertNewEntityModelModification insert(E newEntity, IModelAccessRightProvider accessRightProvider)
			throws IllegalArgumentException, IOException;
	
	/**
	 * Inserts the given reference at given position of the specified referencing attribute of the
	 * given entity.
	 * 
	 * <p>If the given attribute is a list-type attribute then the reference will be inserted at 
	 * the specified position (see {@code index} argument). If the given attribute is a set-type 
	 * attribute then the reference will be added only if it is new, whereby the position argument 
	 * will be ignored.</p>
	 * 
	 * @param entity
	 * the owner of the reference attribute
	 * @param attributeName
	 * the name of the reference attribute
	 * @param index
	 * the index within the list-type referencing attribute
	 * @param reference
	 * the entity to be added as a reference
	 * @return
	 * the associated reference model modification
	 * @throws IllegalArgumentException
	 * in case any argument is null
	 * @throws IndexOutOfBoundsException
	 * in case the given position is not between or at the bounds of the referencing attributes list;
	 * or in case the position is > 0 and the referencing attribute is a set (resp. a non-list)
	 * @throws IOException
	 * in case of access violations
	 */
	public default InsertReferenceModelModification insertReference(E entity, String attributeName, 
			int index, IEntity reference) throws IllegalArgumentException, IndexOutOfBoundsException, IOException {
		
		// Forwards with a null provider; the index rules belong to the full overload. For list
		// attributes the valid range includes the list size, so index equal to size appends. For
		// set attributes the index is ignored when it is zero, but any index above zero must raise
		// IndexOutOfBoundsException.
		return insertReference(entity, attributeName, index, reference, null);
	}
	
	/**
	 * Inserts the given reference at given position of the specified referencing attribute of the
	 * given entity.
	 * 
	 * <p>If the given attribute is a list-type attribute then the reference will be inserted at 
	 * the specified position (see {@code index} argument). If the given attribute is a set-type 
	 * attribute then the reference will be added only if it is new, whereby the position argument 
	 * will be ignored.</p>
	 * 
	 * @param entity
	 * the owner of the reference attribute
	 * @param attributeName
	 * the name of the reference attribute
	 * @param index
	 * the index within the list-type referencing attribute
	 * @param reference
	 * the entity to be added as a reference
	 * @param accessRightProvider
	 * the optional access right provider
	 * @return
	 * the associated reference model modification
	 * @throws IllegalArgumentException
	 * in case any argument is null
	 * @throws IndexOutOfBoundsException
	 * in case the given position is not between or at the bounds of the referencing attributes list;
	 * or in case the position is > 0 and the referencing attribute is a set (resp. a non-list)
	 * @throws IOException
	 * in case of access violations
	 */
	public InsertReferenceModelModification insertReference(E entity, String attributeName, int index, 
			IEntity reference, IModelAccessRightProvider accessRightProvider)
			throws IllegalArgumentException, IndexOutOfBoundsException, IOException;

	/**
	 * Moves an existing reference from the specified location to another.
	 * 
	 * @param entity
	 * the owner of the reference attribute
	 * @param attributeName
	 * the name of the reference attribute
	 * @param index
	 * the source index within the list-type referencing attribute
	 * @param newIndex
	 * the target index within the list-type referencing attribute
	 * @return
	 * the associated reference model modification
	 * @throws IllegalArgumentException
	 * in case any argument is null
	 * @throws IndexOutOfBoundsException
	 * in case any of the given positions is not between or at the bounds of the referencing attributes list
	 * @throws IOException
	 * in case of access violations
	 * @throws UnsupportedOperationException
	 * in case of a given source type not implementing the list-interface
	 */
	public default MoveReferenceModelModification moveReference(E entity, String attributeName, // NOSONAR
			int index, int newIndex) throws IllegalArgumentException, IndexOutOfBoundsException, 
				IOException, UnsupportedOperationException {
		
		// Forwards with a null provider. Both index and newIndex must lie within the current list
		// bounds. Sources whose referencing attribute is not a list must throw
		// UnsupportedOperationException instead of trying to reorder. Moving an element onto its
		// own index is not excluded by this contract.
		return moveReference(entity, attributeName, index, newIndex, null);
	}
	
	/**
	 * Moves an existing reference from the specified location to another.
	 * 
	 * @param entity
	 * the owner of the reference attribute
	 * @param attributeName
	 * the name of the reference attribute
	 * @param index
	 * the source index within the list-type referencing attribute
	 * @param newIndex
	 * the target index within the list-type referencing attribute
	 * @param accessRightProvider
	 * the optional access right provider
	 * @return
	 * the associated reference model modification
	 * @throws IllegalArgumentException
	 * in case any argument is null
	 * @throws IndexOutOfBoundsException
	 * in case any of the given positions is not between or at the bounds of the referencing attributes list
	 * @throws IOException
	 * in case of access violations
	 * @throws UnsupportedOperationException
	 * in case of a given source type not implementing the list-interface
	 */
	public MoveReferenceModelModification moveReference(E entity, String attributeName, int index, 
			int newIndex, IModelAccessRightProvider accessRightProvider)
					throws IllegalArgumentException, IndexOutOfBoundsException, IOException,
						UnsupportedOperationException;

	/**
	 * Removes the given reference for the given entities attribute.
	 * 
	 * @param entity
	 * the owner of the reference attribute
	 * @param attributeName
	 * the name of the reference attribute
	 * @param reference
	 * the entity to be removed as reference resp. from the referenced entity attribute
	 * @return
	 * the associated reference model modification
	 * @throws IllegalArgumentException
	 * in case any argument is null
	 * @throws IOException
	 * in case of access violations
	 */
	public default RemoveReferenceModelModification removeReference(E entity, String attributeName, 
			IEntity reference) throws IllegalArgumentException, IOException {
		
		// Forwards with a null provider. The provider is the only argument allowed to be null. A
		// null entity, attribute name or reference must still raise IllegalArgumentException in
		// the full overload.
		return removeReference(entity, attributeName, reference, null);
	}
	
	/**
	 * Removes the given reference for the given entities attribute.
	 * 
	 * @param entity
	 * the owner of the reference attribute
	 * @param attributeName
	 * the name of the reference attribute
	 * @param reference
	 * the entity to be removed as reference resp. from the referenced entity attribute
	 * @param accessRightProvider
	 * the optional access right provider
	 * @return
	 * the associated reference model modification
	 * @throws IllegalArgumentException
	 * in case any argument is null
	 * @throws IOException
	 * in case of access violations
	 */
	public RemoveReferenceModelModification removeReference(E entity, String attributeName, 
			IEntity reference, IModelAccessRightProvider accessRightProvider)
					throws IllegalArgumentException, IOException;

	/**
	 * Updates a single referenced entity within a referencing attribute. An update attempt can be
	 * executed only if the old reference exists in the specified attribute of the given entity.
	 * 
	 * @param entity
	 * the owner-entity of the referencing attribute
	 * @param attributeName
	 * the name of the referencing attribute to be updated
	 * @param oldReference
	 * the old reference to be removed
	 * @param newReference
	 * the new reference to be inserted at first position of the specified referencing attribute
	 * @return
	 * a new reference update model modification
	 * @throws IllegalArgumentException
	 * in case any of the arguments are null or the old and the new entity references are equal
	 * @throws IOException
	 * in case of access violations
	 */
	public default UpdateReferenceModelModification updateReference(E entity, String attributeName, 
			IEntity oldReference, IEntity newReference) throws IllegalArgumentException, IOException {
			
		// Forwards with a null provider. The old reference must already be present, and old and
		// new must not be equal, or the full overload raises IllegalArgumentException. The new
		// reference is inserted at the first position, not where the old one stood. With old at
		// index 2 of [a, b, old], the result is [new, a, b].
		return updateReference(entity, attributeName, oldReference, newReference, null);
	}
	
	/**
	 * Updates a single referenced entity within a referencing attribute. An update attempt can be
	 * executed only if the old reference exists in the specified attribute of the given entity.
	 * 
	 * @param entity
	 * the owner-entity of the referencing attribute
	 * @param attributeName
	 * the name of the referencing attribute to be updated
	 * @param oldReference
	 * the old reference to be removed
	 * @param newReference
	 * the new reference to be inserted at first position of the specified referencing attribute
	 * @param accessRightProvider
	 * the optional access right provider
	 * @return
	 * a new reference update model modification
	 * @throws IllegalArgumentException
	 * in case any of the arguments are null or the old and the new entity references are equal
	 * @throws IOException
	 * in case of access violations
	 */
	public UpdateReferenceModelModification updateReference(E entity, String attributeName, 
			IEntity oldReference, IEntity newReference, IModelAccessRightProvider accessRightProvider)
					throws IllegalArgumentException, IOException;
	
	/**
	 * Updates one or more value attributes of an existing, not virtual entity. An update can be 
	 * executed only if the current value of an attribute is <b>different</b>, compared
	 * to the new given value. Also note that the given {@code original} as well as the given 
	 * {@code entity} must be equal, using the {@code equals} operation.
	 * 
	 * @param original
	 * the entity to be updated (containing current values)
	 * @param entity
	 * the entity that contains the new values
	 * @return
	 * a collection with new value update model modifications or an empty collection
	 * @throws IllegalArgumentException
	 * in case any of the given entities is null, not equal, different in their keys or different
	 * to current key-binding or virtual
	 * @throws IOException
	 * in case of access violations
	 */
	public default Collection<UpdateValueModelModification> updateValues(E original, E entity)
			throws IllegalArgumentException, IOException {
		
		// Forwards with a null provider. original and entity must be equal under equals and share
		// the same key. A virtual entity is rejected. Only attributes whose value actually differs
		// yield a modification. When nothing differs the result is an empty collection, never
		// null.
		return updateValues(original, entity, null);
	}
	
	/**
	 * Updates one or more value attributes of an existing, not virtual entity. An update can be 
	 * executed only if the current value of an attribute is <b>different</b>, compared
	 * to the new given value. Also note that the given <b>original</b> entity and the given 
	 * <b>entity</b> must be equal, using the <b>equals</b> operation.
	 * 
	 * @param original
	 * the entity to be updated (containing current values)
	 * @param entity
	 * the entity that contains the new values
	 * @param accessRightProvider
	 * the optional access right provider
	 * @return
	 * a collection with new value update model modifications or an empty collection
	 * @throws IllegalArgumentException
	 * in case any of the given entities is null, not equal, different in their keys or different
	 * to current key-binding or virtual
	 * @throws IOException
	 * in case of access violations
	 */
	public Collection<UpdateValueModelModification> updateValues(E original, E entity, 
			IModelAccessRightProvider accessRightProvider) throws IllegalArgumentException, IOException;
}
