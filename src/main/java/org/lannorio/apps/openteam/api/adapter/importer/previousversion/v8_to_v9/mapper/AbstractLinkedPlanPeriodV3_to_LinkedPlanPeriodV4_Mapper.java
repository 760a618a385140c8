package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v8_to_v9.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.models.business.v3.planning.plan.LinkedPlanPeriod;

/**
 * Class {@link AbstractLinkedPlanPeriodV3_to_LinkedPlanPeriodV4_Mapper}
 */
public abstract class AbstractLinkedPlanPeriodV3_to_LinkedPlanPeriodV4_Mapper<
        S extends LinkedPlanPeriod,
        D extends org.lannorio.models.business.v4.planning.plan.LinkedPlanPeriod>
        extends AbstractTrackedPlanPeriodV3_to_TrackedPlanPeriodV4_Mapper<S, D> {

    /** {@link Serializable} UID */
    private static final long serialVersionUID = 1L;

    /**
     * Create a new {@link AbstractLinkedPlanPeriodV3_to_LinkedPlanPeriodV4_Mapper} instance
     * @param context The context to use
     * @param sourceObjectType The type of the source object
     * @param destinationObjectType The type of the destination object
     * @param suspendInit True to not directly initialize; false otherwise.
     * @throws IllegalArgumentException If <var>context</var>, <var>sourceObjectType</var> or <var>destinationObjectType</var> is <var>null</var>.
     */
    protected AbstractLinkedPlanPeriodV3_to_LinkedPlanPeriodV4_Mapper(final IContext context,
            final Class<S> sourceObjectType, final Class<D> destinationObjectType,
            final boolean suspendInit) throws IllegalArgumentException {
        // Construction is passed on unchanged. This level only changes what setAttributes leaves
        // in the dependency links.
        super(context, sourceObjectType, destinationObjectType, suspendInit);
    }

    /**
     * Copy attributes from <var>sourceObject</var> to <var>destinationObject</var>
     * @param sourceObject The source object
     * @param destinationObject The destination source
     * @param mappingParameters The mapping parameters
     * @throws IllegalArgumentException If any argument is <var>null</var>.
     * @see AbstractTrackedPlanPeriodV3_to_TrackedPlanPeriodV4_Mapper#setAttributes(org.lannorio.app.entity.IEntity, org.lannorio.app.entity.IEntity, IMappingParameters)
     */
    @Override
    protected void setAttributes(final S sourceObject, final D destinationObject,
            final V8_toV9MappingContext mappingParameters) throws IllegalArgumentException, IOException {
        // Planned start, planned end and schedule shifts are copied first. The links are cleared
        // afterwards, so every subclass that calls super gets a destination with no predecessors
        // and no successors, whatever the source held.
        super.setAttributes(sourceObject, destinationObject, mappingParameters);

        // Dependencies between plan periods are not carried over
        destinationObject.setPredecessors(null);
        destinationObject.setSuccessors(null);

    }
}
