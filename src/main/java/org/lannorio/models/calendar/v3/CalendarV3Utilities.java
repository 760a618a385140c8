/*
 * Builds scheduler entities, attaches them to calendar elements, and turns year, month and day
 * numbers into dates. addDate and both addPeriod overloads all lead into the four-argument
 * addPeriod. That method picks a single-date or a period scheduler, puts the two dates in order,
 * gives the scheduler a creation date and appends it to the element's scheduler list.
 * determineDateToBeUsed works on its own: it checks the ranges and applies a replacement mode when
 * the day falls past the end of the month.
 */
package org.lannorio.models.calendar.v3;

import java.time.LocalDate;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.models.calendar.v3.element.ICalendarElement;
import org.lannorio.models.calendar.v3.scheduler.ICalendarScheduler;
import org.lannorio.models.calendar.v3.scheduler.NonExistingDayReplacementMode;
import org.lannorio.models.calendar.v3.scheduler.PeriodCalendarScheduler;
import org.lannorio.models.calendar.v3.scheduler.SingleDateCalendarScheduler;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.value.Assertions;
import org.lannorio.value.ValueUtilities;

public final class CalendarV3Utilities {

    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    private CalendarV3Utilities() {
    }

    public static <C extends ICalendarElement> C addDate(IContext context, C calendarElement, LocalDate date) {
        // A null second date makes addPeriod create a single-date scheduler instead of a period
        // scheduler.
        return addPeriod(context, calendarElement, date, null);
    }

    public static <C extends ICalendarElement> C addPeriod(IContext context, C calendarElement, IPeriod<LocalDate> period) {
        // A null period returns the element unchanged without any assertion; otherwise the
        // period's start goes to date1, so a period with a null start fails the assertion.
        return (period == null) ? calendarElement : addPeriod(context, calendarElement, period.getStart(), period.getEnd());
    }

    public static <C extends ICalendarElement> C addPeriod(IContext context, C calendarElement, LocalDate date1, LocalDate date2)
            throws IllegalArgumentException {

        // This check runs before the null-element test, so a missing first date fails even when
        // there is no element to change.
        Assertions.assertNotNull("date1", date1);

        if (calendarElement != null) {
            // add scheduler
            ICalendarScheduler scheduler;
            // A missing second date, or the same day passed twice, collapses into one single-date
            // scheduler rather than a one-day period.
            if ((date2 == null) || date1.isEqual(date2)) {
                scheduler = (ICalendarScheduler) context.getTypeContext().getTypeDefinition(SingleDateCalendarScheduler.class).createInstance(true, true);
                ((SingleDateCalendarScheduler) scheduler).setDate(date1);
            } else {
                LocalDate end;
                LocalDate start;
                // Callers may pass the dates in either order; for example, (10th, 3rd) becomes
                // start 3rd and end 10th.
                if (ValueUtilities.compare(date1, date2) < 0) {
                    end = date2;
                    start = date1;
                } else {
                    end = date1;
                    start = date2;
                }
                scheduler = (ICalendarScheduler) context.getTypeContext().getTypeDefinition(PeriodCalendarScheduler.class).createInstance(true, true);
                ((PeriodCalendarScheduler) scheduler).setStart(start);
                ((PeriodCalendarScheduler) scheduler).setEnd(end);
            }

            // The scheduler takes the element's creation date so that both match; the current UTC
            // timestamp is used only when the element has none.
            scheduler.setCreationDate((calendarElement.getCreationDate() != null) ? calendarElement.getCreationDate() : context.getTimer().getCurrentUtcTimestamp());

            // The list that addItems returns is stored back on the element, so the element holds
            // whatever collection that call produces, including when the current list is null.
            calendarElement.setSchedulers(CollectionUtilities.addItems(calendarElement.getSchedulers(), scheduler));
        }

        return calendarElement;
    }

    public static LocalDate determineDateToBeUsed(int year, int month, int day, NonExistingDayReplacementMode replacementForNonExistingDays) {

        LocalDate result;

        // Any part out of range (year 1 to 9999, month 1 to 12, day 1 to 31) gives null, without
        // reaching LocalDate.of and its exception.
        if (ValueUtilities.isInRange(year, 1L, 9999L) && ValueUtilities.isInRange(month, 1L, 12L) && ValueUtilities.isInRange(day, 1L, 31L)) {

            LocalDate auxiliaryDate = LocalDate.of(year, month, 1);
            // The month length depends on the leap year: February gives 28 in 2023 and 29 in 2024.
            int maxDaysOfMonth = auxiliaryDate.getMonth().length(auxiliaryDate.isLeapYear());

            if (day <= maxDaysOfMonth) {

                result = LocalDate.of(year, month, day);

            } else {

                // This branch runs only when the day exceeds the month length, so month 12 never
                // reaches it (December has 31 days) and month + 1 stays within 2 to 12. For 2023,
                // month 2, day 30: NextValidDay gives March 1, PreviousValidDay gives February 28,
                // and other modes give null. A null mode throws NullPointerException here.
                switch (replacementForNonExistingDays) {
                    case NextValidDay:
                        result = LocalDate.of(year, month + 1, 1);
                        break;
                    case PreviousValidDay:
                        result = LocalDate.of(year, month, maxDaysOfMonth);
                        break;
                    default:
                        result = null;
                        break;
                }
            }

        } else {
            result = null;
        }

        return result;
    }
}
