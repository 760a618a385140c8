package org.lannorio.system.type.definition.attribute.relation;

import java.util.List;

import org.lannorio.system.type.definition.attribute.UnknownAttributeException;

/**
 * Interface for the relations of a type.
 * 
 * @param <T>
 *          Type, which's relations are managed by an instance of this class
 * 
 * @see IRelationDefinition
 */
public interface IRelationsDefinition<T> {

  /**
   * @return {@code true} if at least one relation exists
   */
  boolean hasRelations( );

  /**
   * @return Number of relations
   */
  int getRelationCount( );

  /**
   * @param index
   *          Position to retrieve relation definition for
   * @return Relation definition
   * @throws UnknownAttributeException
   *           If {@code index} is out of bounds
   * @throws UnsupportedOperationException
   *           If the specified index contains an abstract attribute
   */
  IRelationDefinition<T, ?, ?> getRelationDefinition(int index)
      throws UnknownAttributeException, UnsupportedOperationException;

  /**
   * @param attributeName
   *          Attribute name to retrieve relation definition for
   * @return Relation definition
   * @throws UnknownAttributeException
   *           If no attribute with the specified name exists
   * @throws UnsupportedOperationException
   *           If the specified name contains an abstract attribute
   */
  IRelationDefinition<T, ?, ?> getRelationDefinition(String attributeName)
      throws UnknownAttributeException, UnsupportedOperationException;

  /**
   * @return List of all relation definitions contained
   */
  List<IRelationDefinition<T, ?, ?>> getRelationDefinitions( );

}
