package org.lannorio.models.calendar.mapper.v2_to_v3.kind.holiday;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.models.calendar.mapper.v2_to_v3.element.AbstractCalendarElementV2_to_CalendarElementV3_Mapper;
import org.lannorio.models.calendar.v2.kind.holiday.ComplexScheduledHoliday;
import org.lannorio.models.calendar.v2.kind.holiday.IHoliday;
import org.lannorio.models.calendar.v2.kind.holiday.PeriodHoliday;
import org.lannorio.models.calendar.v2.kind.holiday.SingleDateHoliday;
import org.lannorio.models.calendar.v3.kind.holiday.Holiday;
import org.lannorio.value.mapping.IMappingContext;
import org.lannorio.value.mapping.ObjectMapper;

/**
 * Mapper for {@linkplain IHoliday}s.
 *
 */
@ObjectMapper(sourceObjectTypes = { ComplexScheduledHoliday.class, PeriodHoliday.class, SingleDateHoliday.class })
public final class IHolidayV2_to_HolidayV3_Mapper
                extends AbstractCalendarElementV2_to_CalendarElementV3_Mapper<IHoliday, Holiday>
{
    /** Serial version UID */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     *
     * @param context The context.
     */
    public IHolidayV2_to_HolidayV3_Mapper(final IContext context) throws IllegalArgumentException
    {
        // Covers complex scheduled, period and single date holidays through the IHoliday
        // interface. Passing false leaves initialization unsuspended.
        super(context, IHoliday.class, Holiday.class, false);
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
    protected void setAttributes(final IHoliday sourceObject, final Holiday destinationObject, final long objectIndex,
                                 final IMappingContext mappingParameters)
    throws IllegalArgumentException, IOException
    {
        // The base maps the shared calendar element attributes first.
        super.setAttributes(sourceObject, destinationObject, objectIndex, mappingParameters);

        // A holiday keeps its name as name, unlike HolidayCalendarV2_to_HolidayCalendarV3_Mapper,
        // which moves the calendar name into summary. The workday flag below is copied as it is.
        destinationObject.setName(sourceObject.getName());
        destinationObject.setWorkday(sourceObject.isWorkday());
    }
}
