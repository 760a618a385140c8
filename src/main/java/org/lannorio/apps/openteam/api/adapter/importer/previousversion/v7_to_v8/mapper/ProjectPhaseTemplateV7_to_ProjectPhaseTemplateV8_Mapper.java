/*
 * Converts a v7 project phase template into the v8 form. Duration and summary are copied, and
 * skill kind efforts are mapped one by one into a new list. The task type is not mapped again; it
 * is looked up among the task types already stored in mappingParameters. Those task types must
 * therefore be mapped and cached before any template reaches this mapper, and the team mapper does
 * this by mapping task types ahead of project templates.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v7_to_v8.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v7.team.project.ProjectPhaseTemplate;
import org.lannorio.models.business.v3.planning.task.TaskType;

public final class ProjectPhaseTemplateV7_to_ProjectPhaseTemplateV8_Mapper
    extends AbstractEntityV7_to_EntityV8_Mapper<ProjectPhaseTemplate, org.lannorio.apps.openteam.service.model.v8.team.project.ProjectPhaseTemplate> {

    private static final long serialVersionUID = 1L;

    public ProjectPhaseTemplateV7_to_ProjectPhaseTemplateV8_Mapper(final IContext context) throws IllegalArgumentException {
        super(context, ProjectPhaseTemplate.class, org.lannorio.apps.openteam.service.model.v8.team.project.ProjectPhaseTemplate.class, false);
    }

    @Override
    protected void setAttributes(
        final ProjectPhaseTemplate sourceObject,
        final org.lannorio.apps.openteam.service.model.v8.team.project.ProjectPhaseTemplate destinationObject,
        final V7_toV8MappingContext mappingParameters
    ) throws IllegalArgumentException, IOException {
        super.setAttributes(sourceObject, destinationObject, mappingParameters);
        destinationObject.setDuration(sourceObject.getDuration());
        destinationObject.setSkillKindEfforts(
            mapToListRelation(
                new SkillKindEffortV2_to_SkillKindEffortV3_Mapper(context),
                null,
                null,
                mappingParameters,
                sourceObject.getSkillKindEfforts()
            )
        );
        destinationObject.setSummary(sourceObject.getSummary());
        // The v7 task type is the key and TaskType the fixed target class, so the template points
        // to the v8 task type already held in mappingParameters.taskTypes.
        destinationObject.setTaskType(
            findCachedReference(
                mappingParameters.taskTypes,
                TaskType.class,
                sourceObject.getTaskType()
            )
        );
    }
}
