package org.lannorio.models.calendar.v2.element;

import java.time.LocalDate;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.DateDefaults;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.date.period.Period;
import org.lannorio.models.calendar.v2.scheduler.ICalendarScheduler;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;

/**
 * An {@link ICalendarElement} which is scheduled by a single date scheduler.
 */
@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public class SingleDateCalendarElement extends AbstractCalendarElement implements ICalendarScheduler {

    /**
     * Serial version UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Name of attribute {@link #getDate()}
     */
    public static final String PROPERTY_DATE = "date";

    /**
     * Date at which this element occurs
     */
    @Value(
            editable = true,
            nullable = false)
    private LocalDate date;

    /**
     * Default Constructor
     */
    public SingleDateCalendarElement() {
        super();
    }

    /**
     * LocalDate is immutable, so sharing the date with the clone is enough.
     */
    @Override
    protected void completeClone(
            final Object clone)
    throws CloneNotSupportedException {

        super.completeClone(
                clone);

        ((SingleDateCalendarElement) clone).date = this.date;
    }

    /**
     * The single date is treated as a one-day interval from date to date. On intersection, a new
     * Period of that day is returned, not the element itself. Example: date 2024-07-14 within
     * 2024-07-01 to 2024-07-31 gives one period from 2024-07-14 to 2024-07-14.
     */
    @Override
    public List<IPeriod<LocalDate>> selectPeriods(
            IContext context,
            LocalDate start,
            LocalDate end) {

        //Implementation
        List<IPeriod<LocalDate>> result;

        //Check if intervals are intersecting
        if (DateUtilities.areLocalDatePeriodsIntersecting(
                this.date,
                this.date,
                (start == null) ? DateDefaults.MIN_LOCAL_DATE : start,
                (end == null) ? DateDefaults.MAX_LOCAL_DATE : end)) {
            //Case when intervals are intersecting, result is this date alone
            result = CollectionUtilities.toList(
                    new Period(
                            this.date,
                            this.date));
        } else {
            //Case when intervals are not intersecting, result is empty
            result = null;
        }

        return CollectionUtilities.toUnmodifiableList(
                CollectionUtilities.toSafeList(
                        result));
    }

    /**
     * @return Date at which this element occurs
     */
    public final LocalDate getDate() {
        return this.date;
    }

    /**
     * Start and end are both the date, so this element is a one-day period.
     */
    @Override
    public final LocalDate getEnd() {
        return this.date;
    }

    /**
     * The element is its own only scheduler and is returned as a one-element unmodifiable list.
     */
    @Override
    public final List<ICalendarScheduler> getSchedulers() {
        return CollectionUtilities.toUnmodifiableList(
                CollectionUtilities.toList(
                        this));
    }

    @Override
    public final LocalDate getStart() {
        return this.date;
    }

    /**
     * Updates the date at which this element occurs
     *
     * @param value
     *            The new date
     */
    public final void setDate(
            final LocalDate value) {
        this.date = value;
    }
}
