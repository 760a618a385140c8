package org.lannorio.models.calendar.mapper.v2_to_v3.kind.presence;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.models.calendar.mapper.v2_to_v3.element.AbstractCalendarElementV2_to_CalendarElementV3_Mapper;
import org.lannorio.models.calendar.v2.kind.presence.ComplexScheduledPresence;
import org.lannorio.models.calendar.v2.kind.presence.IPresence;
import org.lannorio.models.calendar.v2.kind.presence.PeriodPresence;
import org.lannorio.models.calendar.v2.kind.presence.SingleDatePresence;
import org.lannorio.models.calendar.v3.kind.presence.Presence;
import org.lannorio.value.mapping.IMappingContext;
import org.lannorio.value.mapping.ObjectMapper;

/**
 * Mapper for {@linkplain IPresence}s.
 *
 */
@ObjectMapper(sourceObjectTypes = { ComplexScheduledPresence.class, PeriodPresence.class, SingleDatePresence.class })
public final class IPresenceV2_to_PresenceV3_Mapper
                extends AbstractCalendarElementV2_to_CalendarElementV3_Mapper<IPresence, Presence>
{
    /** Serial version UID */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     *
     * @param context The context.
     */
    public IPresenceV2_to_PresenceV3_Mapper(final IContext context) throws IllegalArgumentException
    {
        // Handles complex scheduled, period and single date presences through IPresence. Passing
        // false leaves initialization unsuspended.
        super(context, IPresence.class, Presence.class, false);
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
    protected void setAttributes(final IPresence sourceObject, final Presence destinationObject, final long objectIndex,
                                 final IMappingContext mappingParameters)
    throws IllegalArgumentException, IOException
    {
        // The base sets the shared element attributes first.
        super.setAttributes(sourceObject, destinationObject, objectIndex, mappingParameters);

        // Availability goes to the v3 setter unconverted, unlike the scheduler enums that pass
        // through mapEnumValue, so both versions must accept the same value type.
        destinationObject.setAvailability(sourceObject.getAvailability());
    }
}
