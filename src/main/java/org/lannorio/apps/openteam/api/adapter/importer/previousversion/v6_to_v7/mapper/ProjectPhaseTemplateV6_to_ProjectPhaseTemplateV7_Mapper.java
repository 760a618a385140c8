/*
 * Converts a V6 project phase template into the V7 template, copying duration and summary, mapping
 * each nested skill kind effort through its own mapper, and replacing the V6 task type with the V7
 * task type that was already mapped. The task type lookup reads mappingParameters.taskTypes. The
 * team mapper fills that cache before it maps project templates, so this mapper depends on running
 * inside that team mapping.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v6_to_v7.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v6.team.project.ProjectPhaseTemplate;
import org.lannorio.models.business.v2.planning.task.TaskType;

@SuppressWarnings("unused")
public final class ProjectPhaseTemplateV6_to_ProjectPhaseTemplateV7_Mapper extends AbstractEntityV6_to_EntityV7_Mapper<ProjectPhaseTemplate, org.lannorio.apps.openteam.service.model.v7.team.project.ProjectPhaseTemplate> {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Constructor.
	 * 
	 * @param context The actual context.
	 * 
	 * @throws IllegalArgumentException If the given parameters are invalid.
	 */
	public ProjectPhaseTemplateV6_to_ProjectPhaseTemplateV7_Mapper(IContext context) throws IllegalArgumentException {
		super(context, ProjectPhaseTemplate.class, org.lannorio.apps.openteam.service.model.v7.team.project.ProjectPhaseTemplate.class, false);
		
	}
	
	@Override
	protected void setAttributes(ProjectPhaseTemplate sourceObject, org.lannorio.apps.openteam.service.model.v7.team.project.ProjectPhaseTemplate destinationObject, V6_toV7MappingContext mappingParameters) throws IllegalArgumentException, IOException {
		super.setAttributes(sourceObject, destinationObject, mappingParameters);
		destinationObject.setDuration(sourceObject.getDuration());
		// A fresh effort mapper is built for each template, and no cache getter or setter is
		// passed, so the mapped efforts are not stored in the context for later lookup.
		destinationObject.setSkillKindEfforts(mapToListRelation(new SkillKindEffortV6_to_SkillKindEffortV7_Mapper(context), null, null, mappingParameters, sourceObject.getSkillKindEfforts()));
		destinationObject.setSummary(sourceObject.getSummary());
		destinationObject.setTaskType(findCachedReference(mappingParameters.taskTypes, TaskType.class, sourceObject.getTaskType()));
	}
}

/* end of file */
