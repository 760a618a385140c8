/*
 * Provides the periods of a calendar source; an implementer supplies only the three-argument
 * selectPeriods. The interval overload turns a null interval into the DateDefaults minimum and
 * maximum bounds, while findAllPeriods passes null bounds straight through.
 */
package org.lannorio.models.calendar.v3;

import java.time.LocalDate;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.date.DateDefaults;
import org.lannorio.date.period.IPeriod;

public interface ICalendarPeriodsProvider {

    default List<IPeriod<LocalDate>> findAllPeriods(IContext context) {
        // The two nulls select the abstract three-argument method, not the interval overload, so
        // implementations must accept null start and end.
        return selectPeriods(context, null, null);
    }

    default List<IPeriod<LocalDate>> selectPeriods(IContext context, IPeriod<LocalDate> interval) {
        LocalDate start;
        LocalDate end;
        if (interval == null) {
            start = DateDefaults.MIN_LOCAL_DATE;
            end = DateDefaults.MAX_LOCAL_DATE;
        } else {
            start = interval.getStart();
            end = interval.getEnd();
        }
        return selectPeriods(context, start, end);
    }

    List<IPeriod<LocalDate>> selectPeriods(IContext context, LocalDate start, LocalDate end);

}
