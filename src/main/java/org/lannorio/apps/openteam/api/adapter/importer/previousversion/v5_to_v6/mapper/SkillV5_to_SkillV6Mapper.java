package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v5_to_v6.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.models.business.v1.person.skill.Skill;

/**
 * Source and destination share the Skill type. The kind is resolved through the mapping context,
 * and the level is copied.
 */
public final class SkillV5_to_SkillV6Mapper
	extends AbstractEntityV5_to_EntityV6_Mapper<Skill, Skill>
{
   private static final long serialVersionUID = 1L;

	public SkillV5_to_SkillV6Mapper(IContext context)
	   throws IllegalArgumentException
	{
		super(context, Skill.class, Skill.class, false);
	}

	/**
	 * Converts the source object into the destination object.
	 *
    * @param sourceObject The object to read from.
    * @param destinationObject The object to write to.
	 * @throws IllegalArgumentException In case of illegal parameter values.
	 * @throws IOException In case of I/O errors.
	 */
	@Override
	protected void setAttributes(Skill sourceObject,
	                             Skill destinationObject,
	                             V5_toV6MappingContext mappingParameters)
	   throws IllegalArgumentException, IOException
	{
		super.setAttributes(sourceObject, destinationObject, mappingParameters);

		// The kind is looked up with findSkillKind in the mapping context, not taken over from the
		// source skill.
		destinationObject.setKind(this.findSkillKind(sourceObject.getKind(), mappingParameters));
		destinationObject.setLevel(sourceObject.getLevel());
	}

}
