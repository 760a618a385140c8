/*
 * Stores a to-many relation on a field of T as an ordinary List. The list is created lazily on the
 * first add or insert, and the field is reset to null once a remove empties it. In foreign mode
 * the stored items are ForeignReference wrappers, converted through toRawReference and
 * fromRawReference, and getValue hides wrappers whose reference is unset. Keys are found by
 * scanning the stored list. The positional methods and the key scan use positions in the stored
 * list, while indexOf with a reference works on getValue's list; rawIndexOf bridges the two for
 * replace.
 */
package org.lannorio.system.type.definition.attribute.relation.definitions;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.system.InstantiationNotPossibleException;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.InsufficientAnnotatedFieldException;
import org.lannorio.system.type.definition.TypeDefinition;
import org.lannorio.system.type.definition.attribute.relation.AbstractRelationDefinition;
import org.lannorio.system.type.definition.attribute.relation.ForeignReference;
import org.lannorio.system.type.definition.attribute.relation.IListRelationDefinition;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.CollectionValidator;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.key.IKey;
import org.lannorio.value.key.IKeyOwner;

public final class ListRelationDefinition<T, R>
        extends AbstractRelationDefinition<T, List<R>, R>
        implements IListRelationDefinition<T, List<R>, R> {

    private static final long serialVersionUID = 1L;

    private static final RelationType[] SUPPORTED_RELATION_TYPES = new RelationType[] {
            RelationType.OneToMany, RelationType.ManyToMany
    };



    public ListRelationDefinition(
            TypeDefinition<T> typeDefinition,
            Field attribute)
                    throws IllegalArgumentException, InstantiationNotPossibleException {
        super(typeDefinition, attribute, List.class, false);
    }



    /**
     * Appends the wrapped reference and returns the relation: mapped from the raw items in foreign
     * mode, and the stored list itself otherwise. The field is written only when the list was just
     * created, after the item is in it.
     */
    @Override
    public List<R> add(T object, Object reference) {
        List<?> rawCollection;
        boolean newCollection;

        Assertions.assertNotNull("reference", reference);

        rawCollection = (List<?>) getRawValue(object);
        if ( rawCollection == null ) {
            rawCollection = createRawCollectionInstance();
            newCollection = true;
        } else {
            newCollection = false;
        }

        ((List<Object>) rawCollection).add(
                toRawReference((R) reference));

        if ( newCollection ) {
            setRawValue(object, rawCollection);
        }

        if ( foreignReference ) {
            return CollectionUtilities.filterAndMap(
                    null,
                    this::fromRawReference,
                    rawCollection);
        }

        return (List<R>)rawCollection;
    }


    /**
     * Adds an already built wrapper without conversion, in foreign mode only, using the same lazy
     * creation as add.
     */
    @Override
    public void addForeignReference(T object, ForeignReference<?> foreignReference)
            throws IllegalArgumentException, UnsupportedOperationException {
        List<?> rawCollection;
        boolean newCollection;

        Assertions.assertNotNull("foreignReference", foreignReference);
        if ( !this.foreignReference ) {
            throw new UnsupportedOperationException("Relation is not a foreign reference!");
        }

        rawCollection = (List<?>) getRawValue(object);
        if ( rawCollection == null ) {
            rawCollection = createRawCollectionInstance();
            newCollection = true;
        } else {
            newCollection = false;
        }

        ((List<Object>) rawCollection).add(foreignReference);

        if ( newCollection ) {
            setRawValue(object, rawCollection);
        }
    }


    /**
     * Delegates to the key scan of indexOf, so no match, or no list, gives false.
     */
    @Override
    public boolean contains(T object, IKey key) {
        if ( indexOf(object, key) != -1 ) {
            return true;
        }

        return false;
    }


    @Override
    public int countReferences(List<R> collection) {
        return CollectionUtilities.countItems(collection);
    }


    /**
     * Copies value into a fresh list of the field's type with addAll; the items themselves are not
     * cloned here.
     */
    @Override
    protected List<R> createCloneExpress(List<R> value) throws CloneNotSupportedException {
        List<R> result;

        result = (List<R>) createRawCollectionInstance();
        result.addAll(value);

        return result;
    }


    /**
     * A field whose type is an interface gets an ArrayList. A concrete type is instantiated
     * through its no-argument constructor, and reflective failures become FatalException.
     */
    @Override
    protected List<?> createRawCollectionInstance() {
        List<?> result;

        if ( attribute.getType().isInterface() ) {
            result = new ArrayList<>();
        } else {
            try {
                result = (List<?>) attribute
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
     * Matches by equals against getValue, so in foreign mode the position counts only resolved
     * entries. Example: stored [unresolved X, A] gives getValue [A] and index 0 for A, while A's
     * stored position is 1. A null reference or an empty or absent list gives -1.
     */
    @Override
    public int indexOf(T object, R reference) {
        List<R> collection;
        int result;

        if ( reference == null ) {
            result = -1;
        } else if ( !CollectionUtilities.hasContent(
            ( collection = getValue(object ) ) ) ) {
            result = -1;
        } else {
            result = collection.indexOf(reference);
        }

        return result;
    }


    /**
     * Scans the stored list front to back and returns the first position whose key equals key, or
     * -1. In foreign mode each item is read as a ForeignReference and its own key is compared,
     * resolved or not. Otherwise only IKeyOwner items can match, and other items are passed over
     * while still being counted.
     */
    @Override
    public int indexOf(T object, IKey key) {
        List<?> rawCollection;
        int index;
        int result;

        Assertions.assertNotNull("key", key);
        rawCollection = (List<?>) getRawValue(object);
        result = -1;
        if ( CollectionUtilities.hasContent(rawCollection) ) {
            index = 0;
            if ( foreignReference ) {
                for ( Object rawReference
                        : rawCollection ) {
                    if ( key.equals(((ForeignReference<?>)rawReference).getKey()) ) {
                        result = index;
                        break;
                    }
                    index++;
                }
            } else {
                for ( Object rawReference
                        : rawCollection ) {
                    if ( ( rawReference instanceof IKeyOwner )
                            && key.equals(((IKeyOwner)rawReference).getKey()) ) {
                        result = index;
                        break;
                    }
                    index++;
                }
            }
        }

        return result;
    }


    /**
     * Handles bounds the same way as IndexRelationDefinition: annotation values replace the
     * inherited bounds, and a checkBounds failure aborts construction before the base
     * initialisation.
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
     * Inserts the wrapped reference at index, with lazy creation as in add. List.add throws for an
     * index outside 0 to size, and since the field is written after that call, a failed insert
     * into a new list leaves the field unset. It returns the reference as passed.
     */
    @Override
    public R insert(T object, int index, Object reference) {
        List<?> rawCollection;
        boolean newCollection;

        Assertions.assertNotNull("reference", reference);
        rawCollection = (List<?>) getRawValue(object);
        if ( rawCollection == null ) {
            rawCollection = createRawCollectionInstance();
            newCollection = true;
        } else {
            newCollection = false;
        }
        ((List<Object>) rawCollection)
                .add(index, toRawReference((R) reference));
        if ( newCollection ) {
            setRawValue(object, rawCollection);
        }

        return (R) reference;
    }


    /**
     * Reorders tolerantly: the source index is clamped into the list, and the target is clamped to
     * the front or appended at the back. Example: [A, B, C] with move(5, 0) removes C at clamped
     * index 2 and inserts it at 0, giving [C, A, B]. With move(0, 10), A is removed, 10 exceeds
     * the new size 2, and A is appended, giving [B, C, A].
     */
    @Override
    public void move(T object, int index, int newIndex) {
        List<?> rawCollection;
        Object rawReference;

        rawCollection = (List<?>) getRawValue(object);
        if ( rawCollection == null ) {
            throw new IndexOutOfBoundsException("index");
        }

        rawReference = rawCollection.remove(
                ValueUtilities.limitToInterval(
                        index,
                        0,
                        rawCollection.size() - 1));
        // The target is compared with the size after the removal, so a target equal to that size
        // also lands at the back through add at that index.
        if ( newIndex > rawCollection.size() ) {
            ((List<Object>)rawCollection).add(rawReference);
        } else {
            ((List<Object>)rawCollection).add(
                    Math.max(0, newIndex),
                    rawReference);
        }
    }


    /**
     * Removes by stored position and returns the item converted by fromRawReference. An emptied
     * list is replaced by null in the field.
     */
    @Override
    public R remove(T object, int index) {
        List<?> rawCollection;
        R result;

        rawCollection = (List<?>) getRawValue(object);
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
     * Removes at the position found by the key scan. An unknown key returns null and changes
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
     * Puts newReference in oldReference's stored position. Identical arguments return at once, a
     * null oldReference becomes an add, and a null newReference only removes. If oldReference is
     * not found, the new one is appended instead.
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
            // rawIndexOf is used because remove and insert take stored positions, which in foreign
            // mode can differ from positions in getValue.
            index = rawIndexOf(object, oldReference);
            if ( index == -1 ) {
                if ( newReference != null ) {
                    add(object, newReference);
                }
                return;
            }
            // Removing the only item nulls the field; insert at the same index 0 then creates a
            // fresh list holding the new reference.
            remove(object, index);
            if ( newReference != null ) {
                insert(object, index, newReference);
            }
        }
    }



    /**
     * Returns the stored position of reference. Outside foreign mode, or with no list, the stored
     * list and getValue agree, so indexOf by equals is used. In foreign mode it walks the
     * wrappers, skips null and unresolved ones while still counting them, and compares reference
     * with each converted item by equals. reference must be non-null on that path.
     */
    private int rawIndexOf(T object, R reference) {
        List<?> rawCollection;
        int index;

        rawCollection = (List<?>) getRawValue(object);
        if ( !foreignReference || ( rawCollection == null ) ) {
            return indexOf(object, reference);
        }
        index = 0;
        for ( Object rawReference : rawCollection ) {
            if ( ( rawReference != null )
                    && ( ((ForeignReference<?>) rawReference).getReference() != null )
                    && reference.equals(fromRawReference(rawReference)) ) {
                return index;
            }
            index++;
        }

        return -1;
    }


    /**
     * Finds the wrapper by the key scan and returns it unresolved, or null when no item has the
     * key; it is allowed in foreign mode only.
     */
    @Override
    public ForeignReference<?> getForeignReference(T object, IKey key)
            throws IllegalArgumentException, UnsupportedOperationException {
        int index;
        ForeignReference<?> result;

        Assertions.assertNotNull("key", key);
        if ( !foreignReference ) {
            throw new UnsupportedOperationException("Relation is not a foreign reference!");
        }

        index = indexOf(object, key);
        if ( index == -1 ) {
            result = null;
        } else {
            result = getForeignReference(object, index);
        }

        return result;
    }


    /**
     * Returns the stored wrapper at index in foreign mode; an absent list counts as out of range.
     */
    @Override
    public ForeignReference<?> getForeignReference(T object, int index)
            throws IndexOutOfBoundsException, UnsupportedOperationException {
        List<?> rawCollection;

        if ( !foreignReference ) {
            throw new UnsupportedOperationException("Relation is not a foreign reference!");
        }

        rawCollection = (List<?>) getRawValue(object);
        if ( rawCollection == null ) {
            throw new IndexOutOfBoundsException("index");
        }

        return (ForeignReference<?>) rawCollection.get(index);
    }


    /**
     * Iterates over getValue, so unresolved foreign entries are skipped. An absent list gives an
     * empty iterator.
     */
    @Override
    public Iterator<R> getIterator(T object) {
        List<R> collection;

        if ( ( collection = getValue(object) ) == null ) {
            return Collections.<R>emptyList().iterator();
        }

        return collection.iterator();
    }


    /**
     * Converts the item at stored position index with fromRawReference; an absent list counts as
     * out of range.
     */
    @Override
    public R getReference(T object, int index) {
        List<?> rawCollection;

        rawCollection = (List<?>) getRawValue(object);
        if ( rawCollection == null ) {
            throw new IndexOutOfBoundsException("index");
        }

        return fromRawReference(rawCollection.get(index));
    }


    /**
     * Combines the key scan with positional lookup; an unknown key returns null.
     */
    @Override
    public R getReference(T object, IKey key) {
        int index;
        R result;

        index = indexOf(object, key);
        if ( index == -1 ) {
            result = null;
        } else {
            result = getReference(object, index);
        }

        return result;
    }


    /**
     * Counts the stored list rather than getValue's filtered one.
     */
    @Override
    public int getReferenceCount(T object) {
        List<?> rawCollection;

        rawCollection = (List<?>) getRawValue(object);

        return CollectionUtilities.countItems(rawCollection);
    }


    @Override
    public Collection<R> getReferences(T object) {
        return CollectionUtilities.toUnmodifiableList(getValue(object));
    }


    @Override
    protected List<RelationType> getSupportedRelationTypes() {
        List<RelationType> result;

        result = CollectionUtilities.toList(SUPPORTED_RELATION_TYPES);

        return CollectionUtilities.toUnmodifiableList(result);
    }



    /**
     * In foreign mode, keeps only non-null wrappers with a set reference and converts them.
     * Otherwise it returns the stored list, which may be null.
     */
    @Override
    public List<R> getValue(T object) {
        if ( foreignReference ) {
            return CollectionUtilities.filterAndMap(
                    item -> {
                        return ( ( item != null )
                                && ( item.getReference() != null ) );
                    },
                    this::fromRawReference,
                    (List<ForeignReference<?>>) getRawValue(object));
        }

        return (List<R>) getRawValue(object);
    }


    /**
     * In foreign mode, each item is wrapped with toRawReference before storing; otherwise value is
     * stored as given.
     */
    @Override
    public void setValue(T object, List<R> value) {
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
