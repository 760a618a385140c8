/*
 * Adds a default holiday color and a flag for using it to the calendar sheet configuration. Both
 * are declared non-null, and both are copied by completeClone after super has copied the inherited
 * settings.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.awt.Color;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;

@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class HolidayCalendarConfiguration
    extends CalendarSheetEvaluatorConfiguration
{
    private static final long serialVersionUID = 1L;
    

    @Override
    protected void completeClone(
            Object clone
        )
        throws CloneNotSupportedException
    {
        // Parent levels first, then the holiday color and the flag.
        super.completeClone(clone);
        ((HolidayCalendarConfiguration)clone).holidayDefaultColor = holidayDefaultColor;
        ((HolidayCalendarConfiguration)clone).holidayUseDefaultColor = holidayUseDefaultColor;
    }
    
    
    public final static String PROPERTY_HOLIDAY_DEFAULT_COLOR = "holidayDefaultColor";
    @Value(
            alternateName = "holiday-default-color",
            nullable = false,
            defaultValue = "#3B5C7C"
        )
    private Color holidayDefaultColor;
    
    public final static String PROPERTY_HOLIDAY_USE_DEFAULT_COLOR = "holidayUseDefaultColor";
    /**
     * Primitive boolean with the default text true. The non-null rule can never fail here, since a
     * primitive cannot hold null.
     */
    @Value(
            alternateName = "holiday-use-default-color",
            nullable = false,
            defaultValue = "true"
        )
    private boolean holidayUseDefaultColor;
    
    
    public boolean isHolidayUseDefaultColor()
    {
        return holidayUseDefaultColor;
    }
    
    public Color getHolidayDefaultColor()
    {
        return holidayDefaultColor;
    }
    
    
    public void setHolidayDefaultColor(Color value)
    {
        holidayDefaultColor = value;
    }
    
    public void setHolidayUseDefaultColor(boolean value)
    {
        holidayUseDefaultColor = value;
    }

}
