package org.lannorio.system.type.definition.attribute.relation;

import org.lannorio.value.key.IKey;

/**
 * Definition for not uniquely identified relations (collections).
 * 
 * @param <T>
 *          Type definition for referencing type
 * @param <C>
 *          Common type of all referenced values. Differs from reference-type,
 *          if an {@link AbstractCollectionRelationDefinition} is defined.
 * @param <R>
 *          Type definition for a single value
 * 
 * @see IRelationsDefinition
 * @see IRelationDefinition
 */
public interface IListRelationDefinition<T, C, R> extends
    IRelationDefinition<T, C, R> {

  /**
   * Returns the index position of an entity. The position of the first entity is
   * 0.
   * 
   * @param object
   *          Object owning the attribute
   * @param reference
   *          Reference of the entity searching for
   * @return Index position or -1 if the reference is not found.
   * @see List#indexOf(Object)
   */
  int indexOf(T object, R reference);

  /**
   * Returns the index position of an entity. The position of the first entity is
   * 0.
   * 
   * @param object
   *          Object owning the attribute
   * @param key
   *          Key of the entity searching for
   * @return Index position
   */
  int indexOf(T object, IKey key);

  /**
   * Inserts the specified value. Previous values are shifted. The behaviour in
   * terms of exceptions equals the behaviour of {@link List#add(int, Object)}.
   * 
   * @param object
   *          Object owning the attribute
   * @param index
   *          Index position to insert the value.
   * @param value
   *          Insertion value
   * @return Inserted reference
   * @throws IllegalArgumentException
   *           If the specified value is a {@code null}-reference or contains
   *           the wrong type, a missing key or a duplicated key (for
   *           {@link Set}s).
   * @throws IndexOutOfBoundsException
   *           If {@code index} is out of bounds
   */
  R insert(T object, int index, Object value) throws IllegalArgumentException,
      IndexOutOfBoundsException;

  /**
   * Moves a reference from one position to another. The behaviour in terms of
   * exceptions equals the behaviour of {@link List#add(int, Object)}.
   * 
   * @param object
   *          Object owning the attribute
   * @param fromIndex
   *          Index position to move from
   * @param toIndex
   *          Index position to move to.
   * @throws IndexOutOfBoundsException
   *           If an index parameter is out of bounds, following the rules of
   *           {@link List#add(int, Object)}.
   * @see List#add(int, Object)
   * @see List#remove(int)
   */
  void move(T object, int fromIndex, int toIndex) throws IndexOutOfBoundsException;

  /**
   * Removes the specified reference. The behaviour in terms of exceptions
   * equals the behaviour of {@link List#remove(int)}.
   * 
   * @param object
   *          Object owning the attribute
   * @param index
   *          Index position of the reference
   * @return Removed reference
   * @throws IndexOutOfBoundsException
   *           If {@code index < 0 || index >= size}
   */
  R remove(T object, int index) throws IndexOutOfBoundsException;

  /**
   * Access without type-specialization. Also be possible for
   * uni-directional-associations.
   * <p>
   * Either this way or use the directly accessible foreign references.
   * </p>
   * 
   * @param object
   *          Object owning the attribute
   * @param index
   *          Position in the list
   * @return Foreign reference
   * @throws IndexOutOfBoundsException
   *           If parameter is out of bounds
   * @throws UnsupportedOperationException
   *           If reference is not a foreign reference
   * 
   * @see IRelationDefinition#getReference(Object, IKey)
   */
  ForeignReference<?> getForeignReference(T object, int index)
      throws IndexOutOfBoundsException, UnsupportedOperationException;

  /**
   * @param object
   *          Object owning the attribute
   * @param index
   *          Index position of the reference
   * @return Reference at the specified position
   * @throws IndexOutOfBoundsException
   *           If {@code index < 0 || index >= size}
   */
  R getReference(T object, int index) throws IndexOutOfBoundsException;

}
