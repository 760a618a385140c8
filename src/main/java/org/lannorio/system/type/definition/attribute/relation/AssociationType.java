package org.lannorio.system.type.definition.attribute.relation;

/**
 * Types of associations between two objects
 */
public enum AssociationType {

  /**
   * "has a ..." association between two objects of any lifetime
   */
  Aggregation,

  /**
   * "is part of ..." association between two objects of which the referencing
   * object is the owner (it specifies and controls the name-space and thereby
   * the life-time) it's referenced object(s)
   */
  Composition,


}
