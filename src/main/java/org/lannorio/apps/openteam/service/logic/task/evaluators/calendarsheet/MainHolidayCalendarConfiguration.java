/*
 * Holiday settings with the same field and property names as HolidayCalendarConfiguration, plus a
 * color for today. It extends the calendar sheet configuration directly, not that class, so its
 * fields and constants are separate declarations. Its holiday color default also differs from the
 * one there. completeClone copies the inherited settings through super and then all three fields.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.awt.Color;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.ColorValidator;

@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class MainHolidayCalendarConfiguration
    extends CalendarSheetEvaluatorConfiguration
{
    private static final long serialVersionUID = 1L;
    

    @Override
    protected void completeClone(
            Object clone
        )
        throws CloneNotSupportedException
    {
        // Super first, then the three fields of this level.
        super.completeClone(clone);
        ((MainHolidayCalendarConfiguration)clone).holidayDefaultColor = holidayDefaultColor;
        ((MainHolidayCalendarConfiguration)clone).holidayUseDefaultColor = holidayUseDefaultColor;
        ((MainHolidayCalendarConfiguration)clone).todayColor = todayColor;
    }
    
    
    /**
     * Same constant name and value as in HolidayCalendarConfiguration, but declared here
     * separately.
     */
    public final static String PROPERTY_HOLIDAY_DEFAULT_COLOR = "holidayDefaultColor";
    @Value(
            alternateName = "holiday-default-color",
            nullable = false,
            defaultValue = "#F0F0F0"
        )
    private Color holidayDefaultColor;
    
    public final static String PROPERTY_HOLIDAY_USE_DEFAULT_COLOR = "holidayUseDefaultColor";
    @Value(
            alternateName = "holiday-use-default-color",
            nullable = false,
            defaultValue = "true"
        )
    private boolean holidayUseDefaultColor;
    
    
    public final static String PROPERTY_TODAY_COLOR = "todayColor";
    /**
     * The only color in these files marked alphaColor, and its default has eight hex digits where
     * the others have six. It is also the only color declared editable.
     */
    @ColorValidator(
            alphaColor = true
        )
    @Value(
            alternateName = "today-color",
            nullable = false,
            editable = true,
            defaultValue = "#FFC8007F"
        )
    private Color todayColor;
    
    
    public boolean isHolidayUseDefaultColor()
    {
        return holidayUseDefaultColor;
    }
    
    public Color getHolidayDefaultColor()
    {
        return holidayDefaultColor;
    }
    
    public Color getTodayColor()
    {
        return todayColor;
    }
    
    
    public void setHolidayDefaultColor(Color value)
    {
        holidayDefaultColor = value;
    }
    
    public void setHolidayUseDefaultColor(boolean value)
    {
        holidayUseDefaultColor = value;
    }
    
    public void setTodayColor(Color value)
    {
        this.todayColor = value;
    }

}
