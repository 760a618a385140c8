package org.lannorio.models.calendar.mapper.v2_to_v3.kind.holiday;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.model.entity.mapping.AbstractEntityMapper;
import org.lannorio.models.calendar.v2.kind.holiday.HolidayCalendar;
import org.lannorio.system.location.ILocation;
import org.lannorio.value.mapping.IMappingContext;
import org.lannorio.value.mapping.ObjectMapper;

/**
 * Mapper for {@linkplain HolidayCalendar}s.
 *
 */
@ObjectMapper
public final class HolidayCalendarV2_to_HolidayCalendarV3_Mapper
                extends AbstractEntityMapper<HolidayCalendar, org.lannorio.models.calendar.v3.kind.holiday.HolidayCalendar,
                                             HolidayCalendarV2_to_HolidayCalendarV3_Mapper
                                                                   .IHolidayCalendarV2_to_HolidayCalendarV3_MappingContext>
{
    /** Serial version UID */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     *
     * @param context The context.
     */
    public HolidayCalendarV2_to_HolidayCalendarV3_Mapper(final IContext context)
    throws IllegalArgumentException
    {
        // Unlike the other mappers here, the context type is
        // IHolidayCalendarV2_to_HolidayCalendarV3_MappingContext, so callers must supply a context
        // that can resolve regions. Passing false leaves initialization unsuspended.
        super(context, HolidayCalendar.class, org.lannorio.models.calendar.v3.kind.holiday.HolidayCalendar.class, false);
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
    protected void setAttributes(final HolidayCalendar sourceObject,
                                 final org.lannorio.models.calendar.v3.kind.holiday.HolidayCalendar destinationObject,
                                 final long objectIndex,
                                 final IHolidayCalendarV2_to_HolidayCalendarV3_MappingContext mappingParameters)
    throws IllegalArgumentException, IOException
    {
        super.setAttributes(sourceObject, destinationObject, objectIndex, mappingParameters);

        // Entries go through mapToIndexRelation rather than direct assignment, so the v3 calendar
        // receives mapped entries instead of the v2 objects.
        destinationObject.setEntries(mapToIndexRelation(sourceObject.getEntries(), mappingParameters));
        // The region is not read from the source directly. The context's toRegion decides it from
        // the whole v2 calendar, so a context returning null leaves the region null.
        destinationObject.setRegion(mappingParameters.toRegion(sourceObject));
        // The v2 calendar name becomes the v3 summary.
        destinationObject.setSummary(sourceObject.getName());
    }

    /**
     * Mapping context interface for {@linkplain HolidayCalendarV2_to_HolidayCalendarV3_Mapper}.
     *
     */
    public static interface IHolidayCalendarV2_to_HolidayCalendarV3_MappingContext extends IMappingContext
    {
        /**
         * Returns a {@linkplain ILocation} corresponding to the passed {@linkplain HolidayCalendar}.
         *
         * @param holidayCalendar The {@linkplain HolidayCalendar}.
         *
         * @return The corresponding {@linkplain ILocation}.
         */
        public ILocation toRegion(HolidayCalendar holidayCalendar);
    }
}
