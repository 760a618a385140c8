package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v4_to_v5.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v4.employee.TaskAndProductSkillKind;
import org.lannorio.models.business.v1.person.skill.ISkillKind;
import org.lannorio.service.core.adapter.mapper.IMapper;

/**
 * Mapper that converts a {@link ISkillKind} of model V4 to a {@link ISkillKind} of model V5.
 */
public final class ISkillKindV4_to_ISkillKindV5_Mapper
	extends AbstractEntityV4_to_EntityV5_Mapper
	<
		ISkillKind,
		ISkillKind
	>
{
	/** The serial version UID */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Constructs the mapper
	 * @param context The context of the service
	 * @throws IllegalArgumentException if one parameter is illegal
	 */
	public ISkillKindV4_to_ISkillKindV5_Mapper(final IContext context)
		throws IllegalArgumentException
	{
		super(context, ISkillKind.class, ISkillKind.class, false);
	}//ISkillKindV4_to_ISkillKindV5_Mapper()

	/**
	 * Null maps to null, a V4 task and product skill kind goes through its own mapper, and any
	 * other kind is returned as the same instance.
	 */
	@Override
	public ISkillKind map(final ISkillKind sourceObject, final V4_toV5MappingContext mappingParameters)
		throws IllegalArgumentException, IOException
	{
		final ISkillKind result;
		if(sourceObject == null)
		{
			result = null;
		}
		else if(sourceObject instanceof TaskAndProductSkillKind)
		{
			// A new mapper is created for each such kind and closed after use.
			try(final IMapper<?, TaskAndProductSkillKind, org.lannorio.apps.openteam.service.model.v5.employee.TaskAndProductSkillKind, V4_toV5MappingContext> mapper
					= new TaskAndProductSkillKindV4_to_TaskAndProductSkillKindV5_Mapper(this.context))
			{
				result = mapper.map((TaskAndProductSkillKind) sourceObject, mappingParameters);
			}//try
		}//else if
		else
		{
			result = sourceObject;
		}//if
		return result;
	}//map()
	
}//ISkillKindV4_to_ISkillKindV5_Mapper
