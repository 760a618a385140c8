package org.lannorio.models.calendar.mapper.v2_to_v3.scheduler;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.model.entity.mapping.AbstractEntityMapper;
import org.lannorio.models.calendar.v2.scheduler.AbstractDateSeriesCalendarScheduler;
import org.lannorio.value.mapping.IMappingContext;

/**
 * Mapper for {@linkplain AbstractDateSeriesCalendarScheduler}s.
 *
 * @param <S> The source type.
 * @param <D> The destination type.
 */
public abstract class AbstractDateSeriesCalendarSchedulerV2_to_AbstractDateSeriesCalendarSchedulerV3_Mapper<
                                                                  S extends AbstractDateSeriesCalendarScheduler,
                                                                  D extends org.lannorio.models.calendar.v3.scheduler.
                                                                                AbstractDateSeriesCalendarScheduler>
                      extends AbstractEntityMapper<S, D, IMappingContext>
{
    /** Serial version UID */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     *
     * @param context               The context.
     * @param sourceObjectType      The source object type.
     * @param destinationObjectType The destination object type.
     * @param suspendInit           Whether to suspend the initialization.
     */
    protected AbstractDateSeriesCalendarSchedulerV2_to_AbstractDateSeriesCalendarSchedulerV3_Mapper(
                  final IContext context, final Class<S> sourceObjectType, final Class<D> destinationObjectType,
                  final boolean suspendInit)
    throws IllegalArgumentException
    {
        // Shared by the monthly, weekly and yearly series mappers, so end, gap and start are
        // mapped once here. suspendInit is forwarded unchanged, and every subclass shown passes
        // false.
        super(context, sourceObjectType, destinationObjectType, suspendInit);
    }

    /**
     * (Re-)sets the destination object's attributes from the source object's attributes.
     *
     * @param sourceObject        The source object.
     * @param destinationObject   The destination object.
     * @param objectIndex         The positional index within the root source object set.
     * @param mappingParameters   The mapping parameters.
     *
     * @throws IllegalArgumentException Thrown if some of the passed objects are invalid.
     * @throws IOException              Thrown, if data access trouble occurred.
     */
    @Override
    protected void setAttributes(final S sourceObject, final D destinationObject, final long objectIndex,
                                 final IMappingContext mappingParameters)
    throws IllegalArgumentException, IOException
    {
        // Subclasses reach this through super first, so the series bounds and gap are set before
        // any pattern-specific fields.
        super.setAttributes(sourceObject, destinationObject, objectIndex, mappingParameters);

        // End, gap and start are copied unchanged. Nothing here checks that start precedes end or
        // that the gap is positive.
        destinationObject.setEnd(sourceObject.getEnd());
        destinationObject.setGap(sourceObject.getGap());
        destinationObject.setStart(sourceObject.getStart());
    }
}
