package org.lannorio.models.calendar.mapper.v2_to_v3.event;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.model.entity.mapping.AbstractEntityMapper;
import org.lannorio.models.calendar.v2.kind.CalendarElementKind;
import org.lannorio.models.calendar.v3.event.CalendarEventKind;
import org.lannorio.value.mapping.IMappingContext;
import org.lannorio.value.mapping.ObjectMapper;

/**
 * Mapper for {@linkplain CalendarElementKind}s.
 *
 */
@ObjectMapper
public final class CalendarElementKindV2_to_CalendarEventKindV3_Mapper
                extends AbstractEntityMapper<CalendarElementKind, CalendarEventKind, IMappingContext>
{
    /** Serial version UID */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     *
     * @param context The context.
     */
    public CalendarElementKindV2_to_CalendarEventKindV3_Mapper(final IContext context)
    throws IllegalArgumentException
    {
        // Extends AbstractEntityMapper directly rather than the calendar element base, so the v3
        // kind receives only the entity attributes set by super plus color and summary. Passing
        // false leaves initialization unsuspended.
        super(context, CalendarElementKind.class, CalendarEventKind.class, false);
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
    protected void setAttributes(final CalendarElementKind sourceObject, final CalendarEventKind destinationObject,
                                 final long objectIndex, final IMappingContext mappingParameters)
    throws IllegalArgumentException, IOException
    {
        // Runs first so the common entity attributes are in place. Anything set below overwrites a
        // same-named value the base may have written.
        super.setAttributes(sourceObject, destinationObject, objectIndex, mappingParameters);

        // Color and summary are handed over unchanged, with no conversion or null check here.
        destinationObject.setColor(sourceObject.getColor());
        destinationObject.setSummary(sourceObject.getSummary());
    }
}
