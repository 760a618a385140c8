/*
 * Maps a skill kind to the V4 model by running the base entity mapping and then copying the name.
 * No other attribute is set here. Because the base mapping runs first, whatever it sets is already
 * on the destination when the name is written.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v8_to_v9.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.models.business.v3.person.skill.SkillKind;

public final class SkillKindV3_to_SkillKindV4_Mapper
	extends
	AbstractEntityV8_to_EntityV9_Mapper<SkillKind, org.lannorio.models.business.v4.person.skill.SkillKind> {

	private static final long serialVersionUID = 1L;

	public SkillKindV3_to_SkillKindV4_Mapper(final IContext context)
			throws IllegalArgumentException {
		super(context, SkillKind.class, org.lannorio.models.business.v4.person.skill.SkillKind.class,
				false);
	}

	@Override
	protected void setAttributes(
			final SkillKind sourceObject,
			final org.lannorio.models.business.v4.person.skill.SkillKind destinationObject,
			final V8_toV9MappingContext mappingParameters)
			throws IllegalArgumentException, IOException {
		// process superclass
		super.setAttributes(sourceObject, destinationObject, mappingParameters);

		// process local class
		destinationObject.setName(sourceObject.getName());
	}

}
