package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v9_to_v10.mapper;

import org.lannorio.app.context.IContext;
import org.lannorio.apps.openteam.service.model.v10.team.project.ProjectTask;
import org.lannorio.apps.openteam.service.model.v9.team.project.ProjectPhase;
import org.lannorio.models.business.mapper.v4_to_v5.planning.plan.PlanPhaseV4_to_TaskV5_Mapper;
import org.lannorio.value.mapping.ObjectMapper;

/**
 * ProjectPhaseV9_to_ProjectTaskV10_Mapper maps a version 9 ProjectPhase to a version 10 ProjectTask
 * 
 */
@ObjectMapper
public final class ProjectPhaseV9_to_ProjectTaskV10_Mapper
			extends PlanPhaseV4_to_TaskV5_Mapper<
						ProjectPhase,
						ProjectTask> {
	/** The ID to identify this class. */
	private static final long serialVersionUID = 1L;

	/**
	 * The only constructor of the ProjectPhaseV9_to_ProjectTaskV10_Mapper.
	 * 
	 * @param pContext The IContext.
	 * @exception IllegalArgumentException Thrown if pContext is null.
	 */
	public ProjectPhaseV9_to_ProjectTaskV10_Mapper(	final IContext pContext) throws IllegalArgumentException{
		// No attributes are added here. All of the phase-to-task mapping comes from
		// PlanPhaseV4_to_TaskV5_Mapper, with only the concrete v9 and v10 types supplied.
		super(	pContext, 
				ProjectPhase.class,
				ProjectTask.class,
				false);
	}
}
