/*
 * Maps a skill kind effort to the V4 model on top of the tracked plan period superclass. It copies
 * the gross and net effort estimates and converts the service type into the V4 ServiceType enum.
 * The skill kind is resolved from the shared context rather than mapped again.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v8_to_v9.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.models.business.v3.planning.task.SkillKindEffort;
import org.lannorio.models.business.v4.planning.task.ServiceType;

public final class SkillKindEffortV3_to_SkillKindEffortV4_Mapper
	extends
	AbstractTrackedPlanPeriodV3_to_TrackedPlanPeriodV4_Mapper<SkillKindEffort, org.lannorio.models.business.v4.planning.task.SkillKindEffort> {

	private static final long serialVersionUID = 1L;

	public SkillKindEffortV3_to_SkillKindEffortV4_Mapper(final IContext context)
			throws IllegalArgumentException {
		super(context, SkillKindEffort.class,
				org.lannorio.models.business.v4.planning.task.SkillKindEffort.class, false);
	}

	@Override
	protected void setAttributes(
			final SkillKindEffort sourceObject,
			final org.lannorio.models.business.v4.planning.task.SkillKindEffort destinationObject,
			final V8_toV9MappingContext mappingParameters)
			throws IllegalArgumentException, IOException {
		// process superclass
		super.setAttributes(sourceObject, destinationObject, mappingParameters);

		// process local class
		destinationObject.setEstimatedGrossEffort(sourceObject.getEstimatedGrossEffort());
		destinationObject.setEstimatedNetEffort(sourceObject.getEstimatedNetEffort());
		destinationObject.setServiceType(this.<ServiceType> mapEnumValue(ServiceType.class,
				sourceObject.getServiceType()));
		// The lookup class comes from mapType applied to the source skill kind itself, not from a
		// fixed class. The search in the context's skillKinds field therefore uses a type derived
		// from that object. The schedule shift mapper differs, because it passes
		// ScheduleShiftReason.class directly.
		destinationObject.setSkillKind(this.findCachedReference(mappingParameters.skillKinds,
				this.mapType(sourceObject
						.getSkillKind()), sourceObject.getSkillKind()));
	}

}
