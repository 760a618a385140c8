package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v8_to_v9.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.models.business.v3.planning.plan.IPlan;
import org.lannorio.models.business.v3.planning.plan.PlanContainer;
import org.lannorio.service.core.adapter.mapper.IMapper;

/**
 * Class {@link AbstractPlanContainerV3_to_PlanContainerV4_Mapper}
 */
public abstract class AbstractPlanContainerV3_to_PlanContainerV4_Mapper<
        S extends PlanContainer,
        D extends org.lannorio.models.business.v4.planning.plan.PlanContainer,
        SP extends IPlan,
        DP extends org.lannorio.models.business.v4.planning.plan.IPlan>
        extends AbstractEntityV8_to_EntityV9_Mapper<S, D> {

    /** {@link Serializable} UID */
    private static final long serialVersionUID = 1L;

    /**
     * Create a new {@link AbstractPlanContainerV3_to_PlanContainerV4_Mapper} instance
     * @param context The context to use
     * @param sourceObjectType The type of the source object
     * @param destinationObjectType The type of the destination object
     * @param suspendInit True to not directly initialize; false otherwise.
     * @throws IllegalArgumentException If <var>context</var>, <var>sourceObjectType</var> or <var>destinationObjectType</var> is <var>null</var>.
     */
    protected AbstractPlanContainerV3_to_PlanContainerV4_Mapper(final IContext context,
            final Class<S> sourceObjectType, final Class<D> destinationObjectType,
            final boolean suspendInit) throws IllegalArgumentException {
        // Passes construction on unchanged. Subclasses fix the container type and the plan type
        // through the four type parameters.
        super(context, sourceObjectType, destinationObjectType, suspendInit);
    }

    /**
     * Subclasses return the mapper for the contained plans. A new one is requested on every
     * setAttributes call, so each container is mapped with its own plan mapper.
     */
    @SuppressWarnings("rawtypes")
    protected abstract IMapper<?, SP, DP, V8_toV9MappingContext> createPlanMapper();

    /**
     * Copy attributes from <var>sourceObject</var> to <var>destinationObject</var>
     * @param sourceObject The source object
     * @param destinationObject The destination source
     * @param mappingParameters The mapping parameters
     * @throws IllegalArgumentException If any argument is <var>null</var>.
     * @see AbstractMapper#setAttributes(Object, Object, IMappingParameters)
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void setAttributes(final S sourceObject, final D destinationObject,
            final V8_toV9MappingContext mappingParameters) throws IllegalArgumentException, IOException {
        super.setAttributes(sourceObject, destinationObject, mappingParameters);
        // Color, name and container events are assigned directly, without a nested mapper.
        destinationObject.setColor(sourceObject.getColor());
        destinationObject.setName(sourceObject.getName());
        destinationObject.setPlanContainerEvents(sourceObject.getPlanContainerEvents());
        // Plans are the only container member converted through a nested mapper. castList turns
        // the v3 IPlan list into the SP list that the plan mapper takes, and turns the mapped list
        // into the destination's list type. Both casts are unchecked, which the annotation above
        // covers.
        destinationObject.setPlans(CollectionUtilities.castList(mapToListRelation(createPlanMapper(),
                null, null,
                mappingParameters,
                CollectionUtilities.castList(sourceObject.getPlans()))));
    }
}
