/*
 * Maps V8 project phases to V9 project phases by binding the generic plan phase mapper to the two
 * concrete phase classes. It sets no attributes of its own, and
 * SubprojectV8_to_SubprojectV9_Mapper.createPlanPhaseMapper returns it.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v8_to_v9.mapper;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v8.team.project.ProjectPhase;

public final class ProjectPhaseV8_to_ProjectPhaseV9_Mapper
	extends
	AbstractPlanPhaseV3_to_PlanPhaseV4_Mapper<ProjectPhase, org.lannorio.apps.openteam.service.model.v9.team.project.ProjectPhase> {

	private static final long serialVersionUID = 1L;

	public ProjectPhaseV8_to_ProjectPhaseV9_Mapper(final IContext context)
			throws IllegalArgumentException {
		super(context, ProjectPhase.class, org.lannorio.apps.openteam.service.model.v9.team.project.ProjectPhase.class,
				false);
	}

}
