/*
 * Base mapping for tracked plan periods. It copies the planned start and end and maps the schedule
 * shifts, and runs before any linked-period or plan-phase subclass adds its own attributes.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v7_to_v8.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.models.business.v2.planning.period.TrackedPlanPeriod;

public abstract class AbstractTrackedPlanPeriodV2_to_TrackedPlanPeriodV3_Mapper<
		S extends TrackedPlanPeriod, D extends org.lannorio.models.business.v3.planning.plan.TrackedPlanPeriod>
		extends
			AbstractEntityV7_to_EntityV8_Mapper<S, D> {

	private static final long serialVersionUID = 1L;

	protected AbstractTrackedPlanPeriodV2_to_TrackedPlanPeriodV3_Mapper(final IContext context,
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

		// The entity-level attributes are set first, and the subclasses call this method before
		// they touch their own fields.
		super.setAttributes(sourceObject, destinationObject, mappingParameters);

		destinationObject.setPlannedEnd(sourceObject.getPlannedEnd());
		destinationObject.setPlannedStart(sourceObject.getPlannedStart());
		// The schedule shifts go into an index relation through a new ScheduleShift mapper on each
		// call.
		destinationObject.setScheduleShifts(
				mapToIndexRelation(
						new ScheduleShiftV2_to_ScheduleShiftV3_Mapper(context), null, null, mappingParameters,
						sourceObject.getScheduleShifts()));
	}
}
