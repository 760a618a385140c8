/*
 * Converts a v2 schedule shift reason tree into v3 reasons. Color, summary and the
 * usually-accepted flag are copied. The parent link comes from the mapping's parent object, but
 * only when that object is itself a v3 reason. Sub reasons are mapped recursively by new instances
 * of this same class.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v7_to_v8.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.models.business.v2.planning.period.ScheduleShiftReason;

public final class ScheduleShiftReasonV2_to_ScheduleShiftReasonV3_Mapper
    extends AbstractEntityV7_to_EntityV8_Mapper<ScheduleShiftReason, org.lannorio.models.business.v3.planning.plan.ScheduleShiftReason> {

    private static final long serialVersionUID = 1L;

    public ScheduleShiftReasonV2_to_ScheduleShiftReasonV3_Mapper(final IContext context) throws IllegalArgumentException {
        super(context, ScheduleShiftReason.class, org.lannorio.models.business.v3.planning.plan.ScheduleShiftReason.class, false);
    }

    @Override
    protected void setAttributes(
        final ScheduleShiftReason sourceObject,
        final org.lannorio.models.business.v3.planning.plan.ScheduleShiftReason destinationObject,
        final V7_toV8MappingContext mappingParameters
    ) throws IllegalArgumentException, IOException {
        super.setAttributes(sourceObject, destinationObject, mappingParameters);
        // getParentObject reads the parent from mappingParameters, and a null parent or one of any
        // other type leaves the destination without a parent.
        final IModelObject parentObject = (IModelObject) getParentObject(mappingParameters);
        destinationObject.setColor(sourceObject.getColor());
        destinationObject.setParent(
            parentObject == null || !(parentObject instanceof org.lannorio.models.business.v3.planning.plan.ScheduleShiftReason) ?
                null :
                (org.lannorio.models.business.v3.planning.plan.ScheduleShiftReason) parentObject
        );
        // Each nesting level creates a new mapper of this class, so the depth of calls follows the
        // depth of the reason tree; null is passed for the cache getter and setter.
        destinationObject.setSubScheduleShiftReasons(
            mapToIndexRelation(
                new ScheduleShiftReasonV2_to_ScheduleShiftReasonV3_Mapper(context),
                null,
                null,
                mappingParameters,
                sourceObject.getSubScheduleShiftReasons()
            )
        );
        destinationObject.setSummary(sourceObject.getSummary());
        destinationObject.setUsuallyAccepted(sourceObject.isUsuallyAccepted());
    }
}
