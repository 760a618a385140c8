package org.lannorio.models.business.v4.planning.plan;

import org.lannorio.collection.IIndexedList;
import org.lannorio.models.calendar.v2.event.ICalendarEvent;
import org.lannorio.value.key.IKey;

/**
 * Subplan that also holds calendar events indexed by IKey.
 */
@Deprecated
public interface IPlan extends ISubplan {

    public static final String PROPERTY_PLAN_EVENTS = "planEvents";

    /**
     * Gets the {@link #planEvents} value.
     * @return the {@link #planEvents}
     */
    IIndexedList<IKey, ICalendarEvent> getPlanEvents();

    /**
     * Sets the {@link #planEvents} collection.
     * @param value collection to set
     */
    void setPlanEvents(final IIndexedList<IKey, ICalendarEvent> value);
}
