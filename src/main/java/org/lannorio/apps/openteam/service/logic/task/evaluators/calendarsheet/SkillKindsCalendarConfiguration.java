/*
 * Holds the settings a calendar sheet evaluator reads for skill kinds: a color for bookings, a
 * color for overbookings and a flag for computing with gross effort. Each field is bound through
 * its @Value annotation to an alternate name with a default, and each is declared non-nullable.
 * The PROPERTY_ constants carry the Java field names, and completeClone carries all three values
 * into a clone once the superclass has done its part.
 */
package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet;

import java.awt.Color;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;

@SuppressWarningsReason(reasons = {
    Reason.Checkstyle_MagicNumberInValidationAnnotation
})
public final class SkillKindsCalendarConfiguration
extends CalendarSheetEvaluatorConfiguration {

    /* ------------------------------------------------------------------------
     * fields
     * ----------------------------------------------------------------------*/

    private static final long serialVersionUID = 1L;

    // The three PROPERTY_ strings match the field names exactly, so callers that address
    // properties by name must be kept in step with any field rename.
    public static final String PROPERTY_BOOKING_COLOR = "bookingColor";
    public static final String PROPERTY_CALCULATE_WITH_GROSS_EFFORT = "calculateWithGrossEffort";
    public static final String PROPERTY_OVERBOOKING_COLOR = "overbookingColor";

    @Value(alternateName = "booking-color",
           defaultValue = "#D6D5D5",
           nullable = false)
    private Color bookingColor;

    // The alternate name ends in efforts, unlike the field and its PROPERTY_ constant, which use
    // the singular; a configuration stored under the alternate name must use that spelling.
    @Value(alternateName = "calculate-with-gross-efforts",
           defaultValue = "false",
           nullable = false)
    private boolean calculateWithGrossEffort;

    @Value(alternateName = "overbooking-color",
           defaultValue = "#FF0000",
           nullable = false)
    private Color overbookingColor;

    /* ------------------------------------------------------------------------
     * implemented abstract methods & interfaces
     * ----------------------------------------------------------------------*/

    @Override
    protected void completeClone(Object clone) throws CloneNotSupportedException {
        // The superclass completes the inherited settings first, and then this class copies its
        // own three fields. The colors are handed over by reference, which is enough because AWT
        // Color objects are immutable.
        super.completeClone(clone);
        ((SkillKindsCalendarConfiguration) clone).bookingColor = this.bookingColor;
        ((SkillKindsCalendarConfiguration) clone).calculateWithGrossEffort = this.calculateWithGrossEffort;
        ((SkillKindsCalendarConfiguration) clone).overbookingColor = this.overbookingColor;
    }

    /* ------------------------------------------------------------------------
     * getters
     * ----------------------------------------------------------------------*/

    /**
     * Whether to calculate with gross efforts.
     */
    public boolean isCalculateWithGrossEffort() {
        return this.calculateWithGrossEffort;
    }

    /**
     * The color for bookings.
     */
    public Color getBookingColor() {
        return this.bookingColor;
    }

    /**
     * The color for overbookings.
     */
    public Color getOverbookingColor() {
        return this.overbookingColor;
    }

    /* ------------------------------------------------------------------------
     * setters
     * ----------------------------------------------------------------------*/

    public void setBookingColor(Color value) {
        this.bookingColor = value;
    }

    public void setCalculateWithGrossEffort(boolean value) {
        this.calculateWithGrossEffort = value;
    }

    public void setOverbookingColor(Color value) {
        this.overbookingColor = value;
    }
}
