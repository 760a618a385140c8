package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v5_to_v6.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v5.employee.TaskAndProductSkillKind;
import org.lannorio.models.business.v1.person.skill.ISkillKind;
import org.lannorio.service.core.adapter.mapper.IMapper;

/**
 * The Class {@link ISkillKindV5_to_ISkillKindV6_Mapper} is a skill kind mapper between V5 and V6.
 */
public final class ISkillKindV5_to_ISkillKindV6_Mapper
extends AbstractEntityV5_to_EntityV6_Mapper<ISkillKind, ISkillKind> {

	/**
	 * Default serialisation ID.
	 */
	private static final long serialVersionUID = 1;

	/**
	 * Initiate a new instance and set the context.
	 *
	 * @param context the context that can be a RuntimeContext or JEE context.
	 *
	 * @throws IllegalArgumentException The context is not specified (This exception is only to send
	 *                                  if the creation method of the current context can not be found).
	 */
	public ISkillKindV5_to_ISkillKindV6_Mapper(final IContext context)
	throws IllegalArgumentException {

		// Call the superclass
		super(
			context,
			ISkillKind.class,
			ISkillKind.class,
			false);
	}

	/**
	 * Dispatches on the runtime class of the skill kind. Returns null for a null source.
	 */
	@Override
	public ISkillKind map(
		final ISkillKind sourceObject,
		final V5_toV6MappingContext mappingParameters)
	throws IllegalArgumentException, IOException {

		ISkillKind result = null;

		if (sourceObject != null) {

			// From V5 to V6, only the task and product skill kind uses a dedicated mapping.
			// All other cases are returned unchanged.
			if (sourceObject instanceof TaskAndProductSkillKind) {

				// The dedicated mapper is created for each call and closed by try-with-resources.
				try (IMapper<?, TaskAndProductSkillKind, org.lannorio.apps.openteam.service.model.v6.employee.TaskAndProductSkillKind, V5_toV6MappingContext> mapper =
					new TaskAndProductSkillKindV5_to_TaskAndProductSkillKindV6_Mapper(this.context)) {

					result = mapper.map((TaskAndProductSkillKind)sourceObject, mappingParameters);

				}

			} else {

				// Other kinds are returned as the same instance, so the V5 and V6 graphs share
				// them.
				result = sourceObject;

			}

		}

		return result;

	}

}
