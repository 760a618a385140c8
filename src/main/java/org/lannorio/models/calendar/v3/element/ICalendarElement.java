package org.lannorio.models.calendar.v3.element;

import java.time.LocalDate;
import java.util.List;

import org.lannorio.date.period.IPeriod;
import org.lannorio.model.IEntity;
import org.lannorio.models.calendar.v3.ICalendarPeriodsProvider;
import org.lannorio.models.calendar.v3.scheduler.ICalendarScheduler;

public interface ICalendarElement
        extends ICalendarPeriodsProvider, IEntity, IPeriod<LocalDate> {

    /**
     * The name of the <b>schedulers</b> property
     */
    String PROPERTY_SCHEDULERS = "schedulers";

    /**
     * The default {@link ICalendarScheduler schedulers}
     */
    List<ICalendarScheduler> DEFAULT_SCHEDULERS = null;

    /**
     * Returns null both for a null element, because DEFAULT_SCHEDULERS is null, and for an element
     * that has no schedulers.
     */
    static List<ICalendarScheduler> readSchedulers(ICalendarElement settings) {
        return (settings == null) ? DEFAULT_SCHEDULERS : settings.getSchedulers();
    }

    /**
     * Retrieves the {@link ICalendarScheduler schedulers}
     *
     * @return the {@link ICalendarScheduler} instances
     */
    List<ICalendarScheduler> getSchedulers();

    /**
     * Sets the new list of {@link ICalendarScheduler schedulers}.
     *
     * @param schedulers
     * The {@link ICalendarScheduler} instances to set.
     */
    void setSchedulers(List<ICalendarScheduler> schedulers);
}
