/*
 * Extends the calendar sheet settings with one color for lack of availability, declared non-null
 * with a hex default. Its completeClone copies the inherited fields through super and then this
 * one.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.awt.Color;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;

@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class AvailabilitiesCalendarConfiguration
    extends CalendarSheetEvaluatorConfiguration
{
    private static final long serialVersionUID = 1L;
    

    @Override
    protected void completeClone(
            Object clone
        )
        throws CloneNotSupportedException
    {
        // Parent levels first, then the single field of this final class.
        super.completeClone(clone);
        ((AvailabilitiesCalendarConfiguration)clone).lackOfAvailabilityDefaultColor = lackOfAvailabilityDefaultColor;
    }
    
    
    public final static String PROPERTY_LACK_OF_AVAILABILITY_DEFAULT_COLOR = "lackOfAvailabilityDefaultColor";
    @Value(
            alternateName = "lack-of-availability-default-color",
            nullable = false,
            defaultValue = "#FF0000"
        )
    private Color lackOfAvailabilityDefaultColor;
    
    
    public Color getLackOfAvailabilityDefaultColor()
    {
        return lackOfAvailabilityDefaultColor;
    }
    
    
    /**
     * Stores null as given; the non-null rule appears only in the annotation on the field.
     */
    public void setLackOfAvailabilityDefaultColor(Color value)
    {
        lackOfAvailabilityDefaultColor = value;
    }

}
