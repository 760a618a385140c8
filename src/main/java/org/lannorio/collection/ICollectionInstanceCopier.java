package org.lannorio.collection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.TreeMap;
import java.util.TreeSet;

import org.lannorio.collection.unmodifiable.UnmodifiableIndexedList;
import org.lannorio.collection.unmodifiable.UnmodifiableKeyOwnerSet;
import org.lannorio.collection.unmodifiable.UnmodifiableList;
import org.lannorio.collection.unmodifiable.UnmodifiableSet;
import org.lannorio.system.type.UnsupportedTypeException;

/**
 * This interface is used to create an instance of the specified type of the
 * collection.
 */
@FunctionalInterface
public interface ICollectionInstanceCopier<C> {
    
    //--------------------------------------------------------------------------
    //  Methods
    //--------------------------------------------------------------------------
    
    /**
     * Creates an instance of the specified collection type.
     * @param referenceCollection the reference collection.
     * @return the created collection.
     * @throws IllegalArgumentException if the reference collection parameter
     * is invalid.
     * @throws UnsupportedTypeException if the reference collection type is
     * unsupported.
     */
    C create(C referenceCollection);
    
    /**
     * Creates an empty instance of the type of the reference collection.
     * @param referenceCollection the reference collection.
     * @return the created collection, otherwise <code>null</code> if the
     * reference collection is <code>null</code>.
     * @throws IllegalArgumentException if the reference collection type is
     * unsupported.
     */
    @SuppressWarnings("unchecked")
    static <C> C createInstance(C referenceCollection)
            throws IllegalArgumentException {
        // Stays null for a null reference, and the method returns it unchanged.
        C result = null;
        if (referenceCollection != null) {
            // Recuperation du type de la collection de reference.
            Class<C> type = (Class<C>) referenceCollection.getClass();
            // Parcours des interfaces de base.
            // Tentative de recuperation d'une liste.
            if (referenceCollection instanceof List) {
                // Matching uses the exact runtime class, so a subclass of a listed type matches
                // nothing here and ends in the exception below.
                if (ArrayList.class.equals(type)) {
                    result = (C) new ArrayList<>();
                } else if (IndexedList.class.equals(type)) {
                    result = (C) new IndexedList<>();
                } else if (LinkedList.class.equals(type)) {
                    result = (C) new LinkedList<>();
                } else if (Stack.class.equals(type)) {
                    result = (C) new Stack<>();
                } else if (UnmodifiableIndexedList.class.equals(type)) {
                    result = (C) new IndexedList<>();
                } else if (UnmodifiableList.class.equals(type)) {
                    result = (C) new ArrayList<>();
                }
            // Tentative de recuperation d'un dictionnaire.
            } else if (referenceCollection instanceof Map) {
                if (HashMap.class.equals(type)) {
                    result = (C) new HashMap<>();
                } else if (LinkedHashMap.class.equals(type)) {
                    result = (C) new LinkedHashMap<>();
                } else if (TreeMap.class.equals(type)) {
                    // The new sorted map and set use natural ordering; the reference's comparator
                    // is not carried over.
                    result = (C) new TreeMap<>();
                }
            // Tentative de recuperation d'un ensemble.
            } else if (referenceCollection instanceof Set) {
                if (HashSet.class.equals(type)) {
                    result = (C) new HashSet<>();
                } else if (LinkedHashSet.class.equals(type)) {
                    result = (C) new LinkedHashSet<>();
                } else if (TreeSet.class.equals(type)) {
                    result = (C) new TreeSet<>();
                } else if (UnmodifiableKeyOwnerSet.class.equals(type)) {
                    result = (C) new KeyOwnerSet<>();
                } else if (UnmodifiableSet.class.equals(type)) {
                    result = (C) new HashSet<>();
                }
            } else if (referenceCollection instanceof Collection) {
                result = (C) new ArrayList<>();
            }
            // Reached for lists, maps and sets of unlisted classes; the unsupported type is
            // attached as the cause.
            if (result == null) {
                throw new IllegalArgumentException("referenceCollection",
                        new UnsupportedTypeException(type));
            }
        }
        return result;
    }
    
}
