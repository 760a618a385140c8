/*
 * Maps a v2 skill kind onto a v3 skill kind by choosing a concrete mapper from the source's
 * runtime type. A TaskAndProductSkillKind goes to its dedicated v7-to-v8 mapper, and every other
 * source goes to the plain SkillKind mapper. Each mapper is created for a single call and closed
 * right after it.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v7_to_v8.mapper;

import java.io.IOException;

import lombok.SneakyThrows;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v7.employee.TaskAndProductSkillKind;
import org.lannorio.models.business.v2.person.skill.ISkillKind;
import org.lannorio.models.business.v2.person.skill.SkillKind;
import org.lannorio.service.core.adapter.mapper.IMapper;

public final class ISkillKindV2_to_ISkillKindV3_Mapper
		extends
			AbstractEntityV7_to_EntityV8_Mapper<ISkillKind, org.lannorio.models.business.v3.person.skill.ISkillKind> {

	private static final long serialVersionUID = 1L;

	public ISkillKindV2_to_ISkillKindV3_Mapper(final IContext context) throws IllegalArgumentException {

		super(context, ISkillKind.class, org.lannorio.models.business.v3.person.skill.ISkillKind.class, false);
	}

	@Override
	@SneakyThrows
	public org.lannorio.models.business.v3.person.skill.ISkillKind map(final ISkillKind sourceObject,
			final V7_toV8MappingContext mappingParameters) throws IllegalArgumentException, IOException {

		/* @formatter:off */
		org.lannorio.models.business.v3.person.skill.ISkillKind result = null;
		
		// A null source returns null, and no mapper is created.
		if (sourceObject != null) {
			
			// This check must stay ahead of the SkillKind branch, so that TaskAndProductSkillKind
			// sources reach their own mapper.
			if (sourceObject instanceof TaskAndProductSkillKind) {
				
				try (final IMapper<?, TaskAndProductSkillKind, org.lannorio.apps.openteam.service.model.v8.employee.TaskAndProductSkillKind, V7_toV8MappingContext> mapper = 
						new TaskAndProductSkillKindV7_to_TaskAndProductSkillKindV8_Mapper(context)) {
					
					result = mapper.map((TaskAndProductSkillKind) sourceObject, mappingParameters);
				}
			}
			else {
				
				// Every source that is not a TaskAndProductSkillKind is cast to SkillKind. Any
				// other ISkillKind implementation fails at this cast.
				try (final IMapper<?, SkillKind, org.lannorio.models.business.v3.person.skill.SkillKind, V7_toV8MappingContext> mapper =
						new SkillKindV7_to_SkillKindV8_Mapper(context)) {
					
					result = mapper.map((SkillKind) sourceObject, mappingParameters);
				}
			}
		}
		return result;
		/* @formatter:on */
	}
}
