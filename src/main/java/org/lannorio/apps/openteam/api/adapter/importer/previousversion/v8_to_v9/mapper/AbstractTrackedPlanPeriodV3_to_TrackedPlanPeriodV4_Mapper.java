package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v8_to_v9.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.models.business.v3.planning.plan.TrackedPlanPeriod;

/**
 * Class {@link AbstractTrackedPlanPeriodV3_to_TrackedPlanPeriodV4_Mapper}
 */
public abstract class AbstractTrackedPlanPeriodV3_to_TrackedPlanPeriodV4_Mapper<
        S extends TrackedPlanPeriod,
        D extends org.lannorio.models.business.v4.planning.plan.TrackedPlanPeriod>
        extends AbstractEntityV8_to_EntityV9_Mapper<S, D> {

    /** {@link Serializable} UID */
    private static final long serialVersionUID = 1L;

    /**
     * Create a new {@link AbstractTrackedPlanPeriodV3_to_TrackedPlanPeriodV4_Mapper} instance
     * @param context The context to use
     * @param sourceObjectType The type of the source object
     * @param destinationObjectType The type of the destination object
     * @param suspendInit True to not directly initialize; false otherwise.
     * @throws IllegalArgumentException If <var>context</var>, <var>sourceObjectType</var> or <var>destinationObjectType</var> is <var>null</var>.
     */
    protected AbstractTrackedPlanPeriodV3_to_TrackedPlanPeriodV4_Mapper(final IContext context,
            final Class<S> sourceObjectType, final Class<D> destinationObjectType,
            final boolean suspendInit) throws IllegalArgumentException {
        // Passes construction on unchanged. This is the root of the plan-period chain below the
        // base entity mapper.
        super(context, sourceObjectType, destinationObjectType, suspendInit);
    }

    /**
     * Copy attributes from <var>sourceObject</var> to <var>destinationObject</var>
     * @param sourceObject The source object
     * @param destinationObject The destination source
     * @param mappingParameters The mapping parameters
     * @throws IllegalArgumentException If any argument is <var>null</var>.
     * @see AbstractEntityV8_to_EntityV9_Mapper#setAttributes(org.lannorio.app.entity.IEntity, org.lannorio.app.entity.IEntity, IMappingParameters)
     */
    @Override
    protected void setAttributes(final S sourceObject, final D destinationObject,
            final V8_toV9MappingContext mappingParameters) throws IllegalArgumentException, IOException {
        // Every phase and subplan gets its planned dates and schedule shifts from this method,
        // because all of them reach it through super.
        super.setAttributes(sourceObject, destinationObject, mappingParameters);
        // Planned end and planned start are assigned as given. Nothing here checks their order or
        // fills in nulls.
        destinationObject.setPlannedEnd(sourceObject.getPlannedEnd());
        destinationObject.setPlannedStart(sourceObject.getPlannedStart());
        // Schedule shifts use mapToIndexRelation, unlike the list relations used for plans, phases
        // and efforts. A new shift mapper is built for each period.
        destinationObject.setScheduleShifts(mapToIndexRelation(
                new ScheduleShiftV3_to_ScheduleShiftV4_Mapper(this.context),
                null, null,
                mappingParameters,
                sourceObject.getScheduleShifts()));
    }
}
