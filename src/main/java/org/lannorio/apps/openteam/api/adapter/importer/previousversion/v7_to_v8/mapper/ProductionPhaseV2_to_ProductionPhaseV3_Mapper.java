/*
 * Maps a v2 production phase onto its v3 counterpart: the shared plan-phase base mapper handles
 * the common attributes, then description and summary are copied unchanged.
 * ProductReleaseV2_to_ReleaseV3_Mapper builds one of these for each release's phase list.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v7_to_v8.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.models.business.v2.product.ProductionPhase;

public final class ProductionPhaseV2_to_ProductionPhaseV3_Mapper
    extends AbstractPlanPhaseV2_to_PlanPhaseV3_Mapper<ProductionPhase, org.lannorio.models.business.v3.product.ProductionPhase> {

    private static final long serialVersionUID = 1L;

    public ProductionPhaseV2_to_ProductionPhaseV3_Mapper(final IContext context) throws IllegalArgumentException {
        super(context, ProductionPhase.class, org.lannorio.models.business.v3.product.ProductionPhase.class, false);
    }

    @Override
    protected void setAttributes(
        final ProductionPhase sourceObject,
        final org.lannorio.models.business.v3.product.ProductionPhase destinationObject,
        final V7_toV8MappingContext mappingParameters
    ) throws IllegalArgumentException, IOException {
        // Common plan-phase attributes come from the base mapper before the two text fields are
        // copied.
        super.setAttributes(sourceObject, destinationObject, mappingParameters);
        destinationObject.setDescription(sourceObject.getDescription());
        destinationObject.setSummary(sourceObject.getSummary());
    }
}
