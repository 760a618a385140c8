/*
 * Converts a v2 skill kind effort into v3, building on the tracked plan period base mapper. Gross
 * and net estimated efforts are copied, and the service type comes from useDefaultValue with a
 * fixed-price default. The skill kind is resolved from the skill kinds cached in mappingParameters
 * rather than mapped again.
 */
package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v7_to_v8.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.models.business.v2.planning.task.SkillKindEffort;
import org.lannorio.models.business.v3.planning.task.ServiceType;

public final class SkillKindEffortV2_to_SkillKindEffortV3_Mapper
    extends AbstractTrackedPlanPeriodV2_to_TrackedPlanPeriodV3_Mapper<SkillKindEffort, org.lannorio.models.business.v3.planning.task.SkillKindEffort> {

    private static final long serialVersionUID = 1L;

    /**
     * Fallback service type handed to useDefaultValue below.
     */
    private static final ServiceType DEFAULT_SERVICE_TYPE = ServiceType.FixedPrice;

    public SkillKindEffortV2_to_SkillKindEffortV3_Mapper(final IContext context) throws IllegalArgumentException {
        super(context, SkillKindEffort.class, org.lannorio.models.business.v3.planning.task.SkillKindEffort.class, false);
    }

    @Override
    protected void setAttributes(
        final SkillKindEffort sourceObject,
        final org.lannorio.models.business.v3.planning.task.SkillKindEffort destinationObject,
        final V7_toV8MappingContext mappingParameters
    ) throws IllegalArgumentException, IOException {
        super.setAttributes(sourceObject, destinationObject, mappingParameters);
        destinationObject.setEstimatedGrossEffort(sourceObject.getEstimatedGrossEffort());
        destinationObject.setEstimatedNetEffort(sourceObject.getEstimatedNetEffort());
        // The encoder turns the enum into its constant name and keeps null as null.
        destinationObject.setServiceType(
            useDefaultValue(
                destinationObject,
                "serviceType",
                DEFAULT_SERVICE_TYPE,
                value -> value == null ? null : value.name()
            )
        );
        // Unlike the other cache lookups in this package, the target class is not fixed; mapType
        // derives it from the source skill kind, so the v3 class follows the concrete kind of the
        // source object.
        destinationObject.setSkillKind(
            findCachedReference(
                mappingParameters.skillKinds,
                mapType(sourceObject.getSkillKind()),
                sourceObject.getSkillKind()
            )
        );
    }
}
