/*
 * Stores a to-many relation on a field of T as an indexed list keyed by IKey. The list is created
 * lazily on the first add or insert and written back to the field only then, and the field is
 * reset to null once a remove empties it. When the inherited foreignReference flag is set, the
 * stored items are ForeignReference wrappers: add, insert and setValue convert through
 * toRawReference, reads convert through fromRawReference, and getValue drops wrappers whose
 * reference is unset. Key lookups go straight to the list's own indexOf and get by key, so
 * references are identified by their keys. CollectionValidator bounds are checked in initInstance.
 */
package org.lannorio.system.type.definition.attribute.relation.definitions;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.collection.IndexedList;
import org.lannorio.model.content.ContentUtilities;
import org.lannorio.model.content.MultiEntityContent;
import org.lannorio.system.InstantiationNotPossibleException;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.InsufficientAnnotatedFieldException;
import org.lannorio.system.type.UnsupportedTypeException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.relation.AbstractRelationDefinition;
import org.lannorio.system.type.definition.attribute.relation.ForeignReference;
import org.lannorio.system.type.definition.attribute.relation.IListRelationDefinition;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.CollectionValidator;
import org.lannorio.value.Assertions;
import org.lannorio.value.functionalinterfaces.IFilter;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.IKeyOwner;
import org.lannorio.value.validation.InvalidValueException;

public final class IndexRelationDefinition<T, R extends IKeyOwner<IKey>>
        extends AbstractRelationDefinition<T, IIndexedList<IKey, R>, R>
        implements IListRelationDefinition<T, IIndexedList<IKey, R>, R> {

    private static final long serialVersionUID = 1L;

    /**
     * Relation kinds this definition accepts; getSupportedRelationTypes hands them out as an
     * unmodifiable list.
     */
    private static final RelationType[] SUPPORTED_RELATION_TYPES = new RelationType[] {
            RelationType.OneToMany, RelationType.ManyToMany
    };



    public IndexRelationDefinition(
            TypeDefinition<T> typeDefinition,
            Field attribute)
                    throws IllegalArgumentException, InstantiationNotPossibleException {
        super(typeDefinition, attribute, IIndexedList.class, false);
    }



    /**
     * Appends one reference, wrapped by toRawReference, and returns the whole relation. In foreign
     * mode that is a list mapped from the raw items, otherwise the stored list itself. A null
     * reference fails the assertion before the field is touched.
     */
    @Override
    public IIndexedList<IKey, R> add(T object, Object reference) {
        IIndexedList<IKey, ?> rawCollection;
        boolean newCollection;

        Assertions.assertNotNull("reference", reference);

        rawCollection = (IIndexedList<IKey, ?>) getRawValue(object);
        // A missing list is created here but stored only after the item is in it, so if the add
        // throws, the field stays as it was.
        if ( rawCollection == null ) {
            rawCollection = createRawCollectionInstance();
            newCollection = true;
        } else {
            newCollection = false;
        }

        ((IIndexedList<IKey, Object>) rawCollection).add(
                toRawReference((R) reference));

        if ( newCollection ) {
            setRawValue(object, rawCollection);
        }

        // The mapping here passes a null filter, whereas getValue passes a predicate that drops
        // null and unresolved wrappers.
        if ( foreignReference ) {
            return (IIndexedList<IKey, R>) CollectionUtilities.filterAndMap(
                    (IFilter) null,
                    this::fromRawReference,
                    (List) rawCollection);
        }

        return (IIndexedList<IKey, R>)rawCollection;
    }


    /**
     * Adds an already built wrapper without conversion, and only in foreign mode; otherwise it
     * throws before the field is read. Creation and storing follow the same lazy order as in add.
     */
    @Override
    public void addForeignReference(T object, ForeignReference<?> foreignReference)
            throws IllegalArgumentException, UnsupportedOperationException {
        IIndexedList<IKey, ?> rawCollection;
        boolean newCollection;

        Assertions.assertNotNull("foreignReference", foreignReference);
        if ( !this.foreignReference ) {
            throw new UnsupportedOperationException("Relation is not a foreign reference!");
        }

        rawCollection = (IIndexedList<IKey, ?>) getRawValue(object);
        if ( rawCollection == null ) {
            rawCollection = createRawCollectionInstance();
            newCollection = true;
        } else {
            newCollection = false;
        }

        ((IIndexedList<IKey, Object>) rawCollection).add(foreignReference);

        if ( newCollection ) {
            setRawValue(object, rawCollection);
        }
    }


    /**
     * Gives true exactly when the key lookup in indexOf finds a position, so an absent list gives
     * false.
     */
    @Override
    public boolean contains(T object, IKey key) {
        if ( indexOf(object, key) != -1 ) {
            return true;
        }

        return false;
    }


    @Override
    public int countReferences(IIndexedList<IKey, R> collection) {
        return CollectionUtilities.countItems(collection);
    }


    /**
     * Copies value into a fresh list of the field's type through addAll; the items are carried
     * over as they are and are not cloned here.
     */
    @Override
    protected IIndexedList<IKey, R> createCloneExpress(IIndexedList<IKey, R> value) throws CloneNotSupportedException {
        IIndexedList<IKey, R> result;

        result = (IIndexedList<IKey, R>) createRawCollectionInstance();
        result.addAll(value);

        return result;
    }


    /**
     * Chooses the list class from the field's declared type. An interface type gets a plain
     * IndexedList, and a concrete type is built through its no-argument constructor. Any
     * reflective failure, such as a missing or inaccessible constructor, is rethrown as
     * FatalException.
     */
    @Override
    protected IIndexedList<IKey, ?> createRawCollectionInstance() {
        IIndexedList<IKey, ?> result;

        if ( attribute.getType().isInterface() ) {
            result = new IndexedList<>();
        } else {
            try {
                result = (IndexedList<IKey, ?>) attribute
                        .getType()
                        .getDeclaredConstructor()
                        .newInstance();
            } catch (IllegalAccessException | IllegalArgumentException
                    | InstantiationException | InvocationTargetException
                    | NoSuchMethodException | SecurityException exception) {
                throw new FatalException(exception);
            }
        }

        return result;
    }


    /**
     * Hands the value out unchanged when IIndexedList or List is asked for, and converts it with
     * CollectionUtilities.toMap for Map. The checks compare classes exactly, so a subtype such as
     * ArrayList falls through to the base definition.
     */
    @Override
    public <F> F fromValue(Class<F> type, Object value)
            throws UnsupportedTypeException {
        F result;

        if ( IIndexedList.class.equals(type) ) {
            result = (F) value;
        } else if ( Map.class.equals(type) ) {
            result = (F) CollectionUtilities.toMap((List) value);
        } else if ( List.class.equals(type) ) {
            result = (F) value;
        } else {
            result = super.fromValue(type, value);
        }

        return result;
    }


    /**
     * Asks the indexed list for the key's position. An absent list yields -1 rather than an
     * exception, while a null key fails the assertion.
     */
    @Override
    public int indexOf(T object, IKey key) {
        IIndexedList<IKey, ?> rawCollection;
        int result;

        Assertions.assertNotNull("key", key);
        rawCollection = (IIndexedList<IKey, ?>) getRawValue(object);
        if ( rawCollection == null ) {
            result = -1;
        } else {
            result = rawCollection.indexOf(key);
        }

        return result;
    }


    /**
     * Locates a reference by its key only, so a different object with an equal key also matches. A
     * null reference, or a reference whose key is null, yields -1 instead of reaching the key
     * assertion.
     */
    @Override
    public int indexOf(T object, R reference) {
        int result;

        if ( reference == null ) {
            result = -1;
        } else {
            IKey key = reference.getKey();
            if ( key != null ) {
                result = indexOf(object, key);
            } else {
                result = -1;
            }
        }

        return result;
    }


    /**
     * Takes lowerBound and upperBound from the field's CollectionValidator when one is present,
     * and otherwise keeps the inherited values. A non-null result from checkBounds aborts
     * construction with InstantiationNotPossibleException, which wraps an
     * InsufficientAnnotatedFieldException naming the field. The base initInstance runs only after
     * the bounds pass.
     */
    @Override
    protected void initInstance() throws InstantiationNotPossibleException {
        CollectionValidator annotation;
        Throwable exception;

        annotation = attribute.getAnnotation(CollectionValidator.class);
        if ( annotation != null ) {
            lowerBound = annotation.lowerBound();
        }
        if ( annotation != null ) {
            upperBound = annotation.upperBound();
        }
        exception = checkBounds(lowerBound, upperBound);
        if ( exception != null ) {
            throw new InstantiationNotPossibleException(
                    this.getClass(),
                    new InsufficientAnnotatedFieldException(
                            attribute,
                            exception));
        }

        super.initInstance();
    }


    /**
     * Puts the wrapped reference at index, with the same lazy creation and storing order as add.
     * It returns the reference as passed in, not its raw form.
     */
    @Override
    public R insert(T object, int index, Object reference) {
        IIndexedList<IKey, ?> rawCollection;
        boolean newCollection;

        Assertions.assertNotNull("reference", reference);
        rawCollection = (IIndexedList<IKey, ?>) getRawValue(object);
        if ( rawCollection == null ) {
            rawCollection = createRawCollectionInstance();
            newCollection = true;
        } else {
            newCollection = false;
        }
        ((IIndexedList<IKey, Object>) rawCollection)
                .add(index, toRawReference((R) reference));
        if ( newCollection ) {
            setRawValue(object, rawCollection);
        }

        return (R) reference;
    }


    /**
     * Leaves reordering to the indexed list's own move. Without a stored list no index exists,
     * hence the IndexOutOfBoundsException.
     */
    @Override
    public void move(T object, int index, int newIndex) {
        IIndexedList<IKey, ?> rawCollection;

        rawCollection = (IIndexedList<IKey, ?>) getRawValue(object);
        if ( rawCollection == null ) {
            throw new IndexOutOfBoundsException("index");
        }

        rawCollection.move(index, newIndex);
    }


    /**
     * Removes the item at index and returns it converted by fromRawReference. An emptied list is
     * replaced by null in the field, so the next add or insert starts a fresh list.
     */
    @Override
    public R remove(T object, int index) {
        IIndexedList<IKey, ?> rawCollection;
        R result;

        rawCollection = (IIndexedList<IKey, ?>) getRawValue(object);
        if ( rawCollection == null ) {
            throw new IndexOutOfBoundsException("index");
        }

        result = fromRawReference(rawCollection.remove(index));
        if ( rawCollection.isEmpty() ) {
            setRawValue(object, null);
        }

        return result;
    }


    /**
     * Removes by the position found for key. A key that is not present returns null and changes
     * nothing.
     */
    @Override
    public R remove(T object, IKey key) {
        int index;
        R result;

        index = indexOf(object, key);
        if ( index == -1 ) {
            result = null;
        } else {
            result = remove(object, index);
        }

        return result;
    }


    /**
     * Swaps oldReference for newReference at the same position. Identical arguments, including
     * both null, return at once; a null old reference becomes a plain add; a null new reference
     * turns the call into a removal. oldReference needs a non-null key, since indexOf by key
     * asserts one.
     */
    @Override
    public void replace(T object, R oldReference, R newReference) {
        int index;

        if ( oldReference
                == newReference ) {
            return;
        } else if ( oldReference
                == null ) {
            add(object, newReference);
        } else {
            // The index is read before the removal so the new reference can return to the old
            // slot. Example: with [A], replacing A by B finds index 0, the removal empties the
            // list and nulls the field, and insert at 0 then creates a new list [B].
            index = indexOf(object, oldReference.getKey());
            remove(object, oldReference.getKey());
            if ( newReference != null ) {
                // The old key was absent, so the new reference is appended instead.
                if ( index == -1 ) {
                    add(object, newReference);
                } else {
                    insert(object, index, newReference);
                }
            }
        }
    }


    /**
     * Accepts null or an IIndexedList as is, and turns MultiEntityContent into a list through
     * ContentUtilities.findEntities. Anything else goes to the base definition.
     */
    @Override
    public IIndexedList<IKey, R> toValue(Object value)
            throws InvalidValueException, UnsupportedTypeException {
        IIndexedList<IKey, R> result;

        if ( ( value == null )
                || ( value instanceof IIndexedList ) ) {
            result = (IIndexedList<IKey, R>) value;
        } else if ( value instanceof MultiEntityContent ) {
            result = (IIndexedList<IKey, R>) (IIndexedList<IKey, ?>) ContentUtilities.findEntities((MultiEntityContent) value);
        } else {
            result = super.toValue(value);
        }

        return result;
    }



    /**
     * Returns the wrapper stored under key without resolving it, or null when there is no list; it
     * is allowed in foreign mode only.
     */
    @Override
    public ForeignReference<?> getForeignReference(T object, IKey key)
            throws IndexOutOfBoundsException, UnsupportedOperationException {
        IIndexedList<IKey, ?> rawCollection;

        Assertions.assertNotNull("key", key);
        if ( !foreignReference ) {
            throw new UnsupportedOperationException("Relation is not a foreign reference!");
        }

        rawCollection = (IIndexedList<IKey, ?>) getRawValue(object);

        return (ForeignReference<?>)
                ( ( rawCollection == null ) ? null : ( (IIndexedList<IKey, Object>)rawCollection ).get(key) );
    }


    /**
     * Returns the stored wrapper at index; an absent list counts as out of range.
     */
    @Override
    public ForeignReference<?> getForeignReference(T object, int index)
            throws IndexOutOfBoundsException, UnsupportedOperationException {
        IIndexedList<IKey, ?> rawCollection;

        if ( !foreignReference ) {
            throw new UnsupportedOperationException("Relation is not a foreign reference!");
        }

        rawCollection = (IIndexedList<IKey, ?>) getRawValue(object);
        if ( rawCollection == null ) {
            throw new IndexOutOfBoundsException("index");
        }

        return (ForeignReference<?>) rawCollection.get(index);
    }


    /**
     * Iterates over getValue, so in foreign mode unresolved wrappers are skipped. An absent list
     * gives an empty iterator rather than null.
     */
    @Override
    public Iterator<R> getIterator(T object) {
        IIndexedList<IKey, R> collection;

        if ( ( collection = getValue(object) ) == null ) {
            return Collections.<R>emptyList().iterator();
        }

        return collection.iterator();
    }


    /**
     * Reads by stored position and then converts, so in foreign mode positions can differ from
     * those in getValue's filtered list.
     */
    @Override
    public R getReference(T object, int index) {
        IIndexedList<IKey, ?> rawCollection;

        rawCollection = (IIndexedList<IKey, ?>) getRawValue(object);
        if ( rawCollection == null ) {
            throw new IndexOutOfBoundsException("index");
        }

        return fromRawReference(rawCollection.get(index));
    }


    /**
     * Looks the key up directly in the indexed list. An absent list returns null, and a null key
     * fails the assertion.
     */
    @SuppressWarnings("unchecked")
    @Override
    public R getReference(T object, IKey key) {
        IIndexedList<IKey, ?> rawCollection;

        rawCollection = (IIndexedList<IKey, ?>) getRawValue(object);
        Assertions.assertNotNull("key", key);

        return ( ( rawCollection == null ) ? null : fromRawReference(rawCollection.get(key)) );
    }


    /**
     * Counts the stored list itself rather than getValue's filtered one.
     */
    @Override
    public int getReferenceCount(T object) {
        IIndexedList<IKey, ?> rawCollection;

        rawCollection = (IIndexedList<IKey, ?>) getRawValue(object);
        return CollectionUtilities.countItems(rawCollection);
    }


    @Override
    public Collection<R> getReferences(T object) {
        return CollectionUtilities.toUnmodifiableList(getValue(object));
    }


    /**
     * Builds a new unmodifiable list from SUPPORTED_RELATION_TYPES on each call.
     */
    @Override
    protected List<RelationType> getSupportedRelationTypes() {
        List<RelationType> result;

        result = CollectionUtilities.toList(SUPPORTED_RELATION_TYPES);

        return CollectionUtilities.toUnmodifiableList(result);
    }



    /**
     * In foreign mode, keeps only non-null wrappers with a set reference and maps them through
     * fromRawReference. Otherwise it returns the stored list itself, which may be null.
     */
    @Override
    public IIndexedList<IKey, R> getValue(T object) {
        if ( foreignReference ) {
            return CollectionUtilities.filterAndMap(
                    item -> {
                        return ( ( item != null )
                                && ( item.getReference() != null ) );
                    },
                    this::fromRawReference,
                    (IIndexedList<IKey, ForeignReference<?>>) getRawValue(object));
        }

        return (IIndexedList<IKey, R>) getRawValue(object);
    }


    /**
     * In foreign mode, every item is converted with toRawReference before storing; otherwise value
     * is stored as given.
     */
    @Override
    public void setValue(T object, IIndexedList<IKey, R> value) {
        if ( foreignReference ) {
            setRawValue(object,
                    CollectionUtilities.filterAndMap(
                            null,
                            this::toRawReference,
                            value));
        } else {
            setRawValue(object, value);
        }
    }



}
