/*
 * Converts a v4 project phase into a v5 project phase. After the base attributes are set, the
 * date, label and summary fields are passed through from the source getters. Skill-kind efforts
 * are converted one by one by a SkillKindEffortV4_to_SkillKindEffortV5_Mapper, and the task type
 * is resolved through findTaskType. Both steps use the same V4_toV5MappingContext this mapper
 * received. The parent subproject comes from that context rather than from the source phase, and
 * tickets are left null.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v4_to_v5.mapper;

import java.io.IOException;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v4.team.project.ProjectPhase;
import org.lannorio.apps.openteam.service.model.v4.team.task.SkillKindEffort;
import org.lannorio.apps.openteam.service.model.v5.team.project.Subproject;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.service.core.adapter.mapper.IMapper;

public final class ProjectPhaseV4_to_ProjectPhaseV5_Mapper
        extends
        AbstractEntityV4_to_EntityV5_Mapper<ProjectPhase, org.lannorio.apps.openteam.service.model.v5.team.project.ProjectPhase>
{
    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     * 
     * @param context
     *            [IContext]<br>
     *            The current context.
     * @throws IllegalArgumentException
     *             Thrown if the parameter is null.
     */
    public ProjectPhaseV4_to_ProjectPhaseV5_Mapper(
            final IContext context)
            throws IllegalArgumentException
    {
        super(context, ProjectPhase.class,
                org.lannorio.apps.openteam.service.model.v5.team.project.ProjectPhase.class,
                false);
    }

    // Internal methods
    // /////////////////////////////////////////////////////////////////////////

    private List<org.lannorio.apps.openteam.service.model.v5.team.task.SkillKindEffort> mapSkillKindEfforts(
            final List<SkillKindEffort> values,
            final V4_toV5MappingContext mappingParameters)
            throws IllegalArgumentException,
            IOException
    {
        // Stays null unless the source list passes hasContent, so a phase with no efforts yields a
        // null list in v5, not an empty one. Each mapped effort is appended by taking the list
        // CollectionUtilities.addItems returns and assigning it back to result.
        List<org.lannorio.apps.openteam.service.model.v5.team.task.SkillKindEffort> result = null;

        if (CollectionUtilities.hasContent(values))
        {
            // One effort mapper serves the whole list. Try-with-resources closes it after the last
            // item, and also when a mapping throws part way through.
            try (final IMapper<?, SkillKindEffort, org.lannorio.apps.openteam.service.model.v5.team.task.SkillKindEffort, V4_toV5MappingContext> mapper = new SkillKindEffortV4_to_SkillKindEffortV5_Mapper(
                    context))
            {
                for (final SkillKindEffort value : values)
                {
                    result = CollectionUtilities
                            .addItems(
                                    result,
                                    mapper.map(
                                            value,
                                            mappingParameters));
                }
            }
        }

        return result;
    }

    // AbstractMapper methods
    // /////////////////////////////////////////////////////////////////////////

    @Override
    protected void setAttributes(
            final ProjectPhase sourceObject,
            final org.lannorio.apps.openteam.service.model.v5.team.project.ProjectPhase destinationObject,
            final V4_toV5MappingContext mappingParameters)
            throws IllegalArgumentException,
            IOException
    {
        super.setAttributes(
                sourceObject,
                destinationObject,
                mappingParameters);

        destinationObject.setCurrentDueDate(sourceObject.getCurrentDueDate());
        destinationObject
                .setCurrentlyPlannedEnd(sourceObject
                        .getCurrentlyPlannedEnd());
        destinationObject
                .setCurrentlyPlannedStart(sourceObject
                        .getCurrentlyPlannedStart());
        destinationObject.setDueDate(sourceObject.getDueDate());
        destinationObject.setLabels(sourceObject.getLabels());
        destinationObject.setPlannedEnd(sourceObject.getPlannedEnd());
        destinationObject.setPlannedStart(sourceObject.getPlannedStart());
        destinationObject
                .setSkillKindEfforts(mapSkillKindEfforts(
                        sourceObject.getSkillKindEfforts(),
                        mappingParameters));
        // The parent is not read from the source phase but is whatever getParentObject returns for
        // the current mapping context. The cast throws ClassCastException if that object is not a
        // Subproject, while null passes through.
        destinationObject
                .setParentSubProject((Subproject) getParentObject(mappingParameters));
        destinationObject.setSummary(sourceObject.getSummary());
        // The v4 task type is not copied; findTaskType resolves it with the shared
        // mappingParameters.
        destinationObject
                .setTaskType(findTaskType(
                        sourceObject.getTaskType(),
                        mappingParameters));
        // Tickets are explicitly set to null instead of being carried over from the source phase.
        destinationObject.setTickets(null);
    }
}
