/*
 * Holds the vacation color for a calendar sheet evaluator, read through getVacationColor, and
 * pairs it with a nested builder whose withVacationColor writes into the builder's instance and
 * returns the builder for chaining. The @Value annotation declares an alternate name, a default
 * color and that the value must not be null.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.awt.Color;

import org.lannorio.system.type.definition.attribute.value.Value;

/**
 * This class wraps the properties for the vacations calendar evaluator.
 */
public final class VacationsCalendarProperties
    extends CalendarSheetEvaluatorProperties
{
    
    private static final long serialVersionUID = 1L;

    
    /**
     * Matches the field name vacationColor.
     */
    public static final String PROPERTY_VACATION_COLOR = "vacationColor";
    
    
    @Value(alternateName = "vacation-color",
           defaultValue = "#73DF73",
           nullable = false)
    private Color vacationColor;
    
    
    
    public Color getVacationColor()
    {
        return vacationColor;
    }
    
    
    public static final class VacationsCalendarPropertiesBuilder
        extends CalendarSheetEvaluatorPropertiesBuilder<VacationsCalendarProperties, VacationsCalendarPropertiesBuilder>
    {
        public VacationsCalendarPropertiesBuilder()
        {
            super(VacationsCalendarProperties.class);
        }
        

        public VacationsCalendarPropertiesBuilder withVacationColor(Color value)
        {
            // Writes into the instance held by the inherited builder, so the color lands in the
            // properties object being built.
            instance.vacationColor = value;
            return thisBuilder();
        }
    }
}
