/*
 * Base settings for the calendar sheet evaluators: a base color, a default color for calendar
 * events, a flag for overlapping the base color and an overlap intensity percentage. These sit on
 * top of the evaluator coverage and working hours. The class is not final, and several final
 * configurations in this package extend it. Its accessors are final, so subclasses can add
 * settings but cannot change how these four are read or written. Its completeClone must keep
 * calling super so the evaluator-level fields reach the copy.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.awt.Color;

import org.lannorio.apps.openteam.service.logic.task.evaluators.EvaluatorConfiguration;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.ByteValidator;
import org.lannorio.system.type.description.attribute.value.UnitSymbol;

@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public class CalendarSheetEvaluatorConfiguration
    extends EvaluatorConfiguration
{
    private static final long serialVersionUID = 1L;
    

    @Override
    protected void completeClone(
            Object clone
        )
        throws CloneNotSupportedException
    {
        // Copies the evaluator fields before the four of this level. Subclass overrides call this
        // in turn before copying their own fields.
        super.completeClone(clone);
        ((CalendarSheetEvaluatorConfiguration)clone).baseColor = baseColor;
        ((CalendarSheetEvaluatorConfiguration)clone).calendarEventDefaultColor = calendarEventDefaultColor;
        ((CalendarSheetEvaluatorConfiguration)clone).overlapBaseColor = overlapBaseColor;
        ((CalendarSheetEvaluatorConfiguration)clone).overlapIntensity = overlapIntensity;
    }
    
    
    public final static String PROPERTY_BASE_COLOR = "baseColor";
    @Value(
            alternateName = "base-color",
            nullable = false,
            defaultValue = "#F0F0F0"
        )
    private Color baseColor;
    
    public final static String PROPERTY_CALENDAR_EVENT_DEFAULT_COLOR = "calendarEventDefaultColor";
    @Value(
            alternateName = "calendar-event-default-color",
            nullable = false,
            defaultValue = "#3B5C7C"
        )
    private Color calendarEventDefaultColor;
    
    public final static String PROPERTY_OVERLAP_BASE_COLOR = "overlapBaseColor";
    /**
     * The default is the text true. The getter uses the is prefix, isOverlapBaseColor, as boolean
     * properties do.
     */
    @Value(
            alternateName = "overlap-base-color",
            nullable = false,
            defaultValue = "true"
        )
    private boolean overlapBaseColor;
    
    public final static String PROPERTY_OVERLAP_INTENSITY = "overlapIntensity";
    /**
     * Unlike the other values it declares no alternateName and no editable flag. The bounds 0 to
     * 100 percent fit in a byte, and setOverlapIntensity does not check them.
     */
    @ByteValidator(
            minValue = 0,
            maxValue = 100,
            unitSymbol = UnitSymbol.Percent
        )
    @Value(
            nullable = false,
            defaultValue = "25"
        )
    private byte overlapIntensity;
    
    
    public final boolean isOverlapBaseColor()
    {
        return overlapBaseColor;
    }
    
    public final Color getBaseColor()
    {
        return baseColor;
    }
    
    public final Color getCalendarEventDefaultColor()
    {
        return calendarEventDefaultColor;
    }
    
    public final byte getOverlapIntensity()
    {
        return overlapIntensity;
    }
    
    
    public final void setBaseColor(Color value)
    {
         baseColor = value;
    }
    
    public final void setCalendarEventDefaultColor(Color value)
    {
         calendarEventDefaultColor = value;
    }
    
    public final void setOverlapBaseColor(boolean value)
    {
         overlapBaseColor = value;
    }
    
    public final void setOverlapIntensity(byte value)
    {
        overlapIntensity = value;
    }

}
