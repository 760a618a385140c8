/*
 * Maps a schedule shift reason, and recursively its sub-reasons, to the V4 model. After the base
 * entity mapping, the parent is taken from the mapping context rather than from the source. Color,
 * summary and the usually-accepted flag are then copied. Each sub-reason is mapped by a fresh
 * instance of this same mapper with the same mapping context.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v8_to_v9.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.models.business.v3.planning.plan.ScheduleShiftReason;

public final class ScheduleShiftReasonV3_to_ScheduleShiftReasonV4_Mapper
	extends
	AbstractEntityV8_to_EntityV9_Mapper<ScheduleShiftReason, org.lannorio.models.business.v4.planning.plan.ScheduleShiftReason> {

	private static final long serialVersionUID = 1L;

	public ScheduleShiftReasonV3_to_ScheduleShiftReasonV4_Mapper(
			final IContext context) throws IllegalArgumentException {
		super(context, ScheduleShiftReason.class,
				org.lannorio.models.business.v4.planning.plan.ScheduleShiftReason.class, false);
	}

	@Override
	protected void setAttributes(
			final ScheduleShiftReason sourceObject,
			final org.lannorio.models.business.v4.planning.plan.ScheduleShiftReason destinationObject,
			final V8_toV9MappingContext mappingParameters)
			throws IllegalArgumentException, IOException {
		// process superclass
		super.setAttributes(sourceObject, destinationObject, mappingParameters);

		// get mapped parent object
		final IModelObject parentObject = (IModelObject) this.getParentObject(mappingParameters);

		// process local class
		destinationObject.setColor(sourceObject.getColor());
		// The parent is set only when the enclosing mapped object is itself a V4 schedule shift
		// reason. When that object is anything else, or there is none, the parent becomes null.
		destinationObject
			.setParent(parentObject != null &&
				parentObject instanceof org.lannorio.models.business.v4.planning.plan.ScheduleShiftReason ?
					(org.lannorio.models.business.v4.planning.plan.ScheduleShiftReason)parentObject : null);
		// The recursion follows the source tree, one new mapper per level, so the nesting depth of
		// the result matches the source.
		destinationObject
				.setSubScheduleShiftReasons(this.mapToIndexRelation(
						new ScheduleShiftReasonV3_to_ScheduleShiftReasonV4_Mapper(context), null,
						null, mappingParameters, sourceObject.getSubScheduleShiftReasons()));
		destinationObject.setSummary(sourceObject.getSummary());
		destinationObject.setUsuallyAccepted(sourceObject.isUsuallyAccepted());
	}

}
