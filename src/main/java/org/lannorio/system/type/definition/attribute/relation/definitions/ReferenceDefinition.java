/*
 * Manages a relation attribute that holds at most one referenced object, for one-to-one and
 * many-to-one relations, and exposes it through list-style methods in which only index 0 is valid.
 * The upper bound is fixed at one, and the lower bound is 0 or 1 depending on whether the
 * reference may be null. Reads go through getValue and fromRawReference, and writes go through
 * setValue and toRawReference. A foreign reference is stored as the raw value through
 * addForeignReference. An optional alternatives provider, created from the ReferenceValidator
 * annotation or set directly, supplies the set of allowed targets; together with the binding flag
 * it decides isTreatAsValue.
 */
package org.lannorio.system.type.definition.attribute.relation.definitions;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.system.InstantiationNotPossibleException;
import org.lannorio.system.type.InsufficientAnnotatedFieldException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.relation.AbstractRelationDefinition;
import org.lannorio.system.type.definition.attribute.relation.ForeignReference;
import org.lannorio.system.type.definition.attribute.relation.IListRelationDefinition;
import org.lannorio.system.type.definition.attribute.relation.RelationOutOfBoundsException;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.system.type.definition.attribute.value.IAlternativesProvider;
import org.lannorio.value.Assertions;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.IKeyOwner;

public final class ReferenceDefinition<T, R> extends AbstractRelationDefinition<T, R, R> implements
IListRelationDefinition<T, R, R> {

	private static final long			serialVersionUID			= 1L;

	private static final RelationType[]		SUPPORTED_RELATION_TYPES	= {
									RelationType.OneToOne, RelationType.ManyToOne };

	/**
	 * Assigned on every initInstance, whatever the annotation says, so a reference never holds
	 * more than one target.
	 */
	private static final int			UPPER_BOUND					= 1;

	public static final boolean			DEFAULT_ALTERNATIVES_BINDING	= true;

	public static final boolean			DEFAULT_NULLABLE				= true;

	public static final String			PROPERTY_ALTERNATIVES_BINDING	= "alternativesBinding";

	public static final String			PROPERTY_ALTERNATIVES_PROVIDER	= "alternativesProvider";

	public static final String			PROPERTY_NULLABLE			= "nullable";

	/**
	 * With a provider present, true makes isTreatAsValue report true.
	 */
	private boolean					alternativesBinding;

	/**
	 * Source of the allowed targets; null means no alternatives.
	 */
	private IAlternativesProvider<R>	alternativesProvider;

	public ReferenceDefinition(TypeDefinition<T> typeDefinition, Field attribute)
					throws IllegalArgumentException, InstantiationNotPossibleException {
		super(typeDefinition, attribute, IModelObject.class, false);
	}

	// INTERFACE

	@Override
	public R add(T object, Object reference) {
		Assertions.assertNotNull("reference", reference);
		// add only fills an empty slot. If a reference is already present, the exception reports a
		// count of 2, the stored one plus the new one.
		R collection = getValue(object);
		if (collection != null) {
			throw new RelationOutOfBoundsException(getName(), 2, getLowerBound(), getUpperBound());
		}
		setValue(object, (R) reference);
		return (R) reference;
	}

	@Override
	public void addForeignReference(T object, ForeignReference<?> foreignReference)
					throws IllegalArgumentException, UnsupportedOperationException {
		Assertions.assertNotNull("foreignReference", foreignReference);
		if (!this.foreignReference) {
			throw new UnsupportedOperationException("Relation is not a foreign reference!");
		}
		// Overwrites whatever raw value is stored, without the occupancy check that add makes.
		setRawValue(object, foreignReference);
	}

	@Override
	public int countReferences(R collection) {
		// A single reference counts as 0 when null and 1 otherwise.
		return (collection == null ? 0 : 1);
	}

	@Override
	protected R createCloneExpress(R value)
					throws CloneNotSupportedException {
		// A single reference is not copied; the clone shares the same instance.
		return value;
	}

	@Override
	protected Object createRawCollectionInstance() {
		// No collection stands behind a single reference, so there is nothing to create.
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean contains(T object, IKey key) {
		if (indexOf(object, key) != -1) {
			return true;
		}
		return false;
	}

	public boolean hasAlternatives() {
		boolean result;
		if (alternativesProvider == null) {
			result = false;
		} else {
			// True only when a provider is set and the set it returns has content.
			result = CollectionUtilities.hasContent(alternativesProvider.getAlternatives());
		}
		return result;
	}

	@Override
	public int indexOf(T object, IKey key) {
		Assertions.assertNotNull("key", key);
		R reference = getValue(object);
		int result = -1;
		if (reference != null) {
			// Only a stored IKeyOwner can match a key, so a reference without a key always gives
			// -1.
			if ((reference instanceof IKeyOwner)
							&& key.equals(((IKeyOwner<IKey>) reference).getKey())) {
				result = 0;
			}
		}
		return result;
	}

	@Override
	public int indexOf(T object, R reference) {
		int result = -1;
		if (reference != null) {
			// References without a key are matched by identity; key owners are matched by key, so
			// a different instance with an equal key still gives index 0.
			if (!(reference instanceof IKeyOwner)) {
				result = (getValue(object) == reference ? 0 : -1);
			} else {
				result = indexOf(object, ((IKeyOwner<IKey>) reference).getKey());
			}
		}
		return result;
	}

	@Override
	protected void initAttributes() {
		super.initAttributes();
		// Reset to the defaults before any annotation is read in initInstance.
		this.alternativesBinding = DEFAULT_ALTERNATIVES_BINDING;
		this.alternativesProvider = null;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void initInstance() throws InstantiationNotPossibleException {
		ReferenceValidator annotation = attribute.getAnnotation(ReferenceValidator.class);
		// nullable maps to lower bound 0 and non-nullable to 1; without the annotation the
		// existing lower bound is kept.
		if (annotation != null) {
			if (annotation.nullable()) {
				lowerBound = 0;
			} else {
				lowerBound = 1;
			}
		}
		if (annotation != null) {
			alternativesBinding = annotation.alternativesBinding();
		}
		if (annotation != null) {
			// The value IAlternativesProvider itself means no provider. Any other class is created
			// through its no-argument constructor, and a failure aborts initialisation as an
			// insufficiently annotated field.
			if (IAlternativesProvider.class.equals(annotation.alternativesProvider())) {
				alternativesProvider = null;
			} else {
				try {
					alternativesProvider = (IAlternativesProvider<R>) annotation.alternativesProvider()
									.getDeclaredConstructor().newInstance();
				} catch (IllegalAccessException | IllegalArgumentException
								| InstantiationException | InvocationTargetException
								| NoSuchMethodException | SecurityException exception) {
					throw new InstantiationNotPossibleException(getClass(),
									new InsufficientAnnotatedFieldException(attribute, exception));
				}
			}
		}
		upperBound = UPPER_BOUND;
		// The bounds are checked after the upper bound is forced to 1, so a lower bound of 0 or 1
		// passes here.
		Throwable exception = checkBounds(lowerBound, upperBound);
		if (exception != null) {
			throw new InstantiationNotPossibleException(getClass(),
							new InsufficientAnnotatedFieldException(attribute, exception));
		}
		super.initInstance();
	}

	public boolean isAlternativesBinding() {
		return this.alternativesBinding;
	}

	public boolean isNullable() {
		// Nullability is not stored separately; it is read from the lower bound that setNullable
		// and the annotation write.
		if (lowerBound == 0) {
			return true;
		}
		return false;
	}

	public boolean isTreatAsValue() {
		// Needs both a provider and binding turned on.
		if ((alternativesProvider != null) && alternativesBinding) {
			return true;
		}
		return false;
	}

	@Override
	public R insert(T object, int index, Object reference) {
		// Unlike add, insert at index 0 overwrites any reference already present.
		if (index != 0) {
			throw new IndexOutOfBoundsException("index");
		}
		Assertions.assertNotNull("reference", reference);
		setValue(object, (R) reference);
		return (R) reference;
	}

	@Override
	public void move(T object, int index, int newIndex) {
		// Only a move from 0 to 0 is valid, and it must find a stored reference; when it does, the
		// stored value stays the same.
		if (index != 0) {
			throw new IndexOutOfBoundsException("index");
		}
		if (newIndex != 0) {
			throw new IndexOutOfBoundsException("newIndex");
		}
		R result = getValue(object);
		if (result == null) {
			throw new IndexOutOfBoundsException("index");
		}
	}

	@Override
	public R remove(T object, int index) {
		// Only index 0 exists, and only while a reference is stored; removing it clears the slot
		// and returns the old reference.
		if (index != 0) {
			throw new IndexOutOfBoundsException("index");
		}
		R result = getValue(object);
		if (result == null) {
			throw new IndexOutOfBoundsException("index");
		}
		setValue(object, null);
		return result;
	}

	@Override
	public R remove(T object, IKey key) {
		// A key that does not match the stored reference leaves it in place and returns null.
		int index = indexOf(object, key);
		R result;
		if (index == -1) {
			result = null;
		} else {
			result = getReference(object);
			setValue(object, null);
		}
		return result;
	}

	@Override
	public void replace(T object, R oldReference, R newReference) {
		if (oldReference != newReference) {
			// The new reference is set only if the current value equals oldReference according to
			// areValuesEqual. For example, with X stored, replace(X, Y) stores Y, while replace(Z,
			// Y) with Z unequal to X changes nothing.
			if (areValuesEqual(getValue(object), oldReference)) {
				setValue(object, newReference);
			}
		}
	}

	public Set<R> getAlternatives() {
		if (alternativesProvider == null) {
			// Null, not an empty set, when no provider is configured.
			return null;
		} else {
			return alternativesProvider.getAlternatives();
		}
	}

	public IAlternativesProvider<R> getAlternativesProvider() {
		return this.alternativesProvider;
	}

	@Override
	public ForeignReference<?> getForeignReference(T object, IKey key)
					throws IllegalArgumentException, UnsupportedOperationException {
		Assertions.assertNotNull("key", key);
		ForeignReference<?> result;
		if (!this.foreignReference) {
			throw new UnsupportedOperationException("Relation is not a foreign reference!");
		}
		// The key is first matched against the converted value through indexOf; only on a match is
		// the raw value read at index 0.
		int index = indexOf(object, key);
		if (index == -1) {
			result = null;
		} else {
			result = getForeignReference(object, index);
		}
		return result;
	}

	@Override
	public ForeignReference<?> getForeignReference(T object, int index)
					throws IndexOutOfBoundsException, UnsupportedOperationException {
		if (!this.foreignReference) {
			throw new UnsupportedOperationException("Relation is not a foreign reference!");
		}
		if (index != 0) {
			throw new IndexOutOfBoundsException("index");
		}
		// The raw value is returned by casting it to ForeignReference, the form
		// addForeignReference stores.
		Object rawCollection = getRawValue(object);
		if (rawCollection == null) {
			throw new IndexOutOfBoundsException("index");
		}
		return (ForeignReference<?>) rawCollection;
	}

	@Override
	public Iterator<R> getIterator(T object) {
		// Turns the single value into a list so that one iterator serves both the empty and the
		// occupied slot.
		List<R> collection = CollectionUtilities.toSafeList(CollectionUtilities.toList(getValue(object)));
		return collection.iterator();
	}

	public R getReference(T object) {
		return getValue(object);
	}

	@Override
	public R getReference(T object, int index) {
		if (index != 0) {
			throw new IndexOutOfBoundsException("index");
		}
		R result = getValue(object);
		if (result == null) {
			throw new IndexOutOfBoundsException("index");
		}
		return result;
	}

	@Override
	public R getReference(T object, IKey key) {
		int index = indexOf(object, key);
		R result;
		if (index == -1) {
			result = null;
		} else {
			result = getReference(object);
		}
		return result;
	}

	@Override
	public int getReferenceCount(T object) {
		// Counts the raw stored value, not the converted one from getValue.
		return (getRawValue(object) == null ? 0 : 1);
	}

	@Override
	public Collection<R> getReferences(T object) {
		R reference = getValue(object);
		Collection<R> result;
		if (reference == null) {
			result = null;
		} else {
			// Null when empty, otherwise an unmodifiable one-element list.
			result = CollectionUtilities.toUnmodifiableList(CollectionUtilities.toList(reference));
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
	public R getValue(T object) {
		return fromRawReference((R) getRawValue(object));
	}

	public void setAlternativesBinding(boolean value) {
		this.alternativesBinding = value;
	}

	public void setAlternativesProvider(IAlternativesProvider<R> value) {
		this.alternativesProvider = value;
	}

	public void setNullable(boolean value) {
		// Uses the same mapping as the annotation: true gives lower bound 0 and false gives 1.
		if (value) {
			this.lowerBound = 0;
		} else {
			this.lowerBound = 1;
		}
	}

	@Override
	public void setValue(T object, R value) {
		setRawValue(object, toRawReference(value));
	}
}
