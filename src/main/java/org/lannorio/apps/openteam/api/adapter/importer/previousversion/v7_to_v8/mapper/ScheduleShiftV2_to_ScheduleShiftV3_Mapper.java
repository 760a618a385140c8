/*
 * Converts a v2 schedule shift into a v3 one. The accepted flag, description and new start and end
 * are copied. The reason is resolved from the reasons already stored in mappingParameters instead
 * of being mapped again. Those reasons must therefore be cached before a shift is mapped, which
 * the team mapper does when it maps schedule shift reasons.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v7_to_v8.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.models.business.v2.planning.period.ScheduleShift;
import org.lannorio.models.business.v3.planning.plan.ScheduleShiftReason;

public final class ScheduleShiftV2_to_ScheduleShiftV3_Mapper
    extends AbstractEntityV7_to_EntityV8_Mapper<ScheduleShift, org.lannorio.models.business.v3.planning.plan.ScheduleShift> {

    private static final long serialVersionUID = 1L;

    public ScheduleShiftV2_to_ScheduleShiftV3_Mapper(final IContext context) throws IllegalArgumentException {
        super(context, ScheduleShift.class, org.lannorio.models.business.v3.planning.plan.ScheduleShift.class, false);
    }

    @Override
    protected void setAttributes(
        final ScheduleShift sourceObject,
        final org.lannorio.models.business.v3.planning.plan.ScheduleShift destinationObject,
        final V7_toV8MappingContext mappingParameters
    ) throws IllegalArgumentException, IOException {
        super.setAttributes(sourceObject, destinationObject, mappingParameters);
        destinationObject.setAccepted(sourceObject.isAccepted());
        destinationObject.setDescription(sourceObject.getDescription());
        destinationObject.setNewEnd(sourceObject.getNewEnd());
        destinationObject.setNewStart(sourceObject.getNewStart());
        // The v2 reason serves as the key and the v3 ScheduleShiftReason class as the target type,
        // so the shift points at the reason object held in mappingParameters.scheduleShiftReasons.
        destinationObject.setReason(
            findCachedReference(
                mappingParameters.scheduleShiftReasons,
                ScheduleShiftReason.class,
                sourceObject.getReason()
            )
        );
    }
}
