/*
 * Checks that a relation's current reference count lies within its lower and upper bounds,
 * returning a RelationOutOfBoundsException when it does not and null when it does.
 */
package org.lannorio.system.type.definition.attribute.relation;

import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;

/**
 * Default validator for relations.
 */
public final class RelationValidator<T, C, R> implements IAttributeValidator<T> {

  /**
   * Serial version UID for serialization
   */
  private static final long serialVersionUID = 1L;

  @Override
  public Throwable check(T object,
      IAttributeDefinition<T, ?> attributeDefinition, Object value) {
    IRelationDefinition<T, C, R> relationDefinition;
    Throwable result;

    // The cast throws ClassCastException unless the definition is a relation definition.
    relationDefinition = (IRelationDefinition<T, C, R>) attributeDefinition;
    result = null;

    int referenceCount = relationDefinition.getReferenceCount(object);

    // UNBOUNDED (-1) skips the upper check: with bounds 1 and -1, a count of 5 passes; with bounds
    // 1 and 3, a count of 4 fails.
    if ((referenceCount < relationDefinition.getLowerBound( )) ||
        ((relationDefinition.getUpperBound( ) != IRelationDefinition.UNBOUNDED) &&
            (referenceCount > relationDefinition.getUpperBound( )))) {
      result = new RelationOutOfBoundsException(relationDefinition.getName( ),
          referenceCount, relationDefinition.getLowerBound( ),
          relationDefinition.getUpperBound( ));
    }

    return result;
  }

}
