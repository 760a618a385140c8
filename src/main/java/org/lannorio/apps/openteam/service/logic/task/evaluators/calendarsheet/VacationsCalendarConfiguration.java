/*
 * Holds the one setting a calendar sheet evaluator reads for vacations: the color used to paint
 * them. The field is bound through @Value to an alternate name with a default color and is
 * declared non-nullable. PROPERTY_VACATION_COLOR carries its Java field name, and completeClone
 * passes the value on to a clone.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.awt.Color;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;

@SuppressWarningsReason(reasons = {
    Reason.Checkstyle_MagicNumberInValidationAnnotation
})
public final class VacationsCalendarConfiguration
extends CalendarSheetEvaluatorConfiguration {

    /* ------------------------------------------------------------------------
     * fields
     * ----------------------------------------------------------------------*/

    private static final long serialVersionUID = 1L;

    // This must equal the field name exactly, so it has to change together with any rename of
    // vacationColor.
    public static final String PROPERTY_VACATION_COLOR = "vacationColor";

    @Value(alternateName = "vacation-color",
           defaultValue = "#73DF73",
           nullable = false)
    private Color vacationColor;

    /* ------------------------------------------------------------------------
     * implemented abstract methods & interfaces
     * ----------------------------------------------------------------------*/

    @Override
    protected void completeClone(Object clone) throws CloneNotSupportedException {
        // The superclass completes the inherited settings first, and then the color is copied by
        // reference into the clone, which is enough because AWT Color objects are immutable.
        super.completeClone(clone);
        ((VacationsCalendarConfiguration) clone).vacationColor = this.vacationColor;
    }

    /* ------------------------------------------------------------------------
     * getters
     * ----------------------------------------------------------------------*/

    /**
     * The color for vacations.
     */
    public Color getVacationColor() {
        return this.vacationColor;
    }

    /* ------------------------------------------------------------------------
     * setters
     * ----------------------------------------------------------------------*/

    public void setVacationColor(Color value) {
        this.vacationColor = value;
    }

}
