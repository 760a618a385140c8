package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v8_to_v9.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.models.business.v3.planning.plan.ISubplan;
import org.lannorio.models.business.v3.planning.plan.PlanPhase;
import org.lannorio.models.business.v3.planning.plan.Subplan;
import org.lannorio.service.core.adapter.mapper.IMapper;

/**
 * Class {@link AbstractSubplanV3_to_SubplanV4_Mapper}
 */
public abstract class AbstractSubplanV3_to_SubplanV4_Mapper<
        S extends Subplan,
        D extends org.lannorio.models.business.v4.planning.plan.Subplan>
        extends AbstractLinkedPlanPeriodV3_to_LinkedPlanPeriodV4_Mapper<S, D> {

    /** {@link Serializable} UID */
    private static final long serialVersionUID = 1L;

    /**
     * Create a new {@link AbstractSubplanV3_to_SubplanV4_Mapper} instance
     * @param context The context to use
     * @param sourceObjectType The type of the source object
     * @param destinationObjectType The type of the destination object
     * @param suspendInit True to not directly initialize; false otherwise.
     * @throws IllegalArgumentException If <var>context</var>, <var>sourceObjectType</var> or <var>destinationObjectType</var> is <var>null</var>.
     */
    protected AbstractSubplanV3_to_SubplanV4_Mapper(final IContext context,
            final Class<S> sourceObjectType, final Class<D> destinationObjectType,
            final boolean suspendInit) throws IllegalArgumentException {
        // Passes construction on unchanged. Subclasses provide the phase mapper and the
        // nested-subplan mapper.
        super(context, sourceObjectType, destinationObjectType, suspendInit);
    }

    /**
     * Subclasses return the mapper for this subplan's phases. It is created once per setAttributes
     * call.
     */
    @SuppressWarnings("rawtypes")
    protected abstract IMapper<?, ? extends PlanPhase,
                                  ? extends org.lannorio.models.business.v4.planning.plan.PlanPhase, V8_toV9MappingContext>
            createPlanPhaseMapper();

    /**
     * Subclasses return the mapper for the subplans nested in this one. Each nested level that
     * reaches this class runs another setAttributes call, so the depth of the source tree sets the
     * depth of the calls.
     */
    @SuppressWarnings("rawtypes")
    protected abstract IMapper<?, ? extends ISubplan,
            ? extends org.lannorio.models.business.v4.planning.plan.ISubplan, V8_toV9MappingContext>
            createSubplanMapper();

    /**
     * Copy attributes from <var>sourceObject</var> to <var>destinationObject</var>
     * @param sourceObject The source object
     * @param destinationObject The destination source
     * @param mappingParameters The mapping parameters
     * @throws IllegalArgumentException If any argument is <var>null</var>.
     * @see AbstractLinkedPlanPeriodV3_to_LinkedPlanPeriodV4_Mapper#setAttributes(org.lannorio.app.entity.IEntity, org.lannorio.app.entity.IEntity, IMappingParameters)
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void setAttributes(final S sourceObject, final D destinationObject,
            final V8_toV9MappingContext mappingParameters) throws IllegalArgumentException, IOException {
        // The linked-period attributes come first, so every subplan, nested or not, ends up with
        // its dependencies cleared.
        super.setAttributes(sourceObject, destinationObject, mappingParameters);
        destinationObject.setDescription(sourceObject.getDescription());
        // Phases are mapped before nested subplans. Both lists go through castList because the
        // mapper element types are wildcards, and the unchecked suppression covers those casts.
        destinationObject.setPlanPhases(CollectionUtilities.castList(mapToListRelation(createPlanPhaseMapper(),
                null, null,
                mappingParameters,
                CollectionUtilities.castList(sourceObject.getPlanPhases()))));
        destinationObject.setSubplans(CollectionUtilities.castList(mapToListRelation(createSubplanMapper(),
                null, null,
                mappingParameters,
                CollectionUtilities.castList(sourceObject.getSubplans()))));
    }
}
