package org.lannorio.models.calendar.v3.scheduler;

import java.time.LocalDate;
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
import org.lannorio.value.ValueUtilities;
import org.lannorio.value.validation.InvalidValueException;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * Computes a series of monthly repeating periods.
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class MonthlyDateSeriesCalendarScheduler extends AbstractDateSeriesCalendarScheduler {

  private static final long serialVersionUID = 1L;

  /** The property for day. */
  public static final String PROPERTY_DAY = "day";

  /** The property for replacementForNonExistingDays. */
  public static final String PROPERTY_REPLACEMENT_FOR_NON_EXISTING_DAYS = "replacementForNonExistingDays";


  /**
   * Validates the day.
   */
  @AttributeValidator(attributeName = PROPERTY_DAY)
  public static final class DayValidator implements IAttributeValidator<MonthlyDateSeriesCalendarScheduler> {

    private static final long serialVersionUID = 1L;


    /**
     * {@inheritDoc}
     */
    @Override
    public Throwable check(final MonthlyDateSeriesCalendarScheduler object,
                           final IAttributeDefinition<MonthlyDateSeriesCalendarScheduler, ?> attributeDefinition,
                           final Object value) {
      Throwable result = null;

      // The day may not fall before the start's day of month, e.g. a start on the 15th rejects day
      // 10. The reported allowed range is that day to 31. Days 29 to 31 also need a replacement
      // mode, because some months lack them.
      if ((object.start != null) && (object.start.getDayOfMonth() > object.day)) {
        result = new ValueOutOfRangeException(attributeDefinition.getName(),
                                              object.day,
                                              object.start.getDayOfMonth(),
                                              31);
      }
      else if (ValueUtilities.isInRange(object.day, 29L, 31L) && (object.replacementForNonExistingDays == null)) {
        result = new InvalidValueException(attributeDefinition.getName());
      }

      return result;
    }

  }


  /**
   * Validates the replacement for non existing days.
   */
  @AttributeValidator(attributeName = PROPERTY_REPLACEMENT_FOR_NON_EXISTING_DAYS)
  public static final class ReplacementForNonExistingDaysValidator implements IAttributeValidator<MonthlyDateSeriesCalendarScheduler> {

    private static final long serialVersionUID = 1L;


    /**
     * {@inheritDoc}
     */
    @Override
    public Throwable check(final MonthlyDateSeriesCalendarScheduler object,
                           final IAttributeDefinition<MonthlyDateSeriesCalendarScheduler, ?> attributeDefinition,
                           final Object value) {
      Throwable result = null;

      // Repeats the rule for days 29 to 31, so the missing mode is also reported on the
      // replacement attribute itself.
      if (ValueUtilities.isInRange(object.day, 29L, 31L) && (object.replacementForNonExistingDays == null)) {
        result = new InvalidValueException(attributeDefinition.getName());
      }

      return result;
    }

  }


  /** The day. */
  @ByteValidator(maxValue = 31, minValue = 1)
  @Value(defaultValue = "1", editable = true, nullable = false)
  private byte day;

  /** The replacement for non-existing days. */
  @Value(editable = true)
  private NonExistingDayReplacementMode replacementForNonExistingDays;


  /**
   * Adds a gap the specified amount of times to the month of the specified reference date and determines the date of the
   * configured day in the resulting month.
   *
   * @param referenceDate The reference date to be used. May be null.
   * @param numberOfGaps  The number of gaps to be added to the reference date.
   *
   * @return The date in the month which is numberOfGaps times a gap away from reference date. Null, if reference date is null.
   *
   * @throws ValueOutOfRangeException if the resulting year is greater than the year of the maximum allowed date (see
   *                                  {@link DateDefaults#MAX_LOCAL_DATE}).
   */
  private LocalDate addGap(final LocalDate referenceDate, final int numberOfGaps) throws ValueOutOfRangeException {
    LocalDate result;

    if (referenceDate == null) {
      result = null;
    }
    else {
      // Example: start in November, gap 2, one gap. That gives 2 months, monthOffset 2 and
      // yearOffset 0. Since 11 + 2 > 12, the carry below makes monthOffset -10 and yearOffset 1,
      // so the result is January of the next year.
      final int months = numberOfGaps * this.gap;
      int monthOffset = months % 12;
      int yearOffset = months / 12;

      if ((referenceDate.getMonthValue() + monthOffset) > 12) {
        monthOffset -= 12;
        yearOffset++;
      }

      // Throws instead of building a year past the maximum. selectPeriods treats this as the end
      // of the series.
      if ((referenceDate.getYear() + yearOffset) > DateDefaults.MAX_LOCAL_DATE.getYear()) {
        throw new ValueOutOfRangeException("referenceDate", (LocalDate)null, DateDefaults.MIN_LOCAL_DATE, DateDefaults.MAX_LOCAL_DATE);
      }

      // selectPeriods treats a null result as a month without a usable date and skips it.
      result = CalendarV3Utilities.determineDateToBeUsed(referenceDate.getYear() + yearOffset,
                                                         referenceDate.getMonthValue() + monthOffset,
                                                         this.day,
                                                         this.replacementForNonExistingDays);
    }

    return result;
  }


  @Override
  protected void completeClone(final Object clone) throws CloneNotSupportedException {
    // Copies day and mode after the superclass has copied gap, start and end.
    super.completeClone(clone);

    ((MonthlyDateSeriesCalendarScheduler)clone).day = this.day;
    ((MonthlyDateSeriesCalendarScheduler)clone).replacementForNonExistingDays = this.replacementForNonExistingDays;
  }


  @Override
  public List<IPeriod<LocalDate>> selectPeriods(final IContext context, final LocalDate start, final LocalDate end) {
    List<IPeriod<LocalDate>> result = null;

    // An invalid scheduler yields an empty list instead of an exception. The start, declared not
    // nullable, is dereferenced below.
    if (context.getTypeContext().getTypeDefinition(MonthlyDateSeriesCalendarScheduler.class).isValid(this)) {
      // Clips to the overlap of this scheduler and the requested range. A null request bound means
      // open on that side.
      final LocalDate endToBeUsed = DateUtilities.min(this.end, ((end == null) ? DateDefaults.MAX_LOCAL_DATE : end));
      final LocalDate startToBeUsed = DateUtilities.max(this.start, ((start == null) ? DateDefaults.MIN_LOCAL_DATE : start));

      // Example: start in March, startToBeUsed in July of the same year, gap 3. The distance is 4
      // months, and ceil(4 / 3) = 2, so counting begins at the second gap, in September.
      final int distanceBetweenStartAndStartToBeUsedInMonths =
        ((startToBeUsed.getYear() - this.start.getYear()) * 12) + (startToBeUsed.getMonthValue() - this.start.getMonthValue());
      int numberOfGapsSinceStart = (int)Math.ceil(distanceBetweenStartAndStartToBeUsedInMonths / (double)this.gap);

      LocalDate loopDate;

      // Do the first loop to determine the first date not before startToBeUsed ...
      numberOfGapsSinceStart--;

      // The first increment undoes the decrement above. The loop moves on while a month is
      // skipped, or while the candidate still lies before startToBeUsed, e.g. when the configured
      // day comes before startToBeUsed's day in the same month.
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
          // Skips months in which the configured day yields no date.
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
   * @return The day.
   */
  public byte getDay() {
    return this.day;
  }


  /**
   * @return The replacement for non-existing days.
   */
  public NonExistingDayReplacementMode getReplacementForNonExistingDays() {
    return this.replacementForNonExistingDays;
  }


  /**
   * Sets the day.
   *
   * @param value The day to set.
   */
  public void setDay(final byte value) {
    // The range of 1 to 31 is declared on the field. Days 29 to 31 also require a replacement mode
    // to pass validation.
    this.day = value;
  }


  /**
   * Sets the replacement for non-existing days.
   *
   * @param value The replacement for non-existing days to set.
   */
  public void setReplacementForNonExistingDays(final NonExistingDayReplacementMode value) {
    this.replacementForNonExistingDays = value;
  }

}
