/*
 * Counts distinct objects of one type reachable from a starting collection through their fields.
 * countEntities runs a worklist. It records each object of the type by its toString text in a
 * sorted set. It then scans the fields that the reflection data provider lists for references of
 * the type, held directly, in object arrays, in collections or as map values, and appends those
 * references to the list. The count is the size of the set, and getCountedEntities exposes that
 * set, so objects with equal text count once.
 */
package org.lannorio.system.type;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.lannorio.system.exceptions.FatalException;

/**
 * Counts any type of entities.
 * 
 * @param <T>
 *          The type of the entities to count.
 */
@Deprecated
public final class EntityCounter<T> {

  /**
   * Null until countEntities first gets a non-empty collection. Each such call replaces it, while
   * an empty or null call leaves the previous set in place.
   */
  private Set<String> entityIndex;
  private Class<T> type;
  private ITypeReflectionDataProvider typeInformationProvider;

  public EntityCounter(ITypeReflectionDataProvider typeInformationProvider, Class<T> type)
      throws IllegalArgumentException {
    super();

    // The provider is checked first, so the message names "type" only when the provider is
    // present.
    if ((typeInformationProvider == null) || (type == null))
      throw (typeInformationProvider == null ?
          new IllegalArgumentException("typeInformationProvider", new NullPointerException())
          : new IllegalArgumentException("type", new NullPointerException()));

    this.entityIndex = null;
    this.type = type;
    this.typeInformationProvider = typeInformationProvider;
  }

  public long countEntities(Collection<?> entities) {

    if ((entities != null) && !entities.isEmpty()) {

      // Works on a copy, so the caller's collection is left unchanged while the list grows and
      // shrinks.
      List<?> entitiesToCount = new ArrayList<Object>(entities);
      this.entityIndex = new TreeSet<String>();

      // The loop handles the head, appends its references, then drops it. Cycles end through the
      // set. For example, if A refers to B and B refers to A, A is counted and queues B, then B is
      // counted and A is already recorded, so the count is 2.
      while (!entitiesToCount.isEmpty()) {

        entitiesToCount.addAll(this.countEntityAndGetReferences(entitiesToCount.get(0)));
        entitiesToCount.remove(0);
      }

      return this.entityIndex.size();
    }
    return 0;
  }

  @SuppressWarnings({ "rawtypes", "unchecked" })
  private List countEntityAndGetReferences(Object entity) {

    List result = Collections.emptyList();

    // Objects of other types, including such start elements, are neither counted nor followed.
    if ((entity != null) && this.type.isAssignableFrom(entity.getClass())) {

      if (!this.entityIndex.contains(entity.toString())) {
        this.entityIndex.add(entity.toString());
        // If the provider returns null, the object still counts but none of its fields is
        // followed.
        List<Field> attributes = this.typeInformationProvider.getAttributes(entity);

        if (attributes != null) {

          try {
            result = new ArrayList();
            for (Field attribute : attributes)
              result.addAll(this.getReferences(attribute.getType(), attribute.get(entity)));
          } catch (IllegalAccessException | IllegalArgumentException exception) {
            throw new FatalException(exception);
          }
        }
      }
    }
    return result;
  }

  @SuppressWarnings("unchecked")
  private List<T> getReference(Object reference) {

    List<T> result;

    if (reference == null)
      result = Collections.emptyList();

    else {

      result = new ArrayList<T>(1);

      // Holds one element at most. A reference that is of another type or is already recorded
      // gives an empty list.
      if (this.type.isAssignableFrom(reference.getClass()) && !this.entityIndex.contains(reference.toString()))
        result.add((T) reference);
    }
    return result;
  }

  @SuppressWarnings("unchecked")
  private List<T> getReferences(Class<?> attributeType, Object attributeValue) {

    List<T> result;

    // The declared field type picks the branch, so a field declared as Object that holds an entity
    // is not followed. For maps, only the values are scanned, never the keys.
    if (this.type.isAssignableFrom(attributeType))
      result = this.getReference(attributeValue);

    // primitive arrays cannot hold entity references
    else if (attributeType.isArray() && !attributeType.getComponentType().isPrimitive())
      result = this.getReferences((Object[]) attributeValue);

    else if (Collection.class.isAssignableFrom(attributeType))
      result = this.getReferences((Collection<?>) attributeValue);

    else if (Map.class.isAssignableFrom(attributeType))
      result = this.getReferences((Map<?, ?>) attributeValue);

    else
      result = Collections.emptyList();

    return result;
  }

  @SuppressWarnings("unchecked")
  private List<T> getReferences(Collection<?> references) {

    List<T> result;

    if ((references == null) || references.isEmpty())
      result = Collections.emptyList();

    else {

      result = new ArrayList<T>(references.size());

      for (Object reference : references)
        if ((reference != null) && this.type.isAssignableFrom(reference.getClass()) && !this.entityIndex.contains(reference.toString()))
          result.add((T) reference);
    }
    return result;
  }

  private List<T> getReferences(Map<?, ?> references) {

    List<T> result;

    if ((references == null) || references.isEmpty())
      result = Collections.emptyList();

    else
      result = this.getReferences(references.values());

    return result;
  }

  @SuppressWarnings("unchecked")
  private List<T> getReferences(Object[] references) {

    List<T> result;

    if ((references == null) || (references.length == 0))
      result = Collections.emptyList();

    else {

      result = new ArrayList<T>(references.length);

      for (Object reference : references)
        if ((reference != null) && this.type.isAssignableFrom(reference.getClass()) && !this.entityIndex.contains(reference.toString()))
          result.add((T) reference);
    }
    return result;
  }

  /**
   * Returns null before any counting run, and otherwise a read-only view of the recorded texts.
   */
  public Set<String> getCountedEntities() {

    if (this.entityIndex == null)
      return null;
    return Collections.unmodifiableSet(this.entityIndex);
  }
}
