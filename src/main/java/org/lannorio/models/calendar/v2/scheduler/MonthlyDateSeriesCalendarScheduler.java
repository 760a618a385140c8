package org.lannorio.models.calendar.v2.scheduler;

import java.time.LocalDate;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.DateDefaults;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.date.period.Period;
import org.lannorio.models.calendar.v2.CalendarV2Utilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.ByteValidator;
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.validation.InvalidValueException;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * A {@link IDateSeriesCalendarScheduler scheduler} for {@link LocalDate#getDayOfMonth() the same day of months}.
 * <p>
 * The scheduler generates {@link IPeriod periods} with the same {@link IPeriod#getStart() start} and {@link IPeriod#getEnd() end} date; e.g.
 * each 29th of a month.
 * <p>
 * If {@link MonthlyDateSeriesCalendarScheduler#getDay() day} specifies a day that does <em>not</em> exist in specific months, the non existing
 * day is either {@link NonExistingDayReplacementMode#NextValidDay replaced by the first valid day of the next month},
 * {@link NonExistingDayReplacementMode#Omit omitted} or {@link NonExistingDayReplacementMode#PreviousValidDay replaced by the last valid day
 * of the month}.
 */
@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class MonthlyDateSeriesCalendarScheduler extends AbstractDateSeriesCalendarScheduler {

  // type version
  private static final long serialVersionUID = 1L;

  /**
   * The name of the {@link MonthlyDateSeriesCalendarScheduler monthly date series calendar scheduler} attribute {@link MonthlyDateSeriesCalendarScheduler#getDay()}.
   */
  public static final String PROPERTY_DAY = "day";

  /**
   * The name of the {@link MonthlyDateSeriesCalendarScheduler monthly date series calendar scheduler} attribute {@link MonthlyDateSeriesCalendarScheduler#getReplacementForNonExistingDays()}.
   */
  public static final String PROPERTY_REPLACEMENT_FOR_NON_EXISTING_DAYS = "replacementForNonExistingDays";

  /**
   * The specific day of each month.
   * <p>
   * All periods of the calendar elements managed by the {@link MonthlyDateSeriesCalendarScheduler} have this day as beginning <u>and</u> as
   * end.
   * <p>
   * E.g. the value <code>10</code> creates elements for e.g. 10th January 2019 and 10th February 2019.
   */
  @ByteValidator(maxValue = 31, minValue = 1)
  @Value(defaultValue = "1", editable = true, nullable = false)
  private byte day;

  /**
   * The replacement mode for non existing days.
   * <p>
   * Some month do not support the {@link #day day}; e.g. there is no 31th February. This replacement mode defines how such situations should be handled by the
   * {@link MonthlyDateSeriesCalendarScheduler scheduler}.
   * <p>
   * The value may be <code>null</code> if {@link #day day} is lower or equal {@code 28}; in this case the {@link #day day} is supported by <u>each</u> month.
   */
  @Value(editable = true)
  private NonExistingDayReplacementMode replacementForNonExistingDays;

  /**
   * Checks the {@link MonthlyDateSeriesCalendarScheduler#getReplacementForNonExistingDays()}.
   */
  @AttributeValidator(attributeName = PROPERTY_REPLACEMENT_FOR_NON_EXISTING_DAYS)
  public static final class ReplacementForNonExistingDaysValidator implements IAttributeValidator<MonthlyDateSeriesCalendarScheduler> {

    // type version
    private static final long serialVersionUID = 1L;

    /**
     * {@inheritDoc}
     */
    @Override
    public Throwable check(MonthlyDateSeriesCalendarScheduler object, IAttributeDefinition<MonthlyDateSeriesCalendarScheduler, ?> attributeDefinition, Object value) {

      Throwable result = null;

      // Days 29 to 31 are missing in some months, so they need a replacement mode. Days up to 28
      // exist in every month and may leave the mode null.
      if (ValueUtilities.isInRange(object.day, 29L, 31L) && (object.replacementForNonExistingDays == null)) {

        // an invalid value produces an invalid configuration
        result = new InvalidValueException(attributeDefinition.getName());
      }

      return result;
    }

  }

  /**
   * Checks the {@link MonthlyDateSeriesCalendarScheduler#getDay()}.
   */
  @AttributeValidator(attributeName = PROPERTY_DAY)
  public static final class DayValidator implements IAttributeValidator<MonthlyDateSeriesCalendarScheduler> {

    // type version
    private static final long serialVersionUID = 1L;

    /**
     * {@inheritDoc}
     */
    @Override
    public Throwable check(MonthlyDateSeriesCalendarScheduler object, IAttributeDefinition<MonthlyDateSeriesCalendarScheduler, ?> attributeDefinition, Object value) {

      Throwable result = null;

      // The day may not lie before the day of month of the start. For example, a start on the 15th
      // allows days 15 to 31, and the exception reports exactly that range. This check runs first,
      // so a day failing both rules reports only the range error.
      if ((object.start != null) && (object.start.getDayOfMonth() > object.day)) {

        // an invalid value produces an invalid configuration
        result = new ValueOutOfRangeException(attributeDefinition.getName(), object.day, object.start.getDayOfMonth(), 31);
      }
      else if (ValueUtilities.isInRange(object.day, 29L, 31L) && (object.replacementForNonExistingDays == null)) {

        // an invalid value produces an invalid configuration
        result = new InvalidValueException(attributeDefinition.getName());
      }

      return result;
    }

  }

  /**
   * Adds the {@link MonthlyDateSeriesCalendarScheduler#getGap()} to the specified reference date and calculates a new effective date.
   *
   * @param referenceDate
   *          The reference date as (day-)based value.
   * @param numberOfGaps
   *          How many gaps should be added to the reference date?
   * @return The adjusted date with the count of gaps added or {@code null} if no date could be calculated (e.g. in cases of a missing
   *         reference date).
   * @throws ValueOutOfRangeException
   *           If the calculated date is out of the supported date range.
   */
  private LocalDate addGap(LocalDate referenceDate, int numberOfGaps) throws ValueOutOfRangeException {

    LocalDate result;

    // A missing reference date yields null, and the callers skip null as "no date for this gap".
    if (referenceDate == null) {

      // handle specific situations
      result = null;
    }
    else {

      // calculate offset in months
      int months = numberOfGaps * this.gap;

      // split into month and year offset
      int monthOffset = (months % 12);
      // For example, 3 gaps of 5 months give 15 months, which is a month offset of 3 and a year
      // offset of 1.
      int yearOffset = (months / 12);

      // If the month would pass December, it wraps into the next year. For example, November (11)
      // plus 3 would be 14; it becomes month 2 with one extra year. Offsets here are never
      // negative, so no wrap below January is needed.
      if ((referenceDate.getMonthValue() + monthOffset) > 12) {

        // correct month if necessary
        monthOffset -= 12;
        // Only the upper year limit is checked because offsets never go backwards. The exception
        // tells the callers that the series has ended.
        yearOffset++;
      }

      // validate year for out-of-range values
      if ((referenceDate.getYear() + yearOffset) > DateDefaults.MAX_LOCAL_DATE.getYear()) {

        // beyond the supported date range
        throw new ValueOutOfRangeException("referenceDate", (LocalDate)null, DateDefaults.MIN_LOCAL_DATE, DateDefaults.MAX_LOCAL_DATE);
      }

      // add gap
      result = CalendarV2Utilities.determineDateToBeUsed(referenceDate.getYear() + yearOffset, referenceDate.getMonthValue() + monthOffset, this.day,
          this.replacementForNonExistingDays);
    }

    // The result is null when there is no reference date or when no date is determined for that
    // month. The day always comes from this.day, never from a previous result.
    return result;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void completeClone(Object clone) throws CloneNotSupportedException {

    // clone parent properties
    super.completeClone(clone);

    // clone entity properties
    ((MonthlyDateSeriesCalendarScheduler)clone).day = this.day;
    ((MonthlyDateSeriesCalendarScheduler)clone).replacementForNonExistingDays = this.replacementForNonExistingDays;
  }

  /**
   * {@inheritDoc}
   * <p>
   * The current implementation returns always unmodifiable structures.
   */
  @Override
  public List<IPeriod<LocalDate>> selectPeriods(IContext context, LocalDate start, LocalDate end) {

    // initialize
    List<IPeriod<LocalDate>> result = null;

    // Only a configuration accepted by the type definition is expanded. Otherwise, nothing is
    // added to the result.
    if (context.getTypeContext().getTypeDefinition(MonthlyDateSeriesCalendarScheduler.class).isValid(this)) {

      // retrieve effective start and end (without overlap between context and calendar scheduler)
      LocalDate endToBeUsed = DateUtilities.min(this.end, ((end == null) ? DateDefaults.MAX_LOCAL_DATE : end));
      // A missing caller start or end means open-ended, so the supported minimum or maximum date
      // is used instead.
      LocalDate startToBeUsed = DateUtilities.max(this.start, ((start == null) ? DateDefaults.MIN_LOCAL_DATE : start));

      // how many months ahead?
      int distanceBetweenStartAndStartToBeUsedInMonths = (((startToBeUsed.getYear() - this.start.getYear()) * 12) + (startToBeUsed.getMonthValue() - this.start.getMonthValue()));

      // how many gaps ahead?
      int numberOfGapsSinceStart = (int)Math.ceil((double)distanceBetweenStartAndStartToBeUsedInMonths / (double)this.gap);
      // The ceiling gives the first gap index whose month is not before the effective start. The
      // decrement offsets the pre-increment below. For example, with a start of 2019-01-10, a gap
      // of 2 and an effective start of 2019-04-05, the distance is 3 months, ceil(1.5) is 2, and
      // the first try is 2019-05-10.
      numberOfGapsSinceStart--;

      // loop-date
      LocalDate loopDate;

      // Running past the maximum supported year before reaching the effective start leaves the
      // series empty.
      try {

        // then, jump to the first existing date not before the effective start
        do {

          // Gaps without a date, and dates that fall before the effective start, are skipped until
          // a usable date appears.
          loopDate = addGap(this.start, ++numberOfGapsSinceStart);
        }
        while ((loopDate == null) || startToBeUsed.isAfter(loopDate));
      }
      catch (ValueOutOfRangeException exception) {

        // end-of-list
        loopDate = null;
      }

      // loop-date ok in context of effective end?
      while ((loopDate != null) && !endToBeUsed.isBefore(loopDate)) {

        // add loop-date to results
        result = CollectionUtilities.addItems(result, new Period(loopDate, loopDate));

        // The effective end is inclusive, because a date equal to it is still added.
        try {

          // move to the next existing date of the series
          do {

            // Each date is computed from this.start and a running gap count. A replaced day in one
            // month therefore never shifts later dates. For example, with day 31 and
            // PreviousValidDay, February gives the 28th and March still gives the 31st.
            loopDate = addGap(this.start, ++numberOfGapsSinceStart);
          }
          while (loopDate == null);
        }
        catch (ValueOutOfRangeException exception) {

          // end-of-list
          loopDate = null;
        }
      }
    }

    // The result stays null when no date qualifies and is converted here, so callers always
    // receive an unmodifiable list.
    return CollectionUtilities.toUnmodifiableList(CollectionUtilities.toSafeList(result));
  }

  /**
   * See {@link MonthlyDateSeriesCalendarScheduler#getDay()}
   *
   * @return The current value of the attribute {@link MonthlyDateSeriesCalendarScheduler#getDay()}.
   */
  public byte getDay() {
    return this.day;
  }

  /**
   * See {@link MonthlyDateSeriesCalendarScheduler#getReplacementForNonExistingDays()}
   *
   * @return The current value of the attribute {@link MonthlyDateSeriesCalendarScheduler#getReplacementForNonExistingDays()}.
   */
  public NonExistingDayReplacementMode getReplacementForNonExistingDays() {
    return this.replacementForNonExistingDays;
  }

  /**
   * See {@link MonthlyDateSeriesCalendarScheduler#getDay()}
   *
   * @param value
   *          The new value of the attribute {@link MonthlyDateSeriesCalendarScheduler#getDay()}.
   */
  public void setDay(byte value) {
    // Setting a day from 29 to 31 also requires a replacement mode, or the day and mode validators
    // both fail.
    this.day = value;
  }

  /**
   * See {@link MonthlyDateSeriesCalendarScheduler#getReplacementForNonExistingDays()}
   *
   * @param value
   *          The new value of the attribute {@link MonthlyDateSeriesCalendarScheduler#getReplacementForNonExistingDays()}.
   */
  public void setReplacementForNonExistingDays(NonExistingDayReplacementMode value) {
    // Null is acceptable only while the day is 28 or lower.
    this.replacementForNonExistingDays = value;
  }

}
