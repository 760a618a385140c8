package org.lannorio.models.calendar.mapper.v2_to_v3.scheduler;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.model.entity.mapping.AbstractEntityMapper;
import org.lannorio.models.calendar.v2.scheduler.PeriodCalendarScheduler;
import org.lannorio.value.mapping.IMappingContext;
import org.lannorio.value.mapping.ObjectMapper;

/**
 * Mapper for {@linkplain PeriodCalendarScheduler}s.
 *
 */
@ObjectMapper
public final class PeriodCalendarSchedulerV2_to_PeriodCalendarSchedulerV3_Mapper
                extends AbstractEntityMapper<PeriodCalendarScheduler,
                                             org.lannorio.models.calendar.v3.scheduler.PeriodCalendarScheduler,
                                             IMappingContext>
{
    /** Serial version UID */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     *
     * @param context The context.
     */
    public PeriodCalendarSchedulerV2_to_PeriodCalendarSchedulerV3_Mapper(final IContext context)
    throws IllegalArgumentException
    {
        // Extends AbstractEntityMapper directly, not the date series base, so a period carries
        // only start and end and no gap. Passing false leaves initialization unsuspended.
        super(context, PeriodCalendarScheduler.class,
              org.lannorio.models.calendar.v3.scheduler.PeriodCalendarScheduler.class, false);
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
    protected void setAttributes(final PeriodCalendarScheduler sourceObject,
                                 final org.lannorio.models.calendar.v3.scheduler.PeriodCalendarScheduler destinationObject,
                                 final long objectIndex, final IMappingContext mappingParameters)
    throws IllegalArgumentException, IOException
    {
        // The base sets the entity attributes first.
        super.setAttributes(sourceObject, destinationObject, objectIndex, mappingParameters);

        // Start and end are copied unchanged, and nothing here checks their order.
        destinationObject.setEnd(sourceObject.getEnd());
        destinationObject.setStart(sourceObject.getStart());
    }
}
