/*
 * Maps a skill to the V4 model. After the base entity mapping, the kind is looked up with
 * findCachedReference in the context's skillKinds field, using a type that mapType derives from
 * the source kind, instead of being mapped anew. The level is copied unchanged.
 * SkillKindEffortV3_to_SkillKindEffortV4_Mapper resolves its skill kind the same way.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v8_to_v9.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.models.business.v3.person.skill.Skill;

public final class SkillV3_to_SkillV4Mapper
	extends
	AbstractEntityV8_to_EntityV9_Mapper<Skill, org.lannorio.models.business.v4.person.skill.Skill> {

	private static final long serialVersionUID = 1L;

	public SkillV3_to_SkillV4Mapper(final IContext context)
			throws IllegalArgumentException {
		super(context, Skill.class, org.lannorio.models.business.v4.person.skill.Skill.class, false);
	}

	@Override
	protected void setAttributes(
			final Skill sourceObject,
			final org.lannorio.models.business.v4.person.skill.Skill destinationObject,
			final V8_toV9MappingContext mappingParameters)
			throws IllegalArgumentException, IOException {
		// process superclass
		super.setAttributes(sourceObject, destinationObject, mappingParameters);

		// process local class
		destinationObject.setKind(this.findCachedReference(mappingParameters.skillKinds,
				this.mapType(sourceObject
						.getKind()), sourceObject.getKind()));
		destinationObject.setLevel(sourceObject.getLevel());
	}

}
