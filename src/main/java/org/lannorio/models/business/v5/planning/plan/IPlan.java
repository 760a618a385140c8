package org.lannorio.models.business.v5.planning.plan;

import org.lannorio.collection.IIndexedList;
import org.lannorio.models.calendar.v3.event.CalendarEvent;
import org.lannorio.value.key.IKey;

/**
 * This interface defines plans.
 */
public interface IPlan extends ISubplan {
    /** The <code>planEvents</code> property. */
    String PROPERTY_PLAN_EVENTS = "planEvents";

    /**
     * Getter for the <code>planEvents</code> property.
     *
     * @return The property value.
     */
    IIndexedList<IKey, CalendarEvent> getPlanEvents();

    /**
     * Setter for the <code>planEvents</code> property.
     *
     * @param value
     *        The new property value.
     */
    void setPlanEvents(IIndexedList<IKey, CalendarEvent> value);
}
