package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v5_to_v6.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v5.team.task.SkillKindEffort;

/**
 * Maps a v5 skill kind effort to a v6 one. Dates and efforts are copied, and the skill kind is
 * looked up through the mapping context.
 */
public final class SkillKindEffortV5_to_SkillKindEffortV6_Mapper
	extends AbstractEntityV5_to_EntityV6_Mapper<SkillKindEffort, org.lannorio.apps.openteam.service.model.v6.team.task.SkillKindEffort>
{
   private static final long serialVersionUID = 1L;

	public SkillKindEffortV5_to_SkillKindEffortV6_Mapper(IContext context)
	   throws IllegalArgumentException
	{
		super(context, SkillKindEffort.class, org.lannorio.apps.openteam.service.model.v6.team.task.SkillKindEffort.class, false);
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
	protected void setAttributes(SkillKindEffort sourceObject,
	                             org.lannorio.apps.openteam.service.model.v6.team.task.SkillKindEffort destinationObject,
	                             V5_toV6MappingContext mappingParameters)
	   throws IllegalArgumentException, IOException
	{
		super.setAttributes(sourceObject, destinationObject, mappingParameters);

		destinationObject.setCurrentlyPlannedEnd(sourceObject.getCurrentlyPlannedEnd());
		destinationObject.setCurrentlyPlannedStart(sourceObject.getCurrentlyPlannedStart());
		destinationObject.setEstimatedGrossEffort(sourceObject.getEstimatedGrossEffort());
		destinationObject.setEstimatedNetEffort(sourceObject.getEstimatedNetEffort());
		destinationObject.setPlannedEnd(sourceObject.getPlannedEnd());
		destinationObject.setPlannedStart(sourceObject.getPlannedStart());
		// The skill kind is resolved with findSkillKind against the mapping context instead of
		// copying the v5 reference.
		destinationObject.setSkillKind(findSkillKind(sourceObject.getSkillKind(), mappingParameters));
	}

}
