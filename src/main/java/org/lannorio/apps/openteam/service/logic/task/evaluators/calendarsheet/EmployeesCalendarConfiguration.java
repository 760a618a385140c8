/*
 * Adds three colors for employee calendars to the calendar sheet configuration: planned absence,
 * presence and unplanned absence. Each is declared non-null with a hex default. The class is
 * final, so its completeClone, after super copies every inherited field, ends the clone chain.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.awt.Color;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;

@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class EmployeesCalendarConfiguration
    extends CalendarSheetEvaluatorConfiguration
{
    private static final long serialVersionUID = 1L;
    

    @Override
    protected void completeClone(
            Object clone
        )
        throws CloneNotSupportedException
    {
        // Inherited fields first. Then the three colors are copied by reference, which links
        // nothing because java.awt.Color cannot be changed.
        super.completeClone(clone);
        ((EmployeesCalendarConfiguration)clone).plannedAbsenceColor = plannedAbsenceColor;
        ((EmployeesCalendarConfiguration)clone).presenceColor = presenceColor;
        ((EmployeesCalendarConfiguration)clone).unplannedAbsenceColor = unplannedAbsenceColor;
    }
    
    
    public final static String PROPERTY_PLANNED_ABSENCE_COLOR = "plannedAbsenceColor";
    /**
     * None of the three colors declares editable, and each setter stores its argument, null
     * included, without checks.
     */
    @Value(
            alternateName = "planned-absence-color",
            nullable = false,
            defaultValue = "#FFC564"
        )
    private Color plannedAbsenceColor;
    
    public final static String PROPERTY_PRESENCE_COLOR = "presenceColor";
    @Value(
            alternateName = "presence-color",
            nullable = false,
            defaultValue = "#C4CED8"
        )
    private Color presenceColor;
    
    public final static String PROPERTY_UNPLANNED_ABSENCE_COLOR = "unplannedAbsenceColor";
    @Value(
            alternateName = "unplanned-absence-color",
            nullable = false,
            defaultValue = "#FF3939"
        )
    private Color unplannedAbsenceColor;
    
    
    public Color getPlannedAbsenceColor()
    {
        return plannedAbsenceColor;
    }
    
    public Color getPresenceColor()
    {
        return presenceColor;
    }
    
    public Color getUnplannedAbsenceColor()
    {
        return unplannedAbsenceColor;
    }
    
    
    public void setPlannedAbsenceColor(Color value)
    {
        plannedAbsenceColor = value;
    }
    
    public void setPresenceColor(Color value)
    {
         presenceColor = value;
    }
    
    public void setUnplannedAbsenceColor(Color value)
    {
         unplannedAbsenceColor = value;
    }

}
