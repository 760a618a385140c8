package org.lannorio.model.content.node;

import org.lannorio.model.IEntity;
import org.lannorio.system.type.definition.TypeDefinition;

/**
 * Aggregation node.
 * 
 * @param <E>
 *          The type of Oasis entity of the node.
 */
public final class AggregationNode<E extends IEntity> extends EntityNode<E> {

  /**
   * The serial version UID.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Constructor without any parameter.
   */
  public AggregationNode() {
    super();
  }

  /**
   * Constructor.
   * 
   * @param typeDefinition
   *          The type definition of the node entity.
   * @param entity
   *          The root entity of the node.
   * @throws IllegalArgumentException
   *           Either type definition or root entity is null.
   */
  public AggregationNode(final TypeDefinition<E> typeDefinition, final E entity) throws IllegalArgumentException {
    // Adds no state or behaviour of its own. Construction and all node behaviour come from
    // EntityNode, so this class differs from it only by type.
    super(typeDefinition, entity);
  }
}
