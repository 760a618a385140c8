package org.lannorio.system.type.definition.attribute.relation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Types can use this annotation on attributes to indicate, their significance.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({
  // Runtime retention on fields is required because initInstance reads this via
  // Field.getAnnotation. referenceType has no default, so every use must state it, with
  // IModelObject meaning the field's own type.
  ElementType.FIELD
})
public @interface Relation {

  /**
   * Alternate name of the attribute; ignored if empty
   */
  String alternateName( ) default "";

  /**
   * @see IRelationDefinition#getAssociationType()
   */
  AssociationType associationType( ) default AssociationType.Composition;

  /**
   * Whether the attribute is editable
   */
  boolean editable( ) default false;

  /**
   * @see IRelationDefinition#isForeignReference()
   */
  boolean foreignReference( ) default false;

  /**
   * Returns the super type for SUB-classes of an {@link IModelObject}-reference
   * (series).
   * <p>
   * If {@link IModelObject} is given, the type of the field is used instead.
   * </p>
   */
  Class<?> referenceType( );

  /**
   * @see IRelationDefinition#getRelationType()
   */
  RelationType relationType( ) default RelationType.OneToOne;

  /**
   * Whether the attribute is unique
   */
  boolean unique( ) default true;

}
