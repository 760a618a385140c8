package org.lannorio.models.calendar.v2.scheduler;

/**
 * The allowed values for {@link MonthlyDateSeriesCalendarScheduler#getReplacementForNonExistingDays()}.
 * <p>
 * If a {@link MonthlyDateSeriesCalendarScheduler#getDay()} is bigger than {@code 28} it may happen that it represents a non existing date on
 * e.g. February or June. This mode defines the handling of such date.
 */
@Deprecated
public enum NonExistingDayReplacementMode {

  /**
   * Replace non existing date with first date of next month.
   * <p>
   * If e.g. the {@link MonthlyDateSeriesCalendarScheduler#getDay()} is {@code 31}, the first date of the <code>(current-month)+1</code>
   * generates a calendar element.
   * <p>
   * That means: For 31st February 2019 generates the calendar element 1st March 2019 [1st March 2019; 1st March 2019].
   */
  NextValidDay,

  /**
   * Omit the non existing date.
   * <p>
   * If e.g. the {@link MonthlyDateSeriesCalendarScheduler#getDay()} is {@code 31}, such a scheduler does not generate <u>any</u> calendar
   * element for months without a 31st day.
   */
  Omit,

  /**
   * Replace non existing date with last date of the same month.
   * <p>
   * If e.g. the {@link MonthlyDateSeriesCalendarScheduler#getDay()} is {@code 31}, the last date of the <code>(current-month)</code>
   * generates a calendar element.
   * <p>
   * That means: For 31st February 2019 generates the calendar element 28th February 2019 [28th February 2019; 28th February 2019].
   */
  PreviousValidDay,

}
