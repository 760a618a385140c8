package org.lannorio.system.type.definition.attribute.relation;

import java.util.Collection;
import java.util.Iterator;

import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.value.key.IKey;

/**
 * Definition for a list of references to sub types.
 * <p>
 * The generics say the following:
 * <ul>
 * <li><code>T</code> - type, which has the attribute</li>
 * <li><code>C</code> - generic collection-/array-type (a kind of super class)</li>
 * <li><code>R</code> - reference-type</li>
 * </ul>
 * </p>
 * <p>
 * {@code R} is mostly called 'reference type' in this file.
 * </p>
 * 
 * @param <T>
 *          Type definition for referencing type
 * @param <C>
 *          Common type of the value. Differs from reference-type
 * @param <R>
 *          Reference type of a single value
 * 
 * @see IRelationsDefinition
 * @see IListRelationDefinition
 * @see ISetRelationDefinition
 */
public interface IRelationDefinition<T, C, R> extends IAttributeDefinition<T, C> {

  /**
   * Lowest value for {@link #getLowerBound()}
   */
  int MIN_BOUND = 0;

  /**
   * Highest value for {@link #getUpperBound()}
   */
  int MAX_BOUND = Integer.MAX_VALUE;

  /**
   * Default for {@link #getAssociationType()}
   */
  AssociationType DEFAULT_ASSOCIATION_TYPE = AssociationType.Composition;

  /**
   * Default for {@link #isForeignReference()}
   */
  boolean DEFAULT_FOREIGN_REFERENCE = false;

  /**
   * Default for {@link #getLowerBound()}
   */
  int DEFAULT_LOWER_BOUND = MIN_BOUND;

  /**
   * Default for {@link #getRelationType()}
   */
  RelationType DEFAULT_RELATION_TYPE = RelationType.OneToOne;

  /**
   * Default for {@link #getUpperBound()}
   */
  int DEFAULT_UPPER_BOUND = -1;

  /**
   * If the upper bound is unlimited
   */
  int UNBOUNDED = -1;

  /**
   * Reflection property: {@link #getAssociationType()}
   */
  String PROPERTY_ASSOCIATION_TYPE = "associationType";

  /**
   * Reflection property: {@link #isForeignReference()}
   */
  String PROPERTY_FOREIGN_REFERENCE = "foreignReference";

  /**
   * Reflection property: {@link #getLowerBound()}
   */
  String PROPERTY_LOWER_BOUND = "lowerBound";

  /**
   * Reflection property: {@link #getReferenceType()}
   */
  String PROPERTY_REFERENCE_TYPE = "referenceType";

  /**
   * Reflection property: {@link #getRelationType()}
   */
  String PROPERTY_RELATION_TYPE = "relationType";

  /**
   * Reflection property: {@link #getUpperBound()}
   */
  String PROPERTY_UPPER_BOUND = "upperBound";

  /**
   * Adds a reference to the list. The behaviour in terms of exceptions equals
   * the behaviour of {@link List#add(Object)}. Appends the value to the
   * collection end or inserts into {@link Set}s.
   * 
   * @param object
   *          Object owning the attribute
   * @param value
   *          Insertion value
   * @return Collection containing the inserted reference
   * @throws IllegalArgumentException
   *           If the specified value is a {@code null}-reference or contains
   *           the wrong type or a missing or duplicated key (for {@link Set}).
   */
  C add(T object, Object value) throws IllegalArgumentException;

  /**
   * Alternative access without type-specialization. Also be possible for
   * uni-directional-associations.
   * <p>
   * Foreign references should be rarely used.
   * </p>
   * 
   * @param object
   *          Object owning the attribute
   * @param value
   *          Foreign reference
   * 
   * @throws IllegalArgumentException
   *           If the the reference is {@code null} or already is contained.
   * @throws UnsupportedOperationException
   *           If reference is not a foreign reference
   */
  void addForeignReference(T object, ForeignReference<?> value)
      throws IllegalArgumentException, UnsupportedOperationException;

  /**
   * Does the object contain the specified key?
   * 
   * @param object
   *          Object owning the attribute
   * @param key
   *          Object's key
   * @return {@code true}, if the collection contains an entity with the
   *         specified key
   * @throws IllegalArgumentException
   *           If the specified key is not acceptable
   */
  boolean contains(T object, IKey key) throws IllegalArgumentException;

  /**
   * Counts the number of references (without using the definition).
   * 
   * @param reference
   *          Collection of references
   * @return Number of references contained
   */
  int countReferences(C reference);

  /**
   * Cast a reference from {@link Object} to {@link R}.
   * <p>
   * Resolves foreign references as well.
   * </p>
   * 
   * @param rawReference
   *          Raw reference. If {@code null}, nothing happens.
   * 
   * @return Reference
   */
  R fromRawReference(Object rawReference);

  /**
   * Does the reference list contain at least one entry?
   * <p>
   * Neither the content (in reference order) nor the accurate reference number
   * are detected.
   * </p>
   * 
   * @param object
   *          Object owning the attribute
   * @return {@code true} if this reference has references
   */
  boolean hasReferences(T object);

  /**
   * Replaces an entity by another. The behaviour in terms of exceptions equals
   * the behaviour of {@link List#set(int, Object)}.
   * 
   * @param object
   *          Object owning the attribute
   * @param oldReference
   *          Reference to replace
   * @param newReference
   *          Entity to replace
   * @throws IllegalArgumentException
   *           If the specified value is a {@code null}-reference or contains
   *           the wrong type.
   */
  void replace(T object, R oldReference, R newReference);

  /**
   * Removes the specified reference.
   * 
   * @param object
   *          Object owning the attribute
   * @param key
   *          Key of the entity to remove
   * @return Removed reference
   * @throws IllegalArgumentException
   *           If the specified key is not acceptable
   */
  R remove(T object, IKey key) throws IllegalArgumentException;

  /**
   * Cast a reference from {@link R} into {@link Object}.
   * <p>
   * If {@link #isForeignReference()} is {@code true}, the given object will be
   * encapsulated by a {@link ForeignReference}.
   * </p>
   * 
   * @param reference
   *          Reference to cast. If {@code null}, nothing happens.
   * 
   * @return Raw reference
   * @throws InvalidForeignReferenceValueException
   *           If the referenced entity is no {@link IEntity}
   */
  Object toRawReference(R reference)
      throws InvalidForeignReferenceValueException;

  /**
   * This whole relation is managed by another type or not?
   * 
   * @return Association type
   */
  AssociationType getAssociationType( );

  /**
   * Alternative access without type-specialization. Also be possible for
   * uni-directional-associations.
   * <p>
   * Either this way or use the directly accessible foreign references.
   * </p>
   * 
   * @param object
   *          Object owning the attribute
   * @param key
   *          Key of the referenced object
   * @return Foreign reference
   * @throws IllegalArgumentException
   *           If the reference is not contained
   * @throws UnsupportedOperationException
   *           If this is no foreign reference
   * 
   * @see #getReference(Object, org.lannorio.value.key.IKey)
   */
  ForeignReference<?> getForeignReference(T object, IKey key)
      throws IllegalArgumentException, UnsupportedOperationException;

  /**
   * Iterator to iterate through all references
   * <p>
   * <ul>
   * <li>Supports remove-operations</li>
   * <li>Iterator is not thread safe</li>
   * <li>If the iterator's collection is structurally modified in any way other
   * than via the iterator's own remove method, the results of the iteration are
   * undefined</li>
   * </ul>
   * </p>
   * 
   * @param object
   *          Object owning the attribute
   * @return An iterator to iterate through all references of a Collection
   */
  Iterator<R> getIterator(T object);

  /**
   * @return Lower bound of references
   */
  int getLowerBound( );

  /**
   * Values, which can't assigned to an expected type should be returned
   * directly!
   * 
   * @param object
   *          Object owning the attribute
   * @return Current value
   */
  Object getRawValue(T object);

  /**
   * Alternative access without type-specialization. Also be possible for
   * uni-directional-associations.
   * <p>
   * Either this way or use the directly accessible foreign references.
   * </p>
   * 
   * @param object
   *          Object owning the attribute
   * @param key
   *          Key of the referenced object
   * @return The reference or {@code null}, if the object is not contained
   * 
   * @see IListRelationDefinition#getReference(Object, int)
   */
  R getReference(T object, IKey key) throws IllegalArgumentException;

  /**
   * @param object
   *          Object owning the attribute
   * @return Number of references in the collection
   */
  int getReferenceCount(T object);

  /**
   * Alternative access without type-specialization. Also be possible for
   * uni-directional-associations.
   * <p>
   * Either this way or use the directly accessible foreign references.
   * </p>
   * 
   * @param object
   *          Object owning the attribute
   * @return Entities if a reference collection
   * @see ForeignReference
   */
  Collection<R> getReferences(T object);

  /**
   * Access without any generic type-specialization.
   * 
   * @return Raw reference type
   */
  Class<?> getReferenceType( );

  /**
   * @return Relation type
   */
  RelationType getRelationType( );

  /**
   * Has the attribute be a foreign reference or a related instance?
   * 
   * @return {@code true}, if the attribute value is a foreign reference
   * 
   * @see IModelObject
   */
  boolean isForeignReference( );

  /**
   * The upper limit of relations, if defined.
   * 
   * @return {@link #UNBOUNDED}, if there is no upper bound or another value
   */
  int getUpperBound( );

  /**
   * Sets the current raw value of the attribute.
   * <p>
   * Use the method {@code AbstractRelationDefinition#createClone(Object)} to
   * create new collections from the current existing references.
   * </p>
   * 
   * @param object
   *          Object owning the attribute
   * @param rawValue
   *          Value to set
   */
  void setRawValue(T object, Object rawValue);

}
