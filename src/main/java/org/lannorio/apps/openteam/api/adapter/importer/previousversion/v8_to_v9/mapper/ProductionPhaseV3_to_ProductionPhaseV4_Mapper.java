package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v8_to_v9.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.models.business.v3.product.ProductionPhase;

/**
 * Class {@link ProductionPhaseV3_to_ProductionPhaseV4_Mapper}
 */
public final class ProductionPhaseV3_to_ProductionPhaseV4_Mapper extends AbstractPlanPhaseV3_to_PlanPhaseV4_Mapper<
        ProductionPhase, org.lannorio.models.business.v4.product.ProductionPhase> {

    /** {@link Serializable} UID */
    private static final long serialVersionUID = 1L;

    /**
     * Create a new {@link ProductionPhaseV3_to_ProductionPhaseV4_Mapper} instance
     * @param context The context to use
     * @throws IllegalArgumentException If <var>context</var> is <var>null</var>
     */
    public ProductionPhaseV3_to_ProductionPhaseV4_Mapper(final IContext context)
            throws IllegalArgumentException {
        // Fixes the source and destination types for production phases. false means initialization
        // runs in this constructor.
        super(context, ProductionPhase.class, org.lannorio.models.business.v4.product.ProductionPhase.class, false);
    }

    /**
     * Copy attributes from <var>sourceObject</var> to <var>destinationObject</var>
     * @param sourceObject The source object
     * @param destinationObject The destination source
     * @param mappingParameters The mapping parameters
     * @throws IllegalArgumentException If any argument is <var>null</var>.
     * @see org.lannorio.apps.openteam.api.adapter.importer.previousversion.v8_to_v9.mapper.AbstractPlanPhaseV3_to_PlanPhaseV4_Mapper#setAttributes(org.lannorio.app.entity.IEntity, org.lannorio.app.entity.IEntity, IMappingParameters)
     */
    @Override
    protected void setAttributes(final ProductionPhase sourceObject,
            final org.lannorio.models.business.v4.product.ProductionPhase destinationObject,
            final V8_toV9MappingContext mappingParameters) throws IllegalArgumentException, IOException {
        // Task type, efforts, tickets, dates, schedule shifts and cleared dependencies all come
        // from the plan-phase chain through this call.
        super.setAttributes(sourceObject, destinationObject, mappingParameters);
        destinationObject.setDescription(sourceObject.getDescription());
        destinationObject.setSummary(sourceObject.getSummary());
    }
}
