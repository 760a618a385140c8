package org.lannorio.models.calendar.v3.scheduler;

import java.time.LocalDate;
import java.time.Month;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.DateDefaults;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.date.period.Period;
import org.lannorio.models.calendar.v3.CalendarV3Utilities;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.ByteValidator;
import org.lannorio.value.validation.InvalidValueException;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * Computes a series of yearly repeating periods: one day per active year, given by month and day.
 * The gap counts years. February 29 exists in leap years only; in other years it is replaced as
 * {@link #getReplacementForNonExistingFebruary29() configured}.
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class YearlyDateSeriesCalendarScheduler extends AbstractDateSeriesCalendarScheduler {

  private static final long serialVersionUID = 1L;

  /** The property for day. */
  public static final String PROPERTY_DAY = "day";

  /** The property for month. */
  public static final String PROPERTY_MONTH = "month";

  /** The property for replacementForNonExistingFebruary29. */
  public static final String PROPERTY_REPLACEMENT_FOR_NON_EXISTING_FEBRUARY_29 = "replacementForNonExistingFebruary29";


  /**
   * Validates the day.
   */
  @AttributeValidator(attributeName = PROPERTY_DAY)
  public static final class DayValidator implements IAttributeValidator<YearlyDateSeriesCalendarScheduler> {

    private static final long serialVersionUID = 1L;


    /**
     * {@inheritDoc}
     */
    @Override
    public Throwable check(final YearlyDateSeriesCalendarScheduler object,
                           final IAttributeDefinition<YearlyDateSeriesCalendarScheduler, ?> attributeDefinition,
                           final Object value) {
      Throwable result = null;

      // The day must exist in the month in a leap year, e.g. April rejects day 31. February 29
      // also needs a replacement mode, because most years lack it.
      if ((object.month >= 1) && (object.month <= 12) && (object.day > Month.of(object.month).maxLength())) {
        result = new ValueOutOfRangeException(attributeDefinition.getName(),
                                              object.day,
                                              1,
                                              Month.of(object.month).maxLength());
      }
      else if (object.isFebruary29() && (object.replacementForNonExistingFebruary29 == null)) {
        result = new InvalidValueException(attributeDefinition.getName());
      }

      return result;
    }

  }


  /**
   * Validates the replacement for a non existing February 29.
   */
  @AttributeValidator(attributeName = PROPERTY_REPLACEMENT_FOR_NON_EXISTING_FEBRUARY_29)
  public static final class ReplacementForNonExistingFebruary29Validator
                            implements IAttributeValidator<YearlyDateSeriesCalendarScheduler> {

    private static final long serialVersionUID = 1L;


    /**
     * {@inheritDoc}
     */
    @Override
    public Throwable check(final YearlyDateSeriesCalendarScheduler object,
                           final IAttributeDefinition<YearlyDateSeriesCalendarScheduler, ?> attributeDefinition,
                           final Object value) {
      Throwable result = null;

      // Repeats the February 29 rule, so the missing mode is also reported on the replacement
      // attribute itself.
      if (object.isFebruary29() && (object.replacementForNonExistingFebruary29 == null)) {
        result = new InvalidValueException(attributeDefinition.getName());
      }

      return result;
    }

  }


  /** The day of month. */
  @ByteValidator(maxValue = 31, minValue = 1)
  @Value(defaultValue = "1", editable = true, nullable = false)
  private byte day;

  /** The month (1 = January ... 12 = December). */
  @ByteValidator(maxValue = 12, minValue = 1)
  @Value(defaultValue = "1", editable = true, nullable = false)
  private byte month;

  /** The replacement for February 29 in years that are not leap years. */
  @Value(editable = true)
  private NonExistingDayReplacementMode replacementForNonExistingFebruary29;


  /**
   * Adds a gap the specified amount of times to the year of the specified reference date and
   * determines the date of the configured month and day in the resulting year.
   *
   * @param referenceDate The reference date to be used. May be null.
   * @param numberOfGaps  The number of gaps to be added to the reference date.
   *
   * @return The date in the year which is numberOfGaps times a gap away from reference date. Null,
   *         if reference date is null or the date is omitted in that year.
   *
   * @throws ValueOutOfRangeException if the resulting year is greater than the year of the maximum
   *                                  allowed date (see {@link DateDefaults#MAX_LOCAL_DATE}).
   */
  private LocalDate addGap(final LocalDate referenceDate, final int numberOfGaps) throws ValueOutOfRangeException {
    LocalDate result;

    if (referenceDate == null) {
      result = null;
    }
    else {
      // Computed as long, so a huge gap cannot overflow into a small year.
      final long year = referenceDate.getYear() + ((long)numberOfGaps * this.gap);

      // Throws instead of building a year past the maximum. selectPeriods treats this as the end
      // of the series.
      if (year > DateDefaults.MAX_LOCAL_DATE.getYear()) {
        throw new ValueOutOfRangeException("referenceDate", (LocalDate)null, DateDefaults.MIN_LOCAL_DATE, DateDefaults.MAX_LOCAL_DATE);
      }

      // selectPeriods treats a null result as a year without a usable date and skips it.
      result = CalendarV3Utilities.determineDateToBeUsed((int)year,
                                                         this.month,
                                                         this.day,
                                                         this.replacementForNonExistingFebruary29);
    }

    return result;
  }


  @Override
  protected void completeClone(final Object clone) throws CloneNotSupportedException {
    // Copies day, month and mode after the superclass has copied gap, start and end.
    super.completeClone(clone);

    ((YearlyDateSeriesCalendarScheduler)clone).day = this.day;
    ((YearlyDateSeriesCalendarScheduler)clone).month = this.month;
    ((YearlyDateSeriesCalendarScheduler)clone).replacementForNonExistingFebruary29 = this.replacementForNonExistingFebruary29;
  }


  /**
   * @return True, if month and day name February 29.
   */
  private boolean isFebruary29() {
    return (this.month == 2) && (this.day == 29);
  }


  @Override
  public List<IPeriod<LocalDate>> selectPeriods(final IContext context, final LocalDate start, final LocalDate end) {
    List<IPeriod<LocalDate>> result = null;

    // An invalid scheduler yields an empty list instead of an exception. The start, declared not
    // nullable, is dereferenced below.
    if (context.getTypeContext().getTypeDefinition(YearlyDateSeriesCalendarScheduler.class).isValid(this)) {
      // Clips to the overlap of this scheduler and the requested range. A null request bound means
      // open on that side.
      final LocalDate endToBeUsed = DateUtilities.min(this.end, ((end == null) ? DateDefaults.MAX_LOCAL_DATE : end));
      final LocalDate startToBeUsed = DateUtilities.max(this.start, ((start == null) ? DateDefaults.MIN_LOCAL_DATE : start));

      // Example: start in 2020, startToBeUsed in 2025, gap 2. The distance is 5 years, and
      // ceil(5 / 2) = 3, so counting begins at the third gap, in 2026.
      final int distanceBetweenStartAndStartToBeUsedInYears = startToBeUsed.getYear() - this.start.getYear();
      int numberOfGapsSinceStart = (int)Math.ceil(distanceBetweenStartAndStartToBeUsedInYears / (double)this.gap);

      LocalDate loopDate;

      // Do the first loop to determine the first date not before startToBeUsed ...
      numberOfGapsSinceStart--;

      // The first increment undoes the decrement above. The loop moves on while a year is skipped,
      // or while the candidate still lies before startToBeUsed, e.g. when the configured month and
      // day come before startToBeUsed in the same year.
      try {
        do {
          numberOfGapsSinceStart++;
          loopDate = addGap(this.start, numberOfGapsSinceStart);
        }
        while ((loopDate == null) || startToBeUsed.isAfter(loopDate));
      }
      catch (final ValueOutOfRangeException exception) {
        // Reaching the maximum year ends the series before any date is found.
        loopDate = null;
      }

      // ... and now, do all further loops.
      while ((loopDate != null) && !endToBeUsed.isBefore(loopDate)) {
        // Each occurrence is a one-day period. The loop stops at the first candidate after
        // endToBeUsed or when the maximum year is reached.
        result = CollectionUtilities.addItems(result, new Period(loopDate, loopDate));

        try {
          // Skips years in which the configured date is omitted.
          do {
            numberOfGapsSinceStart++;
            loopDate = addGap(this.start, numberOfGapsSinceStart);
          }
          while (loopDate == null);
        }
        catch (final ValueOutOfRangeException exception) {
          loopDate = null;
        }
      }
    }

    // Always returns an unmodifiable list, empty when nothing was selected.
    return CollectionUtilities.toUnmodifiableList(CollectionUtilities.toSafeList(result));
  }


  /**
   * @return The day of month.
   */
  public byte getDay() {
    return this.day;
  }


  /**
   * @return The month (1 = January ... 12 = December).
   */
  public byte getMonth() {
    return this.month;
  }


  /**
   * @return The replacement for February 29 in years that are not leap years.
   */
  public NonExistingDayReplacementMode getReplacementForNonExistingFebruary29() {
    return this.replacementForNonExistingFebruary29;
  }


  /**
   * Sets the day of month.
   *
   * @param value The day to set.
   */
  public void setDay(final byte value) {
    // The range of 1 to 31 is declared on the field. The day must also exist in the month, and
    // February 29 requires a replacement mode to pass validation.
    this.day = value;
  }


  /**
   * Sets the month.
   *
   * @param value The month to set (1 = January ... 12 = December).
   */
  public void setMonth(final byte value) {
    this.month = value;
  }


  /**
   * Sets the replacement for February 29 in years that are not leap years.
   *
   * @param value The replacement mode to set.
   */
  public void setReplacementForNonExistingFebruary29(final NonExistingDayReplacementMode value) {
    this.replacementForNonExistingFebruary29 = value;
  }

}
