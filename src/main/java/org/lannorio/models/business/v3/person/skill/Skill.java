/*
 * Holds one skill as a UUID-identified entity: a skill kind paired with a byte level. The field
 * annotations carry validation and relation metadata. completeClone copies both fields onto the
 * clone after the superclass has filled in its own part.
 */
package org.lannorio.models.business.v3.person.skill;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.ByteValidator;

/**
 * A skill of a certain {@link ISkillKind kind} with a level.
 */
@Deprecated
public final class Skill extends AbstractUuidIdentifiedEntity
{
  private static final long serialVersionUID = 1L;
  
  /**
   * Each constant equals the name of its field, e.g. "level" names the level field.
   */
  public static final String PROPERTY_KIND = "kind";
  public static final String PROPERTY_LEVEL = "level";
  
  @ReferenceValidator(nullable = false)
  @Relation(
    associationType = AssociationType.Aggregation,
    editable = true,
    referenceType = ISkillKind.class,
    relationType = RelationType.ManyToOne)
  private ISkillKind kind;
  
  /**
   * The level is a boxed Byte, so it can hold null in memory even though the metadata marks it
   * non-nullable; the default of 100 fits in a byte, whose maximum is 127.
   */
  @ByteValidator(
    maxValue = 100,
    minValue = 1,
    stepSize = 10)
  @Value(
    defaultValue = "100",
    editable = true,
    nullable = false)
  private Byte level;
  
  @Override
  protected void completeClone(
    Object clone)
    throws CloneNotSupportedException
  {
    super.completeClone(clone);
    
    ((Skill) clone).kind = this.kind;
    ((Skill) clone).level = this.level;
  }

  public ISkillKind getKind()
  {
    return this.kind;
  }

  public Byte getLevel()
  {
    return this.level;
  }

  public void setKind(
    ISkillKind value)
  {
    this.kind = value;
  }
  
  public void setLevel(
    Byte value)
  {
    this.level = value;
  }
}
