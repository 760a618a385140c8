/*
 * Converts a V6 project phase into a V7 phase that hangs under a V7 subproject. Planned dates are
 * copied, and schedule shifts are built by createDefaultScheduleShifts from both the planned and
 * the currently planned V6 dates. Skill kind efforts go through their own mapper, and the task
 * type is resolved from the task types cached by the team mapper. Description, predecessors,
 * successors and tickets are left null.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v6_to_v7.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v6.team.project.ProjectPhase;
import org.lannorio.apps.openteam.service.model.v7.team.project.Subproject;
import org.lannorio.models.business.v2.planning.task.TaskType;

@SuppressWarnings("unused")
public final class ProjectPhaseV6_to_ProjectPhaseV7_Mapper extends AbstractEntityV6_to_EntityV7_Mapper<ProjectPhase, org.lannorio.apps.openteam.service.model.v7.team.project.ProjectPhase> {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Constructor.
	 * 
	 * @param context The actual context.
	 * 
	 * @throws IllegalArgumentException If the given parameters are invalid.
	 */
	public ProjectPhaseV6_to_ProjectPhaseV7_Mapper(IContext context) throws IllegalArgumentException {
		super(context, ProjectPhase.class, org.lannorio.apps.openteam.service.model.v7.team.project.ProjectPhase.class, false);
		
	}
	
	@Override
	protected void setAttributes(ProjectPhase sourceObject, org.lannorio.apps.openteam.service.model.v7.team.project.ProjectPhase destinationObject, V6_toV7MappingContext mappingParameters) throws IllegalArgumentException, IOException {
		super.setAttributes(sourceObject, destinationObject, mappingParameters);
		destinationObject.setDescription(null);
		// Both the project mapper and the subproject mapper map phases, so the parent object that
		// either of them exposes must be castable to the V7 Subproject, or a ClassCastException
		// follows.
		destinationObject.setParentSubProject((Subproject) getParentObject(mappingParameters));
		destinationObject.setPlannedEnd(sourceObject.getPlannedEnd());
		destinationObject.setPlannedStart(sourceObject.getPlannedStart());
		destinationObject.setPredecessors(null);
		// Both the original and the currently planned V6 dates are handed over, while only the
		// original pair is copied to plannedStart and plannedEnd above.
		destinationObject.setScheduleShifts(createDefaultScheduleShifts(sourceObject.getPlannedStart(), sourceObject.getPlannedEnd(), sourceObject.getCurrentlyPlannedStart(), sourceObject.getCurrentlyPlannedEnd(), mappingParameters));
		destinationObject.setSkillKindEfforts(mapToListRelation(new SkillKindEffortV6_to_SkillKindEffortV7_Mapper(context), null, null, mappingParameters, sourceObject.getSkillKindEfforts()));
		destinationObject.setSuccessors(null);
		destinationObject.setSummary(sourceObject.getSummary());
		destinationObject.setTaskType(findCachedReference(mappingParameters.taskTypes, TaskType.class, sourceObject.getTaskType()));
		destinationObject.setTickets(null);
	}
}

/* end of file */
