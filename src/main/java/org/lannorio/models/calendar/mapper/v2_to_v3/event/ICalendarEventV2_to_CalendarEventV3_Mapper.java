package org.lannorio.models.calendar.mapper.v2_to_v3.event;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.models.calendar.mapper.v2_to_v3.element.AbstractCalendarElementV2_to_CalendarElementV3_Mapper;
import org.lannorio.models.calendar.v2.event.ComplexScheduledCalendarEvent;
import org.lannorio.models.calendar.v2.event.ICalendarEvent;
import org.lannorio.models.calendar.v2.event.PeriodCalendarEvent;
import org.lannorio.models.calendar.v2.event.SingleDateCalendarEvent;
import org.lannorio.models.calendar.v3.event.CalendarEvent;
import org.lannorio.models.calendar.v3.event.CalendarEventKind;
import org.lannorio.value.mapping.IMappingContext;
import org.lannorio.value.mapping.ObjectMapper;

/**
 * Mapper for {@linkplain ICalendarEvent}s.
 *
 */
@ObjectMapper(sourceObjectTypes = { ComplexScheduledCalendarEvent.class, PeriodCalendarEvent.class,
                                    SingleDateCalendarEvent.class })
public final class ICalendarEventV2_to_CalendarEventV3_Mapper
                extends AbstractCalendarElementV2_to_CalendarElementV3_Mapper<ICalendarEvent, CalendarEvent>
{
    /** Serial version UID */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     *
     * @param context The context.
     */
    public ICalendarEventV2_to_CalendarEventV3_Mapper(final IContext context)
    throws IllegalArgumentException
    {
        // The annotation routes the three concrete v2 event types here because the generic source
        // type is only the ICalendarEvent interface. Passing false leaves initialization
        // unsuspended.
        super(context, ICalendarEvent.class, CalendarEvent.class, false);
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
    protected void setAttributes(final ICalendarEvent sourceObject, final CalendarEvent destinationObject,
                                 final long objectIndex, final IMappingContext mappingParameters)
    throws IllegalArgumentException, IOException
    {
        // The calendar element base maps the shared element attributes first, and the
        // event-specific fields below are added on top.
        super.setAttributes(sourceObject, destinationObject, objectIndex, mappingParameters);

        destinationObject.setDescription(sourceObject.getDescription());
        // The kind is resolved through the mapping as a reference, not copied. The cast requires
        // the result to be a CalendarEventKind, as
        // CalendarElementKindV2_to_CalendarEventKindV3_Mapper produces. Any other type fails with
        // ClassCastException.
        destinationObject.setKind((CalendarEventKind) mapToReference(sourceObject.getKind(), mappingParameters));
        destinationObject.setSummary(sourceObject.getSummary());
    }
}
