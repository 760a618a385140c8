package org.lannorio.apps.openteam.api.adapter.importer.previousversion.v8_to_v9.mapper;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.models.business.v3.planning.plan.PlanPhase;
import org.lannorio.models.business.v4.planning.task.TaskType;

/**
 * Class {@link AbstractPlanPhaseV3_to_PlanPhaseV4_Mapper}
 */
public abstract class AbstractPlanPhaseV3_to_PlanPhaseV4_Mapper<
        S extends PlanPhase,
        D extends org.lannorio.models.business.v4.planning.plan.PlanPhase>
        extends AbstractLinkedPlanPeriodV3_to_LinkedPlanPeriodV4_Mapper<S, D> {

    /** {@link Serializable} UID */
    private static final long serialVersionUID = 1L;

    /**
     * Create a new {@link AbstractPlanPhaseV3_to_PlanPhaseV4_Mapper} instance
     * @param context The context to use
     * @param sourceObjectType The type of the source object
     * @param destinationObjectType The type of the destination object
     * @param suspendInit True to not directly initialize; false otherwise.
     * @throws IllegalArgumentException If <var>context</var>, <var>sourceObjectType</var> or <var>destinationObjectType</var> is <var>null</var>.
     */
    protected AbstractPlanPhaseV3_to_PlanPhaseV4_Mapper(final IContext context,
            final Class<S> sourceObjectType, final Class<D> destinationObjectType,
            final boolean suspendInit) throws IllegalArgumentException {
        // Passes construction on unchanged. The phase-specific fields are added in setAttributes.
        super(context, sourceObjectType, destinationObjectType, suspendInit);
    }

    /**
     * Copy attributes from <var>sourceObject</var> to <var>destinationObject</var>
     * @param sourceObject The source object
     * @param destinationObject The destination source
     * @param mappingParameters The mapping parameters
     * @throws IllegalArgumentException If any argument is <var>null</var>.
     * @see AbstractLinkedPlanPeriodV3_to_LinkedPlanPeriodV4_Mapper#setAttributes(org.lannorio.app.entity.IEntity, org.lannorio.app.entity.IEntity, IMappingParameters)
     */
    @Override
    protected void setAttributes(final S sourceObject, final D destinationObject,
            final V8_toV9MappingContext mappingParameters) throws IllegalArgumentException, IOException {
        // The linked-period mapping runs first, so dates, shifts and cleared dependencies are in
        // place before the phase fields.
        super.setAttributes(sourceObject, destinationObject, mappingParameters);
        destinationObject.setDescription(sourceObject.getDescription());

        // A new effort mapper converts each skill-kind effort into the v4 list.
        destinationObject.setSkillKindEfforts(mapToListRelation(
                new SkillKindEffortV3_to_SkillKindEffortV4_Mapper(this.context),
                null, null,
                mappingParameters,
                sourceObject.getSkillKindEfforts()));

        destinationObject.setSummary(sourceObject.getSummary());

        // The task type is not mapped per phase. It is resolved from the taskTypes cache in the
        // mapping context.
        destinationObject.setTaskType(findCachedReference(mappingParameters.taskTypes, TaskType.class, sourceObject.getTaskType()));
        // Tickets are not carried over. The destination always ends up with null here.
        destinationObject.setTickets(null);
    }
}
