/*
 * Maps a schedule shift to the V4 model. After the base entity mapping, it copies the accepted
 * flag, the description and the new start and end. It then resolves the reason against the shared
 * context instead of mapping it again.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v8_to_v9.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.models.business.v3.planning.plan.ScheduleShift;
import org.lannorio.models.business.v4.planning.plan.ScheduleShiftReason;

public final class ScheduleShiftV3_to_ScheduleShiftV4_Mapper
	extends
	AbstractEntityV8_to_EntityV9_Mapper<ScheduleShift, org.lannorio.models.business.v4.planning.plan.ScheduleShift> {

	public ScheduleShiftV3_to_ScheduleShiftV4_Mapper(final IContext context)
			throws IllegalArgumentException {
		super(context, ScheduleShift.class,
				org.lannorio.models.business.v4.planning.plan.ScheduleShift.class, false);
	}

	private static final long serialVersionUID = 1L;

	@Override
	protected void setAttributes(
			final ScheduleShift sourceObject,
			final org.lannorio.models.business.v4.planning.plan.ScheduleShift destinationObject,
			final V8_toV9MappingContext mappingParameters)
			throws IllegalArgumentException, IOException {
		// process superclass
		super.setAttributes(sourceObject, destinationObject, mappingParameters);

		// process local class
		destinationObject.setAccepted(sourceObject.isAccepted());
		destinationObject.setDescription(sourceObject.getDescription());
		destinationObject.setNewEnd(sourceObject.getNewEnd());
		destinationObject.setNewStart(sourceObject.getNewStart());
		// The reason is looked up with findCachedReference in the context's scheduleShiftReasons
		// field, as ScheduleShiftReason.class. The result therefore depends on what that field
		// holds when this shift is mapped. The team mapper sets that field up through its accessor
		// lambdas.
		destinationObject.setReason(this.findCachedReference(
				mappingParameters.scheduleShiftReasons, ScheduleShiftReason.class,
				sourceObject.getReason()));
	}

}
