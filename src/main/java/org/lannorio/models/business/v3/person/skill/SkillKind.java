/*
 * Names a kind of skill as a UUID-identified entity. Its only own field, the name, is copied onto
 * a clone after the superclass part has been cloned.
 */
package org.lannorio.models.business.v3.person.skill;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Implementation of the {@link ISkillKind} interface.
 */
@Deprecated
public final class SkillKind extends AbstractUuidIdentifiedEntity
  implements ISkillKind
{
  private static final long serialVersionUID = 1L;
  
  public static final String PROPERTY_NAME = "name";

  /**
   * The pattern accepts a single non-space character, or text that starts and ends with non-space
   * characters, so "Java" passes and " Java" fails.
   */
  @StringValidator(
    maxLength = 64,
    minLength = 1,
    regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
  @Value(
    editable = true,
    identifying = true,
    nullable = false)
  private String name;
  
  @Override
  protected void completeClone(
    Object clone)
    throws CloneNotSupportedException
  {
    super.completeClone(clone);
    
    ((SkillKind) clone).name = this.name;
  }

  public String getName()
  {
    return this.name;
  }

  public void setName(
    String value)
  {
    this.name = value;
  }
}
