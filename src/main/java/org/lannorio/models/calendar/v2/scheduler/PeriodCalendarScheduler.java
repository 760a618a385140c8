package org.lannorio.models.calendar.v2.scheduler;

import java.time.LocalDate;
import java.util.List;

import org.lannorio.app.context.IContext;
import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.DateDefaults;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.period.IPeriod;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.value.validation.InvalidValueException;

/**
 * Defines a period/schedule for a calendar.
 */
@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public class PeriodCalendarScheduler extends AbstractUuidIdentifiedEntity implements ICalendarScheduler {

  private static final long serialVersionUID = 1L;

  /**
   * Validates the start.
   */
  @AttributeValidator(attributeName = "start")
  public final static class StartValidator implements IAttributeValidator<PeriodCalendarScheduler> {

    private static final long serialVersionUID = 1L;


    /**
     * {@inheritDoc}
     */
    @Override
    public Throwable check(final PeriodCalendarScheduler object,
                           final IAttributeDefinition<PeriodCalendarScheduler, ?> attributeDefinition,
                           final Object value) {
      Throwable result = null;

      // A start after the end is rejected. If either date is null, nothing is reported here. Equal
      // dates pass and give a one-day period.
      if ((value != null) && (object.getEnd() != null) && ((LocalDate)value).isAfter(object.getEnd())) {
        result = new InvalidValueException(attributeDefinition.getName());
      }

      return result;
    }

  }


  /**
   * Validates the end.
   */
  @AttributeValidator(attributeName = "end")
  public final static class EndValidator implements IAttributeValidator<PeriodCalendarScheduler> {

    private static final long serialVersionUID = 1L;


    /**
     * {@inheritDoc}
     */
    @Override
    public Throwable check(final PeriodCalendarScheduler object,
                           final IAttributeDefinition<PeriodCalendarScheduler, ?> attributeDefinition,
                           final Object value) {
      Throwable result = null;

      // Mirrors the start check: an end before the start is rejected, and null on either side is
      // not reported here.
      if ((value != null) && (object.getStart() != null) && ((LocalDate)value).isBefore(object.getStart())) {
        result = new InvalidValueException(attributeDefinition.getName());
      }

      return result;
    }

  }


  /** The date on which the period ends (inclusive). */
  @Value(editable = true, nullable = false)
  protected LocalDate end;

  /** The date on which the period starts (inclusive). */
  @Value(editable = true, nullable = false)
  protected LocalDate start;


  @Override
  protected void completeClone(final Object clone) throws CloneNotSupportedException {
    // Copies both bounds after the superclass has copied its state. LocalDate is immutable, so
    // sharing the instances is harmless.
    super.completeClone(clone);

    ((PeriodCalendarScheduler)clone).end = this.end;
    ((PeriodCalendarScheduler)clone).start = this.start;
  }


  @Override
  public List<IPeriod<LocalDate>> selectPeriods(final IContext context, final LocalDate start, final LocalDate end) {
    final List<IPeriod<LocalDate>> result;

    // A null request bound means open on that side. When the ranges overlap, the whole scheduler
    // is returned as one period, not clipped to the request.
    if (DateUtilities.areLocalDatePeriodsIntersecting(this.start,
                                                      this.end,
                                                      ((start == null) ? DateDefaults.MIN_LOCAL_DATE : start),
                                                      ((end == null) ? DateDefaults.MAX_LOCAL_DATE : end))) {
      result = CollectionUtilities.toList(this);
    }
    else {
      result = null;
    }

    // Always returns an unmodifiable list, empty when there is no overlap.
    return CollectionUtilities.toUnmodifiableList(CollectionUtilities.toSafeList(result));
  }


  /**
   * @return The date on which the period ends (inclusive).
   */
  @Override
  public final LocalDate getEnd() {
    return this.end;
  }


  /**
   * @return The date on which the period starts (inclusive).
   */
  @Override
  public final LocalDate getStart() {
    return this.start;
  }


  /**
   * Sets the date on which the period ends (inclusive).
   *
   * @param value The date on which the period ends (inclusive).
   */
  public final void setEnd(final LocalDate value) {
    // Order against start is not checked here. An end before the start is reported by
    // EndValidator.
    this.end = value;
  }


  /**
   * Sets the date on which the period starts (inclusive).
   *
   * @param value The date on which the period starts (inclusive).
   */
  public final void setStart(final LocalDate value) {
    // Order against end is not checked here. A start after the end is reported by StartValidator.
    this.start = value;
  }

}
