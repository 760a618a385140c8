/*
 * Converts a v4 skill, which sits under the person model, into a v5 skill under the resource
 * model. After the base mapping step, the skill's kind is not copied but routed through
 * mapToReference with the same mapping context. The level value is taken over directly.
 */
package org.lannorio.models.business.mapper.v4_to_v5.resource.skill;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.model.entity.mapping.AbstractEntityMapper;
import org.lannorio.models.business.v4.person.skill.Skill;
import org.lannorio.models.business.v5.resource.skill.ISkillKind;
import org.lannorio.value.mapping.IMappingContext;
import org.lannorio.value.mapping.ObjectMapper;

@ObjectMapper
public final class SkillV4_to_SkillV5Mapper extends AbstractEntityMapper<Skill, org.lannorio.models.business.v5.resource.skill.Skill, IMappingContext>
{

  private static final long serialVersionUID = 1L;


  public SkillV4_to_SkillV5Mapper(IContext context)
    throws IllegalArgumentException
  {
    super(context, Skill.class, org.lannorio.models.business.v5.resource.skill.Skill.class, false);
  }


  @Override
  protected void setAttributes(Skill sourceObject, org.lannorio.models.business.v5.resource.skill.Skill destinationObject, long objectIndex, IMappingContext mappingParameters)
    throws IllegalArgumentException, IOException
  {
    super.setAttributes(sourceObject, destinationObject, objectIndex, mappingParameters);

    // The mapped reference is cast to ISkillKind, so whatever mapToReference yields must implement
    // that interface or be null; any other type fails here with a ClassCastException.
    destinationObject.setKind((ISkillKind)mapToReference(sourceObject.getKind(), mappingParameters));
    destinationObject.setLevel(sourceObject.getLevel());
  }

}
