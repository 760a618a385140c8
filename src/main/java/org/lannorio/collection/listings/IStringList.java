/*
 * Read-only view of an ordered list of strings addressed by index, implemented by CharacterList
 * and IntegerList, iterable and cloneable.
 */
package org.lannorio.collection.listings;

import org.lannorio.system.type.ICloneable;

/**
 * Represents an immutable string list.
 *
 */
public interface IStringList
        extends ICloneable, Iterable<String> {

    boolean contains(Object item);

    int indexOf(Object item);

    boolean isEmpty();

    Object[] toArray();

    String get(int index);

    String getFirst();

    String getLast();

    StringListType getListType();

    int size();
}
