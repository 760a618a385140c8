package org.lannorio.models.calendar.mapper.v2_to_v3.scheduler;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.models.calendar.v2.scheduler.MonthlyDateSeriesCalendarScheduler;
import org.lannorio.models.calendar.v3.scheduler.NonExistingDayReplacementMode;
import org.lannorio.value.mapping.IMappingContext;
import org.lannorio.value.mapping.ObjectMapper;

/**
 * Mapper for {@linkplain MonthlyDateSeriesCalendarScheduler}s.
 *
 */
@ObjectMapper
public final class MonthlyDateSeriesCalendarSchedulerV2_to_MonthlyDateSeriesCalendarSchedulerV3_Mapper
                extends AbstractDateSeriesCalendarSchedulerV2_to_AbstractDateSeriesCalendarSchedulerV3_Mapper<
                                                                  MonthlyDateSeriesCalendarScheduler,
                                                                  org.lannorio.models.calendar.v3.scheduler.
                                                                            MonthlyDateSeriesCalendarScheduler>
{
    /** Serial version UID */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     *
     * @param context The context.
     */
    public MonthlyDateSeriesCalendarSchedulerV2_to_MonthlyDateSeriesCalendarSchedulerV3_Mapper(final IContext context)
    throws IllegalArgumentException
    {
        // Extends the date series base, which maps end, gap and start before the day and
        // replacement mode below. Passing false leaves initialization unsuspended.
        super(context, MonthlyDateSeriesCalendarScheduler.class,
              org.lannorio.models.calendar.v3.scheduler.MonthlyDateSeriesCalendarScheduler.class, false);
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
    protected void setAttributes(final MonthlyDateSeriesCalendarScheduler sourceObject,
                                 final org.lannorio.models.calendar.v3.scheduler.MonthlyDateSeriesCalendarScheduler
                                                                                  destinationObject,
                                 final long objectIndex, final IMappingContext mappingParameters)
    throws IllegalArgumentException, IOException
    {
        super.setAttributes(sourceObject, destinationObject, objectIndex, mappingParameters);

        // The day number is copied without range checks. For a day such as 31, months that lack it
        // are governed by the replacement mode below.
        destinationObject.setDay(sourceObject.getDay());
        // mapEnumValue converts the v2 replacement value into NonExistingDayReplacementMode, the
        // type the v3 setter takes, instead of assigning it directly.
        destinationObject.setReplacementForNonExistingDays(
                          mapEnumValue(NonExistingDayReplacementMode.class,
                                       sourceObject.getReplacementForNonExistingDays()));
    }
}
