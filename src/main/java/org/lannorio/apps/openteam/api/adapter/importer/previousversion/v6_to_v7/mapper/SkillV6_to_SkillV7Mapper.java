/*
 * Converts a v1-model ISkill into a v2-model Skill, copying the level and replacing the kind with
 * the V7 skill kind cached in the mapping context. Because the lookup reads
 * mappingParameters.skillKinds, a skill must be mapped after the team mapper has filled that
 * cache, or its kind cannot be resolved from it.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v6_to_v7.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.models.business.v1.person.skill.ISkill;
import org.lannorio.models.business.v2.person.skill.Skill;

/**
 * <p>Mapper: ISkill</p>
 */
@SuppressWarnings("unused")
public final class SkillV6_to_SkillV7Mapper extends AbstractEntityV6_to_EntityV7_Mapper<ISkill, Skill> {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Constructor.
	 * 
	 * @param context The actual context.
	 * 
	 * @throws IllegalArgumentException If the given parameters are invalid.
	 */
	public SkillV6_to_SkillV7Mapper(IContext context) throws IllegalArgumentException {
		super(context, ISkill.class, Skill.class, false);
		
	}
	
	@Override
	protected void setAttributes(ISkill sourceObject, Skill destinationObject, V6_toV7MappingContext mappingParameters) throws IllegalArgumentException, IOException {
		super.setAttributes(sourceObject, destinationObject, mappingParameters);
		// mapType on the source kind yields the class passed to the lookup, as the effort mapper
		// does for its skill kind.
		destinationObject.setKind(findCachedReference(mappingParameters.skillKinds, mapType(sourceObject.getKind()), sourceObject.getKind()));
		destinationObject.setLevel(sourceObject.getLevel());
	}
}

/* end of file */
