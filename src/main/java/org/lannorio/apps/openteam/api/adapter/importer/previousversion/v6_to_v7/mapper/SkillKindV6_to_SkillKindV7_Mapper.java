/*
 * Converts a v1-model skill kind into the v2-model skill kind by running the inherited base
 * mapping and then copying only the name.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v6_to_v7.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.models.business.v1.person.skill.SkillKind;

@SuppressWarnings("unused")
public final class SkillKindV6_to_SkillKindV7_Mapper extends AbstractEntityV6_to_EntityV7_Mapper<SkillKind, org.lannorio.models.business.v2.person.skill.SkillKind> {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Constructor.
	 * 
	 * @param context The actual context.
	 * 
	 * @throws IllegalArgumentException If the given parameters are invalid.
	 */
	public SkillKindV6_to_SkillKindV7_Mapper(IContext context) throws IllegalArgumentException {
		super(context, SkillKind.class, org.lannorio.models.business.v2.person.skill.SkillKind.class, false);
		
	}
	
	@Override
	protected void setAttributes(SkillKind sourceObject, org.lannorio.models.business.v2.person.skill.SkillKind destinationObject, V6_toV7MappingContext mappingParameters) throws IllegalArgumentException, IOException {
		super.setAttributes(sourceObject, destinationObject, mappingParameters);
		// The name is the only field this class sets itself; any other field on the destination is
		// left to the base setAttributes or to its defaults.
		destinationObject.setName(sourceObject.getName());
	}
}

/* end of file */
