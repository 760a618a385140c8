/*
 * Manages a relation attribute whose value is a map from each referenced object's key to that
 * object, for one-to-many and many-to-many relations. Mutating methods read the stored map through
 * getRawValue. When no map exists they build one with createRawCollectionInstance and attach it
 * with setRawValue. When the relation is a foreign reference, entries pass through toRawReference
 * on the way in and fromRawReference on the way out, and foreign references are kept as raw
 * entries. Removing the last entry stores null again, so an empty relation is held as a null field
 * rather than an empty map.
 */
package org.lannorio.system.type.definition.attribute.relation.definitions;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.system.InstantiationNotPossibleException;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.InsufficientAnnotatedFieldException;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.relation.AbstractRelationDefinition;
import org.lannorio.system.type.definition.attribute.relation.ForeignReference;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.CollectionValidator;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.IKeyOwner;

public final class MapRelationDefinition<T, R extends IKeyOwner<IKey>> extends AbstractRelationDefinition<T, Map<IKey, R>, R> {

	private static final long		serialVersionUID	= 1L;

	/**
	 * Relation kinds this definition accepts; getSupportedRelationTypes hands them out as an
	 * unmodifiable list.
	 */
	private static final RelationType[]	SUPPORTED_RELATION_TYPES	= {
							RelationType.OneToMany, RelationType.ManyToMany };

	public MapRelationDefinition(TypeDefinition<T> typeDefinition, Field attribute)
					throws IllegalArgumentException, InstantiationNotPossibleException {
		super(typeDefinition, attribute, Map.class, false);
	}

	// INTERFACE

	@Override
	public Map<IKey, R> add(T object, Object reference) {
		// The reference is cast to IKeyOwner, so it must expose a key; Map.put replaces any entry
		// that already has the same key, so one key never yields two entries.
		Assertions.assertNotNull("reference", reference);
		@SuppressWarnings("unchecked") Map<IKey, Object> rawCollection = (Map<IKey, Object>) getRawValue(object);
		boolean newCollection;
		if (rawCollection == null) {
			rawCollection = (Map<IKey, Object>) createRawCollectionInstance();
			newCollection = true;
		} else {
			newCollection = false;
		}
		rawCollection.put(((IKeyOwner<IKey>) reference).getKey(), toRawReference((R) reference));
		// Only a freshly created map needs to be attached; an existing map was changed in place
		// and is already the stored value.
		if (newCollection) {
			setRawValue(object, rawCollection);
		}
		if (foreignReference) {
			// For foreign references the result is produced by filterAndMap with a null filter and
			// fromRawReference applied to the entries, not the raw map itself.
			return (Map<IKey, R>) CollectionUtilities.filterAndMap(null, this::fromRawReference, new Map[] { rawCollection });
		} else {
			// Without foreign references the stored map is returned as is, so changes made through
			// the result change the object's relation.
			return (Map<IKey, R>) (Map<IKey, ?>) rawCollection;
		}
	}

	@Override
	public void addForeignReference(T object, ForeignReference<?> foreignReference)
					throws IllegalArgumentException, UnsupportedOperationException {
		Assertions.assertNotNull("foreignReference", foreignReference);
		if (!this.foreignReference) {
			throw new UnsupportedOperationException("Relation is not a foreign reference!");
		}
		@SuppressWarnings("unchecked") Map<IKey, Object> rawCollection = (Map<IKey, Object>) getRawValue(object);
		boolean newCollection;
		if (rawCollection == null) {
			rawCollection = (Map<IKey, Object>) createRawCollectionInstance();
			newCollection = true;
		} else {
			newCollection = false;
		}
		// The ForeignReference object itself is stored under its key without conversion;
		// getForeignReference later casts entries straight back to ForeignReference.
		rawCollection.put(foreignReference.getKey(), foreignReference);
		if (newCollection) {
			setRawValue(object, rawCollection);
		}
	}

	@Override
	public boolean contains(T object, IKey key) {
		Assertions.assertNotNull("key", key);
		@SuppressWarnings("unchecked") Map<IKey, Object> rawCollection = (Map<IKey, Object>) getRawValue(object);
		// A missing map stands for an empty relation, so the lookup answers false without creating
		// one.
		if (rawCollection == null) {
			return false;
		} else {
			return rawCollection.containsKey(key);
		}
	}

	@Override
	public int countReferences(Map<IKey, R> collection) {
		return CollectionUtilities.countItems(collection);
	}

	@Override
	protected Map<IKey, R> createCloneExpress(Map<IKey, R> value)
					throws CloneNotSupportedException {
		// The copy is a new map of the same kind, filled by putAll, so the referenced objects are
		// shared with the original, not cloned.
		@SuppressWarnings("unchecked") Map<IKey, R> result = (Map<IKey, R>) createRawCollectionInstance();
		result.putAll(value);
		return result;
	}

	@Override
	protected Map<IKey, ?> createRawCollectionInstance() {
		Map<IKey, ?> result;
		// A field declared as an interface gets a TreeMap, which orders entries by key and, having
		// no comparator, needs keys that can be compared with one another; a concrete map type is
		// built through its no-argument constructor, and any reflection failure becomes a
		// FatalException.
		if (attribute.getType().isInterface()) {
			result = new TreeMap<IKey, R>();
		} else {
			try {
				result = (Map<IKey, ?>) attribute.getType().getDeclaredConstructor().newInstance();
			} catch (IllegalAccessException | IllegalArgumentException
							| InstantiationException | InvocationTargetException
							| NoSuchMethodException | SecurityException exception) {
				throw new FatalException(exception);
			}
		}
		return result;
	}

	@Override
	public <F> F fromValue(Class<F> type, Object value)
					throws UnsupportedTypeException {
		F result;
		// Types are matched with equals, so only exactly IIndexedList or List are converted here;
		// every other type, subtypes included, goes to the superclass.
		if (IIndexedList.class.equals(type)) {
			result = (F) CollectionUtilities.toIndexedList(false, (Map<IKey, R>) value);
		} else if (List.class.equals(type)) {
			result = (F) CollectionUtilities.toList((Map<?, R>) value);
		} else {
			result = super.fromValue(type, value);
		}
		return result;
	}

	@Override
	protected void initInstance() throws InstantiationNotPossibleException {
		// The CollectionValidator annotation supplies both bounds; without it the bounds already
		// set are kept, and either way they are checked before superclass initialisation runs.
		CollectionValidator annotation = attribute.getAnnotation(CollectionValidator.class);
		if (annotation != null) {
			lowerBound = annotation.lowerBound();
		}
		if (annotation != null) {
			upperBound = annotation.upperBound();
		}
		Throwable exception = checkBounds(lowerBound, upperBound);
		if (exception != null) {
			throw new InstantiationNotPossibleException(getClass(),
							new InsufficientAnnotatedFieldException(attribute, exception));
		}
		super.initInstance();
	}

	@Override
	public R remove(T object, IKey key) {
		Assertions.assertNotNull("key", key);
		@SuppressWarnings("unchecked") Map<IKey, Object> rawCollection = (Map<IKey, Object>) getRawValue(object);
		R result;
		if (rawCollection == null) {
			result = null;
		} else {
			// The removed raw entry, which is null when the key is absent, is converted back
			// through fromRawReference before it is returned.
			result = fromRawReference(rawCollection.remove(key));
			// Resetting the field to null when the map becomes empty keeps the empty relation as
			// null, the state that add and addForeignReference expect before they create a map.
			if (rawCollection.isEmpty()) {
				setRawValue(object, null);
			}
		}
		return result;
	}

	@Override
	public void replace(T object, R oldReference, R newReference) {
		// References are compared by identity, so passing the same object twice does nothing. For
		// example, old key A and new key B remove entry A and then put B, and the map may be
		// dropped and rebuilt between the two steps.
		if (oldReference != newReference) {
			if (oldReference == null) {
				add(object, newReference);
			} else {
				remove(object, oldReference.getKey());
				if (newReference != null) {
					add(object, newReference);
				}
			}
		}
	}

	@Override
	public Iterator<R> getIterator(T object) {
		// Iterates over getValue, so for foreign references only resolved entries are visited.
		Map<IKey, R> collection = getValue(object);
		if (collection == null) {
			return Collections.<R> emptyList().iterator();
		} else {
			return collection.values().iterator();
		}
	}

	@Override
	public ForeignReference<?> getForeignReference(T object, IKey key)
					throws IllegalArgumentException, UnsupportedOperationException {
		Assertions.assertNotNull("key", key);
		if (!this.foreignReference) {
			throw new UnsupportedOperationException("Relation is not a foreign reference!");
		}
		@SuppressWarnings("unchecked") Map<IKey, ?> rawCollection = (Map<IKey, ?>) getRawValue(object);
		// Yields null both when no map is stored and when the key has no entry.
		return (ForeignReference<?>) (rawCollection == null ? null : rawCollection.get(key));
	}

	@Override
	public R getReference(T object, IKey key) {
		Assertions.assertNotNull("key", key);
		@SuppressWarnings("unchecked") Map<IKey, Object> rawCollection = (Map<IKey, Object>) getRawValue(object);
		R result;
		if (rawCollection == null) {
			result = null;
		} else {
			result = fromRawReference(rawCollection.get(key));
		}
		return result;
	}

	@Override
	public int getReferenceCount(T object) {
		// Counts raw entries, unresolved foreign references included, so the result can exceed the
		// size of the map that getValue returns.
		Map<IKey, ?> rawCollection = (Map<IKey, ?>) getRawValue(object);
		return CollectionUtilities.countItems(rawCollection);
	}

	@Override
	public Collection<R> getReferences(T object) {
		Map<IKey, R> collection = getValue(object);
		Collection<R> result;
		if (collection == null) {
			// Returns null rather than an empty collection when nothing is stored; otherwise a
			// values view of the map from getValue.
			result = null;
		} else {
			result = collection.values();
		}
		return result;
	}

	@Override
	protected List<RelationType> getSupportedRelationTypes() {
		List<RelationType> result = CollectionUtilities.toList(SUPPORTED_RELATION_TYPES);
		return CollectionUtilities.toUnmodifiableList(result);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Map<IKey, R> getValue(T object) {
		if (this.foreignReference) {
			// only foreign references that are already resolved are returned
			return CollectionUtilities.filterAndMap(
							item -> (item != null && item.getReference() != null), this::fromRawReference,
							(Map<IKey, ForeignReference<?>>) getRawValue(object));
		} else {
			return (Map<IKey, R>) getRawValue(object);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void setValue(T object, Map<IKey, R> value) {
		if (this.foreignReference) {
			// Each value is converted through toRawReference into the map that gets stored;
			// without foreign references the caller's own map instance is stored, so later changes
			// to it change the relation.
			setRawValue(object, CollectionUtilities.filterAndMap(null, this::toRawReference, value));
		} else {
			setRawValue(object, (Map<IKey, ?>) value);
		}
	}
}
