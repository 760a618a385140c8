package org.lannorio.models.calendar.mapper.v2_to_v3.scheduler;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.models.calendar.v2.scheduler.YearlyDateSeriesCalendarScheduler;
import org.lannorio.models.calendar.v3.scheduler.NonExistingDayReplacementMode;
import org.lannorio.value.mapping.IMappingContext;
import org.lannorio.value.mapping.ObjectMapper;

/**
 * Mapper for {@linkplain YearlyDateSeriesCalendarScheduler}s.
 *
 */
@ObjectMapper
public final class YearlyDateSeriesCalendarSchedulerV2_to_YearlyDateSeriesCalendarSchedulerV3_Mapper
                extends AbstractDateSeriesCalendarSchedulerV2_to_AbstractDateSeriesCalendarSchedulerV3_Mapper<
                                                                  YearlyDateSeriesCalendarScheduler,
                                                                  org.lannorio.models.calendar.v3.scheduler.
                                                                            YearlyDateSeriesCalendarScheduler>
{
    /** Serial version UID */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     *
     * @param context The context.
     */
    public YearlyDateSeriesCalendarSchedulerV2_to_YearlyDateSeriesCalendarSchedulerV3_Mapper(final IContext context)
    throws IllegalArgumentException
    {
        // Extends the date series base, which maps end, gap and start before day, month and
        // replacement mode. Passing false leaves initialization unsuspended.
        super(context, YearlyDateSeriesCalendarScheduler.class,
              org.lannorio.models.calendar.v3.scheduler.YearlyDateSeriesCalendarScheduler.class, false);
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
    protected void setAttributes(final YearlyDateSeriesCalendarScheduler sourceObject,
                                 final org.lannorio.models.calendar.v3.scheduler.YearlyDateSeriesCalendarScheduler
                                             destinationObject,
                                 final long objectIndex, final IMappingContext mappingParameters)
    throws IllegalArgumentException, IOException
    {
        // The base sets the series bounds and gap first.
        super.setAttributes(sourceObject, destinationObject, objectIndex, mappingParameters);

        // Day and month are copied as plain values with no validation here. A rule on February 29
        // has no date in non-leap years, which the replacement mode below covers.
        destinationObject.setDay(sourceObject.getDay());
        destinationObject.setMonth(sourceObject.getMonth());
        // mapEnumValue converts the v2 value into NonExistingDayReplacementMode, the same enum
        // type the monthly mapper uses.
        destinationObject.setReplacementForNonExistingFebruary29(
                          mapEnumValue(NonExistingDayReplacementMode.class,
                                       sourceObject.getReplacementForNonExistingFebruary29()));
    }
}
