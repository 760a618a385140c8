/*
 * Converts a v2 product release into a v3 release during the v7-to-v8 import. After the base
 * mapper runs, description, plan events, schedule shifts and subplans are set to null. Planned
 * start, planned end and state come from useDefaultValue with fixed defaults. Production phases
 * are mapped one by one through ProductionPhaseV2_to_ProductionPhaseV3_Mapper into plan phases,
 * and the release number is copied unchanged.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v7_to_v8.mapper;

import java.io.IOException;
import java.time.LocalDate;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.converter.decoder.LocalDateDecoder;
import org.lannorio.date.converter.encoder.LocalDateEncoder;
import org.lannorio.models.business.v2.product.ProductRelease;
import org.lannorio.models.business.v3.product.Release;
import org.lannorio.models.business.v3.product.ReleaseState;
import org.lannorio.value.converter.decoder.IDecoder;

public final class ProductReleaseV2_to_ReleaseV3_Mapper extends AbstractEntityV7_to_EntityV8_Mapper<ProductRelease, Release> {

    private static final long serialVersionUID = 1L;

    /**
     * Fixed fallback dates, decoded once from ISO text when the class loads and shared by every
     * instance and every call.
     */
    private static final LocalDate DEFAULT_PLANNED_START =
        IDecoder.decodeWithRuntimeException(LocalDateDecoder.INSTANCE, "2023-01-01");

    private static final LocalDate DEFAULT_PLANNED_END =
        IDecoder.decodeWithRuntimeException(LocalDateDecoder.INSTANCE, "2023-12-31");

    private static final ReleaseState DEFAULT_STATE = ReleaseState.InPlanning;

    public ProductReleaseV2_to_ReleaseV3_Mapper(final IContext context) throws IllegalArgumentException {
        super(context, ProductRelease.class, Release.class, false);
    }

    @Override
    protected void setAttributes(
        final ProductRelease sourceObject,
        final Release destinationObject,
        final V7_toV8MappingContext mappingParameters
    ) throws IllegalArgumentException, IOException {
        // Base attributes are mapped first, so each setter below runs afterwards and wins over any
        // value the base mapper wrote to the same field.
        super.setAttributes(sourceObject, destinationObject, mappingParameters);
        destinationObject.setDescription(null);
        destinationObject.setPlanEvents(null);
        // useDefaultValue gets the destination, the property name, the default and an encoder that
        // turns a value into text, and its result, not the constant itself, becomes the planned
        // start.
        destinationObject.setPlannedStart(
            useDefaultValue(
                destinationObject,
                "plannedStart",
                DEFAULT_PLANNED_START,
                LocalDateEncoder.INSTANCE
            )
        );
        destinationObject.setPlannedEnd(
            useDefaultValue(
                destinationObject,
                "plannedEnd",
                DEFAULT_PLANNED_END,
                LocalDateEncoder.INSTANCE
            )
        );
        // Each v2 production phase goes through a fresh phase mapper that shares this context and
        // mappingParameters, and castList adapts the element type of the mapped list to the one
        // setPlanPhases accepts.
        destinationObject.setPlanPhases(
            CollectionUtilities.castList(
                mapToListRelation(
                    new ProductionPhaseV2_to_ProductionPhaseV3_Mapper(context),
                    null,
                    null,
                    mappingParameters,
                    sourceObject.getProductionPhases()
                )
            )
        );
        destinationObject.setReleaseNumber(sourceObject.getReleaseNumber());
        destinationObject.setScheduleShifts(null);
        // Same pattern as the dates, with an encoder that yields the enum constant's name, or null
        // for a null value.
        destinationObject.setState(
            useDefaultValue(
                destinationObject,
                "state",
                DEFAULT_STATE,
                value -> value == null ? null : value.name()
            )
        );
        destinationObject.setSubplans(null);
    }
}
