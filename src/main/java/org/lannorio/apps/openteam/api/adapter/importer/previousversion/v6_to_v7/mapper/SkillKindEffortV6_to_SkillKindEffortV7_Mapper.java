/*
 * Converts a V6 skill kind effort into the v2-model effort that V7 phases and phase templates use.
 * Gross and net effort estimates and the planned dates are copied, and schedule shifts are derived
 * from the planned and the currently planned V6 dates. The skill kind is replaced by its already
 * mapped V7 instance from the context cache.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v6_to_v7.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v6.team.task.SkillKindEffort;

@SuppressWarnings("unused")
public final class SkillKindEffortV6_to_SkillKindEffortV7_Mapper extends AbstractEntityV6_to_EntityV7_Mapper<SkillKindEffort, org.lannorio.models.business.v2.planning.task.SkillKindEffort> {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Constructor.
	 * 
	 * @param context The actual context.
	 * 
	 * @throws IllegalArgumentException If the given parameters are invalid.
	 */
	public SkillKindEffortV6_to_SkillKindEffortV7_Mapper(IContext context) throws IllegalArgumentException {
		super(context, SkillKindEffort.class, org.lannorio.models.business.v2.planning.task.SkillKindEffort.class, false);
		
	}
	
	@Override
	protected void setAttributes(SkillKindEffort sourceObject, org.lannorio.models.business.v2.planning.task.SkillKindEffort destinationObject, V6_toV7MappingContext mappingParameters) throws IllegalArgumentException, IOException {
		super.setAttributes(sourceObject, destinationObject, mappingParameters);
		destinationObject.setEstimatedGrossEffort(sourceObject.getEstimatedGrossEffort());
		destinationObject.setEstimatedNetEffort(sourceObject.getEstimatedNetEffort());
		destinationObject.setPlannedEnd(sourceObject.getPlannedEnd());
		destinationObject.setPlannedStart(sourceObject.getPlannedStart());
		destinationObject.setScheduleShifts(createDefaultScheduleShifts(sourceObject.getPlannedStart(), sourceObject.getPlannedEnd(), sourceObject.getCurrentlyPlannedStart(), sourceObject.getCurrentlyPlannedEnd(), mappingParameters));
		// The class argument comes from mapType applied to the source skill kind, rather than a
		// fixed class as in the task type lookups. The search runs over
		// mappingParameters.skillKinds, which the team mapper fills before it maps project
		// templates.
		destinationObject.setSkillKind(findCachedReference(mappingParameters.skillKinds, mapType(sourceObject.getSkillKind()), sourceObject.getSkillKind()));
	}
}

/* end of file */
