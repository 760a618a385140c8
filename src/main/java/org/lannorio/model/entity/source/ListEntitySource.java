package org.lannorio.model.entity.source;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.model.IEntity;
import org.lannorio.value.key.IKey;

/**
 * A list-based entity source where all entities are hold in a single list or index list. All new 
 * entities will be added to that list, whereas all modified entities will be updated within that
 * list.
 */
public class ListEntitySource<E extends IEntity> extends AbstractEntitySource<E> {
	/**
	 * The internal indexed list of entities.
	 */
	private IIndexedList<IKey, E> entities;
	
	/**
	 * Creates a new list-base entity source using the given context and type.
	 * 
	 * @param context
	 * the associated context
	 * @param type
	 * the target entity type
	 * @param entities
	 * the backend list, whose entries are copied into a new indexed list
	 * @throws IllegalArgumentException
	 * if a non-optional argument is invalid
	 */
	public ListEntitySource(IContext context, Class<E> type, IIndexedList<IKey, E> entities)
			throws IllegalArgumentException {
		
		super(context, type);
		
		// The given list is copied, so deletes and inserts below change only this source's list
		// and not the caller's.
		this.entities = new IndexedList<IKey, E>(entities);
	}
	
	/**
	 * Executes the final deletion operation for the given entity.
	 * 
	 * @param entity
	 * the entity to be deleted
	 */
	@Override
	protected void executeDelete(E entity) {
		// remove the entity from the entities list
		entities.remove(entity);
	}
	
	/**
	 * Executes the final insertion of the given entity.
	 * 
	 * @param entity
	 * the new entity to be inserted
	 * @return
	 * the inserted entity (or a new entity instance of it)
	 */
	@Override
	protected final E executeInsert(E entity) {
		// in case the new entity doesn't provide an individual key, then we must provide one an
		// need to bind it
		if (!entity.hasKey()) {
			// A key is created only when the entity has none, so caller-supplied keys are kept.
			IKey key = typeDefinition.createKey();
			
			// The key is bound before the add, so the entity enters the key-indexed list already
			// keyed.
			entity.setKey(key);
		}
		// add the entity to the entities list
		entities.add(entity);
		
		// and return the final added entity instance
		return entity;
	}

	/**
	 * Returns all contained entities in an unmodifiable form.
	 */
	@Override
	public IIndexedList<IKey, E> findAll(FetchType fetchType) {
		// fetchType is ignored. Callers receive an unmodifiable view and cannot change the
		// source's list through it.
		return CollectionUtilities.toUnmodifiableIndexedList(entities);
	}
}
