/*
 * Produces periods for a weekly repeating series, clipped to where the inherited start and end
 * meet the requested range. Every gap-th week, counted from the week holding the series start, is
 * active, and each run of consecutive selected weekdays in it becomes one period. Seven boolean
 * flags pick the weekdays, and acceptDayOfWeek maps a date to its flag. One nested validator per
 * flag attribute shares a check that at least one flag is set. selectPeriods computes only when
 * the context's type definition reports the object valid, so those validators gate the
 * calculation.
 */
package org.lannorio.models.calendar.v2.scheduler;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.DateDefaults;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.date.period.Period;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.value.validation.InvalidValueException;

@Deprecated
@SuppressWarningsReason(
  reasons = {
      Reason.Checkstyle_MagicNumberInValidationAnnotation
  }
)
public final class WeeklyDateSeriesCalendarScheduler
    extends AbstractDateSeriesCalendarScheduler {

  private static final long serialVersionUID = 1L;

  public static final String PROPERTY_FRIDAY = "friday";
  public static final String PROPERTY_MONDAY = "monday";
  public static final String PROPERTY_SATURDAY = "saturday";
  public static final String PROPERTY_SUNDAY = "sunday";
  public static final String PROPERTY_THURSDAY = "thursday";
  public static final String PROPERTY_TUESDAY = "tuesday";
  public static final String PROPERTY_WEDNESDAY = "wednesday";

  // All seven flags default to false; in that state the weekday validators reject the object, so
  // selectPeriods returns no periods until at least one day is set.
  @Value(defaultValue = "false", editable = true, nullable = false)
  private boolean friday;

  @Value(defaultValue = "false", editable = true, nullable = false)
  private boolean monday;

  @Value(defaultValue = "false", editable = true, nullable = false)
  private boolean saturday;

  @Value(defaultValue = "false", editable = true, nullable = false)
  private boolean sunday;

  @Value(defaultValue = "false", editable = true, nullable = false)
  private boolean thursday;

  @Value(defaultValue = "false", editable = true, nullable = false)
  private boolean tuesday;

  @Value(defaultValue = "false", editable = true, nullable = false)
  private boolean wednesday;

  // Each concrete validator binds the shared check to one weekday attribute, so a missing
  // selection is reported under the name of whichever flag is being validated.
  @AttributeValidator(attributeName = PROPERTY_FRIDAY)
  public static final class FridayValidator
      extends AbstractWeekdayValidator {

    private static final long serialVersionUID = 1L;

  }

  @AttributeValidator(attributeName = PROPERTY_MONDAY)
  public static final class MondayValidator
      extends AbstractWeekdayValidator {

    private static final long serialVersionUID = 1L;

  }

  @AttributeValidator(attributeName = PROPERTY_SATURDAY)
  public static final class SaturdayValidator
      extends AbstractWeekdayValidator {

    private static final long serialVersionUID = 1L;

  }

  @AttributeValidator(attributeName = PROPERTY_SUNDAY)
  public static final class SundayValidator
      extends AbstractWeekdayValidator {

    private static final long serialVersionUID = 1L;

  }

  @AttributeValidator(attributeName = PROPERTY_THURSDAY)
  public static final class ThursdayValidator
      extends AbstractWeekdayValidator {

    private static final long serialVersionUID = 1L;

  }

  @AttributeValidator(attributeName = PROPERTY_TUESDAY)
  public static final class TuesdayValidator
      extends AbstractWeekdayValidator {

    private static final long serialVersionUID = 1L;

  }

  @AttributeValidator(attributeName = PROPERTY_WEDNESDAY)
  public static final class WednesdayValidator
      extends AbstractWeekdayValidator {

    private static final long serialVersionUID = 1L;

  }

  /**
   * Rejects the value when no weekday at all is selected.
   */
  public static abstract class AbstractWeekdayValidator
      implements IAttributeValidator<WeeklyDateSeriesCalendarScheduler> {

    private static final long serialVersionUID = 1L;

    /**
     * The value argument is ignored: the check reads all seven flags of the object, so setting any
     * single day clears the error for every weekday attribute.
     */
    @Override
    public final Throwable check(WeeklyDateSeriesCalendarScheduler object,
        IAttributeDefinition<WeeklyDateSeriesCalendarScheduler, ?> attributeDefinition, Object value) {
      Throwable result = null;
      if ((!object.sunday) && (!object.monday) && (!object.tuesday) && (!object.wednesday) && (!object.thursday)
          && (!object.friday) && (!object.saturday)) {
        result = new InvalidValueException(attributeDefinition.getName());
      }
      return result;
    }

  }

  private boolean acceptDayOfWeek(LocalDate date) {
    boolean accepted;
    // The default branch covers SUNDAY, the only DayOfWeek constant not listed above.
    switch (date.getDayOfWeek()) {
    case MONDAY:
      accepted = monday;
      break;
    case TUESDAY:
      accepted = tuesday;
      break;
    case WEDNESDAY:
      accepted = wednesday;
      break;
    case THURSDAY:
      accepted = thursday;
      break;
    case FRIDAY:
      accepted = friday;
      break;
    case SATURDAY:
      accepted = saturday;
      break;
    default:
      accepted = sunday;
    }
    return accepted;
  }

  @Override
  protected void completeClone(Object clone)
      throws CloneNotSupportedException {
    super.completeClone(clone);
    ((WeeklyDateSeriesCalendarScheduler) clone).friday = friday;
    ((WeeklyDateSeriesCalendarScheduler) clone).monday = monday;
    ((WeeklyDateSeriesCalendarScheduler) clone).saturday = saturday;
    ((WeeklyDateSeriesCalendarScheduler) clone).sunday = sunday;
    ((WeeklyDateSeriesCalendarScheduler) clone).thursday = thursday;
    ((WeeklyDateSeriesCalendarScheduler) clone).tuesday = tuesday;
    ((WeeklyDateSeriesCalendarScheduler) clone).wednesday = wednesday;
  }

  public boolean isFriday() {
    return friday;
  }

  public boolean isMonday() {
    return monday;
  }

  public boolean isSaturday() {
    return saturday;
  }

  public boolean isSunday() {
    return sunday;
  }

  public boolean isThursday() {
    return thursday;
  }

  public boolean isTuesday() {
    return tuesday;
  }

  public boolean isWednesday() {
    return wednesday;
  }

  @Override
  public List<IPeriod<LocalDate>> selectPeriods(IContext context, LocalDate start, LocalDate end) {
    List<IPeriod<LocalDate>> result = null;
    // Validity is checked through the type definition, which includes the weekday validators; an
    // invalid object skips the calculation and keeps a null result.
    if (context.getTypeContext().getTypeDefinition(WeeklyDateSeriesCalendarScheduler.class).isValid(this)) {
      LocalDate endToBeUsed = DateUtilities.min(this.end, end == null ? DateDefaults.MAX_LOCAL_DATE : end);
      LocalDate loopStartMonday = null;
      LocalDate startToBeUsed = DateUtilities.max(this.start, start == null ? DateDefaults.MIN_LOCAL_DATE : start);
      // Distance in whole weeks between the week starts of the series start and the effective
      // start; it is never negative because startToBeUsed is at least this.start.
      int distanceBetweenStartAndStartToBeUsedInWeeks = (int) ChronoUnit.WEEKS.between(
          DateUtilities.toStartOfWeek(this.start), DateUtilities.toStartOfWeek(startToBeUsed));
      // round up to the first active week at or after the requested start
      int numberOfGaps = distanceBetweenStartAndStartToBeUsedInWeeks / gap;
      // Example: a distance of 3 weeks with gap 2 gives 3 / 2 = 1 remainder 1, so 2 gaps; the
      // active weeks are 0, 2 and 4, and the loop starts at week 4 because week 3 is inactive.
      if (distanceBetweenStartAndStartToBeUsedInWeeks % gap > 0) {
        ++numberOfGaps;
      }
      loopStartMonday = DateUtilities.toStartOfWeek(this.start).plusDays(numberOfGaps * gap * 7);
      // Days from the loop's week start to startToBeUsed, so earlier days of that week are
      // skipped; when rounding moved to a later week the difference is negative and is clamped to
      // 0.
      int loopStartDayOffset = Math.max(0, (int) ChronoUnit.DAYS.between(loopStartMonday, startToBeUsed));
      LocalDate loopDate = null;
      LocalDate periodEnd = null;
      LocalDate periodStart = null;
      // Each pass handles one active week; the loop stops once its week start lies after
      // endToBeUsed.
      while (!endToBeUsed.isBefore(loopStartMonday)) {
        for (int i = loopStartDayOffset; i < 7; ++i) {
          loopDate = loopStartMonday.plusDays(i);
          // Passing endToBeUsed ends the week early; an open run is still closed below, ending on
          // the last accepted day not after endToBeUsed.
          if (endToBeUsed.isBefore(loopDate)) {
            break;
          } else if (acceptDayOfWeek(loopDate)) {
            // Consecutive accepted days extend one run: the first fixes periodStart, and each
            // later one moves periodEnd.
            if (periodStart == null) {
              periodStart = loopDate;
            }
            periodEnd = loopDate;
          } else if (periodStart != null) {
            result = CollectionUtilities.addItems(result, new Period(periodStart, periodEnd));
            periodStart = null;
            periodEnd = null;
          }
        }
        // The offset applies only to the first week; later weeks are scanned from their first day.
        if (loopStartDayOffset != 0) {
          loopStartDayOffset = 0;
        }
        // Closing the run at the end of every week means a period never spans two weeks: with gap
        // 1 and all days selected, each full week yields its own seven-day period.
        if (periodStart != null) {
          result = CollectionUtilities.addItems(result, new Period(periodStart, periodEnd));
          periodStart = null;
          periodEnd = null;
        }
        loopStartMonday = loopStartMonday.plusWeeks(gap);
      }
    }
    // result stays null when no run was found and goes through toSafeList before being wrapped as
    // unmodifiable.
    return CollectionUtilities.toUnmodifiableList(CollectionUtilities.toSafeList(result));
  }

  public void setFriday(boolean value) {
    friday = value;
  }

  public void setMonday(boolean value) {
    monday = value;
  }

  public void setSaturday(boolean value) {
    saturday = value;
  }

  public void setSunday(boolean value) {
    sunday = value;
  }

  public void setThursday(boolean value) {
    thursday = value;
  }

  public void setTuesday(boolean value) {
    tuesday = value;
  }

  public void setWednesday(boolean value) {
    wednesday = value;
  }

}
