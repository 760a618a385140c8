package org.lannorio.models.calendar.mapper.v2_to_v3.scheduler;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.models.calendar.v2.scheduler.WeeklyDateSeriesCalendarScheduler;
import org.lannorio.value.mapping.IMappingContext;
import org.lannorio.value.mapping.ObjectMapper;

/**
 * Mapper for {@linkplain WeeklyDateSeriesCalendarScheduler}s.
 *
 */
@ObjectMapper
public final class WeeklyDateSeriesCalendarSchedulerV2_to_WeeklyDateSeriesCalendarSchedulerV3_Mapper
                extends AbstractDateSeriesCalendarSchedulerV2_to_AbstractDateSeriesCalendarSchedulerV3_Mapper<
                                                                  WeeklyDateSeriesCalendarScheduler,
                                                                  org.lannorio.models.calendar.v3.scheduler.
                                                                            WeeklyDateSeriesCalendarScheduler>
{
    /** Serial version UID */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     *
     * @param context The context.
     */
    public WeeklyDateSeriesCalendarSchedulerV2_to_WeeklyDateSeriesCalendarSchedulerV3_Mapper(final IContext context)
    throws IllegalArgumentException
    {
        // Extends the date series base, which maps end, gap and start before the weekday flags
        // below. Passing false leaves initialization unsuspended.
        super(context, WeeklyDateSeriesCalendarScheduler.class,
              org.lannorio.models.calendar.v3.scheduler.WeeklyDateSeriesCalendarScheduler.class, false);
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
    protected void setAttributes(final WeeklyDateSeriesCalendarScheduler sourceObject,
                                 final org.lannorio.models.calendar.v3.scheduler.WeeklyDateSeriesCalendarScheduler
                                                                                 destinationObject,
                                 final long objectIndex, final IMappingContext mappingParameters)
    throws IllegalArgumentException, IOException
    {
        // The base sets the series bounds and gap first.
        super.setAttributes(sourceObject, destinationObject, objectIndex, mappingParameters);

        // Each weekday flag is copied on its own, so the order of these calls does not matter. A
        // source with all seven flags false is passed through without complaint.
        destinationObject.setFriday(sourceObject.isFriday());
        destinationObject.setMonday(sourceObject.isMonday());
        destinationObject.setSaturday(sourceObject.isSaturday());
        destinationObject.setSunday(sourceObject.isSunday());
        destinationObject.setThursday(sourceObject.isThursday());
        destinationObject.setTuesday(sourceObject.isTuesday());
        destinationObject.setWednesday(sourceObject.isWednesday());
    }
}
