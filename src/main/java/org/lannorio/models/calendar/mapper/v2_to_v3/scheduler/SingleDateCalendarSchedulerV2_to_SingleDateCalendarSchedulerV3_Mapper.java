package org.lannorio.models.calendar.mapper.v2_to_v3.scheduler;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.model.entity.mapping.AbstractEntityMapper;
import org.lannorio.models.calendar.v2.scheduler.SingleDateCalendarScheduler;
import org.lannorio.value.mapping.IMappingContext;
import org.lannorio.value.mapping.ObjectMapper;

/**
 * Mapper for {@linkplain SingleDateCalendarScheduler}s.
 *
 */
@ObjectMapper
public final class SingleDateCalendarSchedulerV2_to_SingleDateCalendarSchedulerV3_Mapper
                extends AbstractEntityMapper<SingleDateCalendarScheduler,
                                             org.lannorio.models.calendar.v3.scheduler.SingleDateCalendarScheduler,
                                             IMappingContext>
{
    /** Serial version UID */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     *
     * @param context The context.
     */
    public SingleDateCalendarSchedulerV2_to_SingleDateCalendarSchedulerV3_Mapper(final IContext context)
    throws IllegalArgumentException
    {
        // Extends AbstractEntityMapper directly, and the v3 scheduler gets a single date rather
        // than start, end and gap. Passing false leaves initialization unsuspended.
        super(context, SingleDateCalendarScheduler.class,
              org.lannorio.models.calendar.v3.scheduler.SingleDateCalendarScheduler.class, false);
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
    protected void setAttributes(final SingleDateCalendarScheduler sourceObject,
                                 final org.lannorio.models.calendar.v3.scheduler.SingleDateCalendarScheduler
                                                                                  destinationObject,
                                 final long objectIndex, final IMappingContext mappingParameters)
    throws IllegalArgumentException, IOException
    {
        // The base sets the entity attributes first.
        super.setAttributes(sourceObject, destinationObject, objectIndex, mappingParameters);

        // The v3 date is read from the v2 end value. The v2 start is not consulted.
        destinationObject.setDate(sourceObject.getEnd());
    }
}
