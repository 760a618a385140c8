/*
 * Maps a v7 project phase onto the v8 project phase through the same plan-phase base mapper used
 * for production phases, then copies description and summary as they are.
 * ProjectV7_to_ProjectV8_Mapper applies it to every phase of a project and stores the results as
 * the project's plan phases.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v7_to_v8.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v7.team.project.ProjectPhase;

public final class ProjectPhaseV7_to_ProjectPhaseV8_Mapper
    extends AbstractPlanPhaseV2_to_PlanPhaseV3_Mapper<ProjectPhase, org.lannorio.apps.openteam.service.model.v8.team.project.ProjectPhase> {

    private static final long serialVersionUID = 1L;

    public ProjectPhaseV7_to_ProjectPhaseV8_Mapper(final IContext context) throws IllegalArgumentException {
        super(context, ProjectPhase.class, org.lannorio.apps.openteam.service.model.v8.team.project.ProjectPhase.class, false);
    }

    @Override
    protected void setAttributes(
        final ProjectPhase sourceObject,
        final org.lannorio.apps.openteam.service.model.v8.team.project.ProjectPhase destinationObject,
        final V7_toV8MappingContext mappingParameters
    ) throws IllegalArgumentException, IOException {
        // Shared plan-phase attributes are set first, then the two project-specific text fields.
        super.setAttributes(sourceObject, destinationObject, mappingParameters);
        destinationObject.setDescription(sourceObject.getDescription());
        destinationObject.setSummary(sourceObject.getSummary());
    }
}
