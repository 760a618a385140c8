/*
 * Converts one v4 skill-kind effort into its v5 form. ProjectPhaseV4_to_ProjectPhaseV5_Mapper
 * creates it to convert each effort of a phase. After the base attributes are set, the planned and
 * currently planned dates and the estimated gross and net efforts are passed through from the
 * source getters. The skill kind is resolved through findSkillKind against the shared mapping
 * context instead of being copied.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v4_to_v5.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v4.team.task.SkillKindEffort;

public final class SkillKindEffortV4_to_SkillKindEffortV5_Mapper
        extends
        AbstractEntityV4_to_EntityV5_Mapper<SkillKindEffort, org.lannorio.apps.openteam.service.model.v5.team.task.SkillKindEffort>
{
    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     * 
     * @param context
     *            [IContext]<br/>
     *            The context.
     * @throws IllegalArgumentException
     *             Thrown if the parameter is null.
     */
    public SkillKindEffortV4_to_SkillKindEffortV5_Mapper(
            final IContext context)
            throws IllegalArgumentException
    {
        super(context, SkillKindEffort.class,
                org.lannorio.apps.openteam.service.model.v5.team.task.SkillKindEffort.class,
                false);
    }

    // AbstractMapper methods
    // /////////////////////////////////////////////////////////////////////////

    @Override
    protected void setAttributes(
            final SkillKindEffort sourceObject,
            final org.lannorio.apps.openteam.service.model.v5.team.task.SkillKindEffort destinationObject,
            final V4_toV5MappingContext mappingParameters)
            throws IllegalArgumentException,
            IOException
    {
        super.setAttributes(
                sourceObject,
                destinationObject,
                mappingParameters);

        destinationObject
                .setCurrentlyPlannedEnd(sourceObject
                        .getCurrentlyPlannedEnd());
        destinationObject
                .setCurrentlyPlannedStart(sourceObject
                        .getCurrentlyPlannedStart());
        // Gross and net estimates are copied independently; neither is derived from the other
        // here.
        destinationObject.setEstimatedGrossEffort(sourceObject
                .getEstimatedGrossEffort());
        destinationObject.setEstimatedNetEffort(sourceObject
                .getEstimatedNetEffort());
        destinationObject.setPlannedEnd(sourceObject.getPlannedEnd());
        destinationObject
                .setPlannedStart(sourceObject
                        .getPlannedStart());
        // The v4 skill kind is not copied. findSkillKind resolves it with the mappingParameters
        // handed down from the phase mapper, so whatever that context holds at this point decides
        // the result.
        destinationObject
                .setSkillKind(findSkillKind(
                        sourceObject.getSkillKind(),
                        mappingParameters));
    }
}
