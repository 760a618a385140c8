package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v8_to_v9.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v8.team.project.ProjectPhaseTemplate;
import org.lannorio.models.business.v4.planning.task.TaskType;

/**
 * Class {@link ProjectPhaseTemplateV8_to_ProjectPhaseTemplateV9_Mapper}
 */
public final class ProjectPhaseTemplateV8_to_ProjectPhaseTemplateV9_Mapper
        extends AbstractEntityV8_to_EntityV9_Mapper<
                ProjectPhaseTemplate, org.lannorio.apps.openteam.service.model.v9.team.project.ProjectPhaseTemplate> {

    /** {@link Serializable} UID */
    private static final long serialVersionUID = 1L;

    /**
     * Create a new {@link ProjectPhaseTemplateV8_to_ProjectPhaseTemplateV9_Mapper} instance
     * @param context The context to use
     * @throws IllegalArgumentException If <var>context</var> is <var>null</var>
     */
    public ProjectPhaseTemplateV8_to_ProjectPhaseTemplateV9_Mapper(final IContext context)
            throws IllegalArgumentException {
        // false means initialization runs in this constructor. The destination is the v9 template
        // class.
        super(context, ProjectPhaseTemplate.class,
                org.lannorio.apps.openteam.service.model.v9.team.project.ProjectPhaseTemplate.class, false);
    }

    /**
     * Copy attributes from <var>sourceObject</var> to <var>destinationObject</var>
     * @param sourceObject The source object
     * @param destinationObject The destination source
     * @param mappingParameters The mapping parameters
     * @throws IllegalArgumentException If any argument is <var>null</var>.
     * @see AbstractEntityV8_to_EntityV9_Mapper#setAttributes(org.lannorio.app.entity.IEntity, org.lannorio.app.entity.IEntity, IMappingParameters)
     */
    @Override
    protected void setAttributes(final ProjectPhaseTemplate sourceObject,
            final org.lannorio.apps.openteam.service.model.v9.team.project.ProjectPhaseTemplate destinationObject,
            final V8_toV9MappingContext mappingParameters) throws IllegalArgumentException, IOException {
        // Templates extend the base entity mapper directly, not the plan-period chain, so they get
        // no planned dates, schedule shifts or dependency clearing.
        super.setAttributes(sourceObject, destinationObject, mappingParameters);
        destinationObject.setDuration(sourceObject.getDuration());

        // Efforts go through the same effort mapper that plan phases use, so templates and phases
        // convert them the same way.
        destinationObject.setSkillKindEfforts(mapToListRelation(
                new SkillKindEffortV3_to_SkillKindEffortV4_Mapper(this.context),
                null, null,
                mappingParameters,
                sourceObject.getSkillKindEfforts()));

        destinationObject.setSummary(sourceObject.getSummary());
        // As for plan phases, the task type is resolved from the taskTypes cache in the mapping
        // context, not mapped again.
        destinationObject.setTaskType(this.findCachedReference(mappingParameters.taskTypes, TaskType.class, sourceObject.getTaskType()));
    }

}
