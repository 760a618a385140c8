/*
 * Maps v2 plan phases onto v3 plan phases. It builds on the linked and tracked period mappings,
 * then maps skill-kind efforts, resolves the task type and clears the tickets.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v7_to_v8.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.models.business.v2.planning.period.PlanPhase;
import org.lannorio.models.business.v3.planning.task.TaskType;

public abstract class AbstractPlanPhaseV2_to_PlanPhaseV3_Mapper<
		S extends PlanPhase, D extends org.lannorio.models.business.v3.planning.plan.PlanPhase>
		extends
			AbstractLinkedPlanPeriodV2_to_LinkedPlanPeriodV3_Mapper<S, D> {

	private static final long serialVersionUID = 1L;

	protected AbstractPlanPhaseV2_to_PlanPhaseV3_Mapper(final IContext context,
														final Class<S> sourceObjectType,
														final Class<D> destinationObjectType,
														final boolean suspendInit)
			throws IllegalArgumentException {

		super(context, sourceObjectType, destinationObjectType, suspendInit);
	}

	@Override
	protected void setAttributes(	final S sourceObject,
									final D destinationObject,
									final V7_toV8MappingContext mappingParameters)
			throws IllegalArgumentException, IOException {

		super.setAttributes(sourceObject, destinationObject, mappingParameters);

		// A new SkillKindEffort mapper maps the efforts into a list relation on each call.
		destinationObject.setSkillKindEfforts(
				mapToListRelation(
						new SkillKindEffortV2_to_SkillKindEffortV3_Mapper(context), null, null, mappingParameters,
						sourceObject.getSkillKindEfforts()));
		// The task type is looked up in mappingParameters.taskTypes under the v3 TaskType class,
		// which ties the phase to the shared instance instead of a copy.
		destinationObject.setTaskType(
				findCachedReference(mappingParameters.taskTypes, TaskType.class, sourceObject.getTaskType()));
		// Tickets are set to null and not carried over from the source.
		destinationObject.setTickets(null);
	}
}
