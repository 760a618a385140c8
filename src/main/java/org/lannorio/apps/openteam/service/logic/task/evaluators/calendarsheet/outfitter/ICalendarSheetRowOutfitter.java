package org.lannorio.apps.openteam.service.logic.task.evaluators.calendarsheet.outfitter;

import java.util.Collection;

import org.lannorio.models.calendar.v3.event.CalendarEvent;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetRow;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueDefaults;

/**
 * Applies customizing parameters to calendar sheet rows.
 *
 * @param <V> Type of the source value.
 * @param <C> Type of the configuration.
 */
public interface ICalendarSheetRowOutfitter<V,C>
extends ICalendarSheetElementOutfitter<V,C> {
    /**
     * @param value The value to be displayed.
     * @return The class to use for displaying this value.
     */
    Class<? extends ICalendarSheetRow> getCalendarSheetRowType(V value);

    /**
     * @param value The value to be displayed.
     * @return The calendar sheet row for displaying this value.
     */
    ICalendarSheetRow applyOutfitter(V value);

    /**
     * @param value The value to be displayed.
     * @return All events to be displayed for the passed value,
     * including whether their text is shown and at which opacity.
     */
    Collection<CalendarEventOutfitterInfo> getCalendarEvents(V value);

    /**
     * Encapsulates effective outfitter information for calendar events displayed in rows.
     */
    public class CalendarEventOutfitterInfo {

        /** The calendar events collection. */
        private Collection<CalendarEvent> calendarEvents;

        /** Whether it is to display the text itself. */
        private boolean displayText;

        /** The opacity in percent. */
        private byte opacity;

        /**
         * Constructs the outfitter info.
         *
         * @param calendarEvents All events to be displayed for the passed value.
         * @param displayText Whether the text is to be shown itself or only an event marker.
         * @param opacity The opacity in percent.
         * @throws IllegalArgumentException If the opacity is not between 0 and 100.
         */
        public CalendarEventOutfitterInfo(Collection<CalendarEvent> calendarEvents, boolean displayText, byte opacity)
        throws
        IllegalArgumentException {
            // The range check runs before any field is set, so no instance ever holds an opacity
            // outside 0..100. A byte can hold 100, since it reaches 127.
            Assertions.assertIsInRange("opacity", opacity, ValueDefaults.MIN_PERCENT, ValueDefaults.MAX_PERCENT);

            // The collection is kept as passed, not copied, and null is not rejected. Later
            // changes by the caller show through getCalendarEvents.
            this.calendarEvents = calendarEvents;
            this.displayText = displayText;
            this.opacity = opacity;
        }

        /**
         * @return Whether it is to display the text itself or only an event marker.
         */
        public boolean isDisplayText() {
            return displayText;
        }

        /**
         * @return All events to be displayed for the passed value.
         */
        public Collection<CalendarEvent> getCalendarEvents() {
            return calendarEvents;
        }

        /**
         * @return The effective opacity in percent.
         */
        public byte getOpacity() {
            return opacity;
        }
    }
}
