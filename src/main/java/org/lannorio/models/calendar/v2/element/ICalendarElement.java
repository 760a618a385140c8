package org.lannorio.models.calendar.v2.element;

import java.time.LocalDate;
import java.util.List;

import org.lannorio.date.period.IPeriod;
import org.lannorio.model.IEntity;
import org.lannorio.models.calendar.v2.ICalendarPeriodsProvider;
import org.lannorio.models.calendar.v2.kind.CalendarElementKind;
import org.lannorio.models.calendar.v2.scheduler.ICalendarScheduler;

/**
 * Base interface for all calendar entities.
 */
@Deprecated
public interface ICalendarElement
    extends ICalendarPeriodsProvider,
    IEntity,
    IPeriod<LocalDate> {

    /**
     * Name of attribute {@link #getKind()}
     */
    String PROPERTY_KIND = "kind";

    /**
     * Name of attribute {@link #getSchedulers()}
     */
    String PROPERTY_SCHEDULERS = "schedulers";

    /**
     * @return Kind of this calendar element
     */
    CalendarElementKind getKind();

    /**
     * @return Sequence of schedulers which allow for knowing whether that element can
     *         be used or not
     */
    List<ICalendarScheduler> getSchedulers();
}
