package org.lannorio.models.calendar.v2;

import java.time.LocalDate;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.date.DateDefaults;
import org.lannorio.date.period.IPeriod;

/**
 * Interface to be implemented by all classes which provide a list of
 * {@link IPeriod}s within a conditional selection.
 */
@Deprecated
public interface ICalendarPeriodsProvider {

    /**
     * Finds a list of all periods. 
     *
     * @param context
     *            Current {@link IContext}, must not be null
     * @return The corresponding list of periods (must not be null)
     * @see #selectPeriods(IContext, IPeriod)
     */
    default
    List<IPeriod<LocalDate>> findAllPeriods(
            IContext context) {
        // Both bounds null means no limit, so every period is selected. Implementations replace
        // null bounds with their widest dates.
        return this.selectPeriods(context, null, null);
    }
    
    /**
     * Selects a list of periods within given time interval. It is the implementation
     * of this method which actually does the hard job, the other intermediary
     * methods are just transforming their given parameters in a null-safe way and
     * call this last method.
     *
     * @param context
     *            Current {@link IContext}, must not be null
     * @param interval
     *            The interval to filter periods upon (the null interval is
     *            interpreted as 'selecting all')
     * @return The corresponding list of periods (must not be null)
     */
    default
    List<IPeriod<LocalDate>> selectPeriods(
            IContext context,
            IPeriod<LocalDate> interval) {
        
        //Implementation
        LocalDate start;
        LocalDate end;

        //Check and parameters management (by default, fully opened dates)
        if (interval == null) {
            // A null interval becomes the full DateDefaults range, so the three-argument overload
            // receives explicit outer bounds rather than nulls.
            start = DateDefaults.MIN_LOCAL_DATE;
            end = DateDefaults.MAX_LOCAL_DATE;
        } else {
            // The bounds of a given interval are passed unchanged. A null start or end still
            // reaches the three-argument overload, whose contract treats null as a non-reachable
            // date.
            start = interval.getStart();
            end = interval.getEnd();
        }

        //Process selection
        return this.selectPeriods(
                context,
                start,
                end);
    }

    /**
     * Selects a list of periods within given time interval. It is the implementation
     * of this method which actually does the hard job, the other intermediary
     * methods are just transforming their given parameters in a null-safe way and
     * call this last method.
     *
     * @param context
     *            Current {@link IContext}, must not be null
     * @param start
     *            Start date of the interval selected (if null is given, a
     *            non-reachable date is to be used)
     * @param end
     *            End date of the interval selected (if null is given, a
     *            non-reachable date is to be used)
     * @return The corresponding list of periods (must not be null)
     */

    List<IPeriod<LocalDate>> selectPeriods(
            IContext context,
            LocalDate start,
            LocalDate end);
}
