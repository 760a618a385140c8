/*
 * Adds anniversary settings to the calendar sheet configuration: a color for ordinary
 * anniversaries, a color for special ones, and a multiplier with a lower bound of 1. The class is
 * final, so its completeClone is the last link of the clone chain. It first has super copy the
 * calendar sheet and evaluator fields, then copies its own three.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.awt.Color;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.IntegerValidator;

@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class AnniversariesCalendarConfiguration
    extends CalendarSheetEvaluatorConfiguration
{
    private static final long serialVersionUID = 1L;
    

    @Override
    protected void completeClone(
            Object clone
        )
        throws CloneNotSupportedException
    {
        // Must stay first so the inherited fields are copied before this level's. The Color
        // references are shared with the original, and since java.awt.Color is immutable, neither
        // configuration can change the other through them.
        super.completeClone(clone);
        ((AnniversariesCalendarConfiguration)clone).anniversaryColor = anniversaryColor;
        ((AnniversariesCalendarConfiguration)clone).specialAnniversaryColor = specialAnniversaryColor;
        ((AnniversariesCalendarConfiguration)clone).specialAnniversaryMultiplier = specialAnniversaryMultiplier;
    }
    
    
    public final static String PROPERTY_ANNIVERSARY_COLOR = "anniversaryColor";
    /**
     * Declares no editable flag, whereas the multiplier sets editable = true.
     */
    @Value(
            alternateName = "anniversary-color",
            nullable = false,
            defaultValue = "#797979"
        )
    private Color anniversaryColor;
    
    public final static String PROPERTY_SPECIAL_ANNIVERSARY_COLOR = "specialAnniversaryColor";
    @Value(
            alternateName = "special-anniversary-color",
            nullable = false,
            defaultValue = "#FF0000"
        )
    private Color specialAnniversaryColor;
    
    public final static String PROPERTY_SPECIAL_ANNIVERSARY_MULTIPLIER = "specialAnniversaryMultiplier";
    /**
     * minValue 1 rejects zero and negatives, and no maximum is declared, so any positive int
     * passes. setSpecialAnniversaryMultiplier keeps whatever it is given, 0 included.
     */
    @IntegerValidator(minValue = 1)
    @Value(
            alternateName = "special-anniversary-multiplier",
            nullable = false,
            editable = true,
            defaultValue = "5"
        )
    private int specialAnniversaryMultiplier;
    
    
    public Color getAnniversaryColor()
    {
        return anniversaryColor;
    }
    
    public Color getSpecialAnniversaryColor()
    {
        return specialAnniversaryColor;
    }
    
    public int getSpecialAnniversaryMultiplier()
    {
        return specialAnniversaryMultiplier;
    }
    
    
    public void setAnniversaryColor(Color value)
    {
         anniversaryColor = value;
    }
    
    public void setSpecialAnniversaryColor(Color value)
    {
         specialAnniversaryColor = value;
    }
    
    public void setSpecialAnniversaryMultiplier(int value)
    {
        specialAnniversaryMultiplier = value;
    }

}
