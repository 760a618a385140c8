package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;

import org.lannorio.date.DateUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetPeriod;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetSubperiod;

/**
 * Applies customizing parameters to calendar sheet periods.
 *
 * @param <V> Type of the value to apply this outfitter on.
 * @param <C> Type of the calendar properties used for this outfitter.
 */
public interface ICalendarSheetPeriodOutfitter<V,C>
extends Comparator<V>,
        ICalendarSheetElementOutfitter<V,C>
{

    /**
     * Creates the subperiods for the value outfitted with this instance.
     *
     * @param value The value to be displayed.
     * @return The subperiods for the passed value.
     */
    List<ICalendarSheetSubperiod> createSubperiods(V value);

    /**
     * @param value The value to be displayed.
     * @return The calendar sheet period for displaying this value.
     */
    ICalendarSheetPeriod applyOutfitter(V value);

    /**
     * @param value The value to be displayed.
     * @return The class to use for displaying this value.
     */
    Class<? extends ICalendarSheetPeriod> getCalendarSheetPeriodType(V value);

    /**
     * @param value The value to be displayed.
     * @return The period to use for the calendar sheet item created from this value.
     */
    IPeriod<LocalDate> getDisplayPeriod(V value);

    /**
     * @param value The value to be displayed.
     * @return The property to use as the source for the actual period of the displayed value.
     */
    String getActualPeriodProperty(V value);

    /**
     * @param value The value to be displayed.
     * @return The displayed value's start, taken from its actual period.
     */
    default LocalDate getDisplayStart(V value) {
        // The display start is taken from the actual period, not from getDisplayPeriod. It
        // therefore always equals getActualStart. Overriding getActualPeriod moves both values.
        return DateUtilities.getStart(getActualPeriod(value));
    }

    /**
     * @param value The value to be displayed.
     * @return The displayed value's end, taken from its actual period.
     */
    default LocalDate getDisplayEnd(V value) {
        // The display end is taken from the actual period, not from getDisplayPeriod. It therefore
        // always equals getActualEnd.
        return DateUtilities.getEnd(getActualPeriod(value));
    }

    /**
     * @param value The value to be displayed.
     * @return Whether the value is displayed with an expired period.
     */
    boolean isDisplayWithExpiredPeriod(V value);

    /**
     * @param value The value to be displayed.
     * @return Whether the value is displayed with an invalid period.
     */
    boolean isDisplayWithInvalidPeriod(V value);

    /**
     * @param value The value to be displayed.
     * @return The time considered being the object's actual period start.
     */
    default LocalDate getActualStart(V value) {
        // The actual start is derived from getActualPeriod alone. Implementations change it only
        // by changing that period.
        return DateUtilities.getStart(getActualPeriod(value));
    }

    /**
     * @param value The value to be displayed.
     * @return The time considered being the object's actual period end.
     */
    default LocalDate getActualEnd(V value) {
        // The actual end is derived from getActualPeriod alone, the same source as getDisplayEnd.
        return DateUtilities.getEnd(getActualPeriod(value));
    }

    /**
     * @param value The value to be displayed.
     * @return The actual period. This may not be equal to the display period.
     */
    IPeriod<LocalDate> getActualPeriod(V value);

    /**
     * @param value The value to be displayed.
     * @return Whether the value is displayable at all.
     */
    boolean isDisplayable(V value);
}
