/*
 * Adds birthday settings to the calendar sheet configuration: a color for ordinary birthdays, a
 * color for special ones, and a multiplier with a lower bound of 1. As a final class, its
 * completeClone ends the clone chain. It lets super copy the calendar sheet and evaluator fields,
 * then copies these three.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.awt.Color;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.IntegerValidator;

@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class BirthdaysCalendarConfiguration
    extends CalendarSheetEvaluatorConfiguration
{
    private static final long serialVersionUID = 1L;
    

    @Override
    protected void completeClone(
            Object clone
        )
        throws CloneNotSupportedException
    {
        // Must run before the assignments below so that every inherited level is copied into the
        // same object.
        super.completeClone(clone);
        ((BirthdaysCalendarConfiguration)clone).bithdayColor = bithdayColor;
        ((BirthdaysCalendarConfiguration)clone).specialBirthdayColor = specialBirthdayColor;
        ((BirthdaysCalendarConfiguration)clone).specialBirthdayMultiplier = specialBirthdayMultiplier;
    }
    
    
    /**
     * The constant, field and accessors spell it bithday while the alternate name spells birthday.
     * Code that looks the field up by this constant must use the spelling as written.
     */
    public final static String PROPERTY_BITHDAY_COLOR = "bithdayColor";
    @Value(
            alternateName = "birthday-color",
            nullable = false,
            defaultValue = "#797979"
        )
    private Color bithdayColor;
    
    public final static String PROPERTY_SPECIAL_BIRTHDAY_COLOR = "specialBirthdayColor";
    @Value(
            alternateName = "special-Birthday-color",
            nullable = false,
            defaultValue = "#FF0000"
        )
    private Color specialBirthdayColor;
    
    public final static String PROPERTY_SPECIAL_BIRTHDAY_MULTIPLIER = "specialBirthdayMultiplier";
    /**
     * Only a lower bound of 1 is declared. setSpecialBirthdayMultiplier stores any int, including
     * 0 or negatives, without checking.
     */
    @IntegerValidator(minValue = 1)
    @Value(
            alternateName = "special-birthday-multiplier",
            nullable = false,
            editable = true,
            defaultValue = "5"
        )
    private int specialBirthdayMultiplier;
    
    
    public Color getBithdayColor()
    {
        return bithdayColor;
    }
    
    public Color getSpecialBirthdayColor()
    {
        return specialBirthdayColor;
    }
    
    public int getSpecialBirthdayMultiplier()
    {
        return specialBirthdayMultiplier;
    }
    
    
    public void setBithdayColor(Color value)
    {
        bithdayColor = value;
    }
    
    public void setSpecialBirthdayColor(Color value)
    {
        specialBirthdayColor = value;
    }

    public void setSpecialBirthdayMultiplier(int value)
    {
        specialBirthdayMultiplier = value;
    }

}
