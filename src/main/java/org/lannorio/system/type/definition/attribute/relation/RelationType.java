package org.lannorio.system.type.definition.attribute.relation;

/**
 * Types of associations.
 */
public enum RelationType {

  /**
   * Relation between exactly one instance.
   */
  OneToOne,

  /**
   * Relation between exactly one instance to many.
   */
  OneToMany,

  /**
   * Relation between many instance to exactly one.
   */
  ManyToOne,

  /**
   * Relation between many instance.
   */
  ManyToMany,


}
