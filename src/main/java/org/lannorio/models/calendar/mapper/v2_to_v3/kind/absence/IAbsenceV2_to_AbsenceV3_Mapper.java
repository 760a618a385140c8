package org.lannorio.models.calendar.mapper.v2_to_v3.kind.absence;

import java.io.IOException;

import org.lannorio.app.context.IContext;
import org.lannorio.models.calendar.mapper.v2_to_v3.element.AbstractCalendarElementV2_to_CalendarElementV3_Mapper;
import org.lannorio.models.calendar.v2.kind.absence.ComplexScheduledAbsence;
import org.lannorio.models.calendar.v2.kind.absence.IAbsence;
import org.lannorio.models.calendar.v2.kind.absence.PeriodAbsence;
import org.lannorio.models.calendar.v2.kind.absence.SingleDateAbsence;
import org.lannorio.models.calendar.v3.kind.absence.Absence;
import org.lannorio.value.mapping.IMappingContext;
import org.lannorio.value.mapping.ObjectMapper;

/**
 * Mapper for {@linkplain IAbsence}s.
 *
 */
@ObjectMapper(sourceObjectTypes = { ComplexScheduledAbsence.class, PeriodAbsence.class, SingleDateAbsence.class })
public final class IAbsenceV2_to_AbsenceV3_Mapper extends AbstractCalendarElementV2_to_CalendarElementV3_Mapper<IAbsence,
                                                                                                               Absence>
{
    /** Serial version UID */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     *
     * @param context The context.
     */
    public IAbsenceV2_to_AbsenceV3_Mapper(final IContext context) throws IllegalArgumentException
    {
        // Registered for the complex scheduled, period and single date absence types, which all
        // share this one mapping through IAbsence. Passing false leaves initialization
        // unsuspended.
        super(context, IAbsence.class, Absence.class, false);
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
    protected void setAttributes(final IAbsence sourceObject, final Absence destinationObject, final long objectIndex,
                                 final IMappingContext mappingParameters)
    throws IllegalArgumentException, IOException
    {
        // The base maps the shared calendar element attributes before the absence-specific fields.
        super.setAttributes(sourceObject, destinationObject, objectIndex, mappingParameters);

        // Additional information and the planned flag are copied as they are. Neither needs a
        // lookup in the mapping context.
        destinationObject.setAdditionalInformation(sourceObject.getAdditionalInformation());
        destinationObject.setPlannedAbsent(sourceObject.isPlannedAbsent());
    }
}
