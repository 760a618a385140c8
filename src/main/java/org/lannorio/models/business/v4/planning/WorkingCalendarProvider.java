/*
 * Lazily builds and caches a working-day calendar and rebuilds it only when a requested period is
 * not contained in the cached one. Each rebuild merges the stored period, the old calendar and the
 * request into one period. It then passes that period, together with the current holiday calendar,
 * to PlanningUtilities.
 */
package org.lannorio.models.business.v4.planning;

import java.time.LocalDate;

import org.lannorio.app.context.IContext;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.date.timeseries.EquidistantBooleanTimeseries;
import org.lannorio.models.calendar.v2.kind.holiday.HolidayCalendar;
import org.lannorio.value.Assertions;
import org.lannorio.value.functionalinterfaces.ISimpleGetter;

public final class WorkingCalendarProvider
  implements IWorkingCalendarProvider
{
  private IContext context;
  /**
   * May be null, in which case no holiday calendar is passed to the builder. The getter is called
   * again on every rebuild.
   */
  private ISimpleGetter<HolidayCalendar> holidayCalendarProvider;
  private IPeriod<LocalDate> initialPeriod;
  /**
   * Null until the first request, then returned as is while it contains each requested period.
   */
  private EquidistantBooleanTimeseries<LocalDate> workingCalendar;

  public WorkingCalendarProvider(
    IContext context,
    ISimpleGetter<HolidayCalendar> holidayCalendarProvider,
    @SuppressWarnings("unchecked") IPeriod<LocalDate>... initialPeriods)
    throws IllegalArgumentException
  {
    super();
    Assertions.assertNotNull(
      "context",
      context);
    this.context = context;
    this.holidayCalendarProvider = holidayCalendarProvider;
    // The given periods are merged into one here, but the calendar itself is built only on the
    // first request.
    this.initialPeriod =
      DateUtilities.mergeLocalDatePeriods(initialPeriods);
  }

  /*
   * @see org.lannorio.models.business.v4.planning.IWorkingCalendarProvider#getWorkingCalendar(org.lannorio.date.IPeriod)
   */
  @Override
  public EquidistantBooleanTimeseries<LocalDate> getWorkingCalendar(IPeriod<LocalDate> containedPeriod)
  {
    // For example, with a calendar built for one month, a request inside that month returns the
    // cache, while a request reaching into the next month triggers a rebuild.
    if (workingCalendar == null
      ||
      !DateUtilities.containsLocalDatePeriod(
        workingCalendar,
        containedPeriod))
    {
      // The stored period is replaced by the merged one, so later rebuilds still include the range
      // covered before.
      initialPeriod =
        DateUtilities.mergeLocalDatePeriods(
          initialPeriod,
          workingCalendar,
          containedPeriod);
      workingCalendar =
        PlanningUtilities.createWorkingCalendar(
          context,
          holidayCalendarProvider == null ? null : holidayCalendarProvider.getValue(),
          initialPeriod);
    }
    return workingCalendar;
  }
}
