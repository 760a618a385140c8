/*
 * Converts a v4 skill kind entity into its v5 counterpart for the v4-to-v5 model migration. The
 * constructor registers the source and destination classes with the entity mapper base.
 * setAttributes is the per-object hook: it runs the base mapping first and then carries the name
 * across unchanged.
 */
package org.lannorio.models.business.mapper.v4_to_v5.resource.skill;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.model.entity.mapping.AbstractEntityMapper;
import org.lannorio.models.business.v4.person.skill.SkillKind;
import org.lannorio.value.mapping.IMappingContext;
import org.lannorio.value.mapping.ObjectMapper;

@ObjectMapper
public final class SkillKindV4_to_SkillKindV5_Mapper extends AbstractEntityMapper<SkillKind, org.lannorio.models.business.v5.resource.skill.SkillKind,
    IMappingContext>
{

  private static final long serialVersionUID = 1L;


  public SkillKindV4_to_SkillKindV5_Mapper(IContext context)
    throws IllegalArgumentException
  {
    super(context, SkillKind.class, org.lannorio.models.business.v5.resource.skill.SkillKind.class,
        false);
  }


  @Override
  protected void setAttributes(SkillKind sourceObject,
      org.lannorio.models.business.v5.resource.skill.SkillKind destinationObject, long objectIndex,
      IMappingContext mappingParameters)
    throws IllegalArgumentException, IOException
  {
    // The name is copied after the base call, so it overrides any name value the base step may
    // have written.
    super.setAttributes(sourceObject, destinationObject, objectIndex, mappingParameters);

    destinationObject.setName(sourceObject.getName());
  }

}
