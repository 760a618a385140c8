/*
 * Converts a v1 ISkillKind by overriding map itself and picking a concrete mapper by the runtime
 * type of the source. TaskAndProductSkillKind goes to its own mapper, and every other kind is
 * treated as a SkillKind. Each branch creates and closes its mapper within one call.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v6_to_v7.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v6.employee.TaskAndProductSkillKind;
import org.lannorio.models.business.v1.person.skill.ISkillKind;
import org.lannorio.models.business.v1.person.skill.SkillKind;
import org.lannorio.service.core.adapter.mapper.IMapper;

public final class ISkillKindV6_to_ISkillKindV7_Mapper
	extends AbstractEntityV6_to_EntityV7_Mapper<ISkillKind, org.lannorio.models.business.v2.person.skill.ISkillKind>
{

	/* ---------------------------------------------------------- Constants --- */

	private static final long serialVersionUID = 1L;
	
	/* ---------------------------------------------------------- Constructors --- */

	/**
	 * 
	 * @param context IContext
	 * @throws IllegalArgumentException If any parameter is invalid
	 */
	public ISkillKindV6_to_ISkillKindV7_Mapper(IContext context)
			throws IllegalArgumentException {
		super(context, ISkillKind.class, org.lannorio.models.business.v2.person.skill.ISkillKind.class, false);
	}

	/**
	 * Delegates to the mapper matching the concrete skill kind type.
	 */
	@Override
	public org.lannorio.models.business.v2.person.skill.ISkillKind map(ISkillKind sourceObject,
			V6_toV7MappingContext mappingParameters) throws IllegalArgumentException, IOException {
		// A null source skips both branches and returns null.
		org.lannorio.models.business.v2.person.skill.ISkillKind result = null;

		if (sourceObject != null)
		{
			// The TaskAndProductSkillKind check comes first, so only sources that fail it reach
			// the general SkillKind branch.
			if (sourceObject instanceof TaskAndProductSkillKind)
				try (IMapper<?, TaskAndProductSkillKind, org.lannorio.apps.openteam.service.model.v7.employee.TaskAndProductSkillKind, V6_toV7MappingContext> tapSkillKindMapper = 
						new TaskAndProductSkillKindV6_to_TaskAndProductSkillKindV7_Mapper(context))
				{
					// The result's static type is the v2 ISkillKind interface, while this mapper
					// produces the v7 application class.
					result = tapSkillKindMapper.map((TaskAndProductSkillKind)sourceObject, mappingParameters);
				}
			else
				try (IMapper<?, SkillKind, org.lannorio.models.business.v2.person.skill.SkillKind, V6_toV7MappingContext> skillKindMapper = 
						new SkillKindV6_to_SkillKindV7_Mapper(context))
				{
					// The cast requires any remaining source to be a SkillKind; any other
					// ISkillKind implementation throws ClassCastException here.
					result = skillKindMapper.map((SkillKind)sourceObject, mappingParameters);
				}
		}
	
		return result;
	}

}
