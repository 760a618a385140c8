/*
 * Contract for calendar controls, exposing the flavor, pattern, divider and editability that
 * calendar factories apply. The flavor can be set only once, during initialisation.
 */
package org.lannorio.ui.faces.control.controls.calendar;

import org.lannorio.date.CalendarFlavor;
import org.lannorio.system.exceptions.AlreadyInitializedException;
import org.lannorio.ui.faces.control.controls.IEditableControl;

public interface
    ICalendar extends IEditableControl<Object> {

    boolean
        isEditable();

    CalendarFlavor
        getCalendarFlavor();

    char
        getDivider();

    String
        getPattern();

    /**
     * May throw AlreadyInitializedException once a flavor is fixed, which is why factories set it
     * only in their init pass.
     */
    void
        setCalendarFlavor(CalendarFlavor calendarFlavor)
                         throws AlreadyInitializedException, IllegalArgumentException;

    void
        setDivider(char character);

    void
        setEditable(boolean editable);

    void
        setPattern(String pattern)
              throws IllegalArgumentException;

}
