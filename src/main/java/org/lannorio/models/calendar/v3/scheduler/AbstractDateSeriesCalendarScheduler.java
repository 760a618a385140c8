package org.lannorio.models.calendar.v3.scheduler;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.IntegerValidator;

/**
 * The base class of all calendar schedulers generating a series of regularly repeating dates.
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public abstract class AbstractDateSeriesCalendarScheduler extends PeriodCalendarScheduler implements IDateSeriesCalendarScheduler {

  private static final long serialVersionUID = 1L;

  /** The property for gap. */
  public static final String PROPERTY_GAP = "gap";


  /** The gap between two consecutive dates of the series, in units of the concrete scheduler. */
  @IntegerValidator(minValue = 1)
  @Value(defaultValue = "1", editable = true, nullable = false)
  protected int gap;


  /**
   * Copies the gap after the superclass has copied the start and end.
   */
  @Override
  protected void completeClone(final Object clone) throws CloneNotSupportedException {
    super.completeClone(clone);

    ((AbstractDateSeriesCalendarScheduler)clone).gap = this.gap;
  }


  /** @return The gap. */
  public final int getGap() {
    return this.gap;
  }


  /**
   * Sets the gap.
   *
   * @param value The gap to set.
   */
  public final void setGap(final int value) {
    // Stores any int. The minimum of 1 is declared on the field, not checked by this setter.
    this.gap = value;
  }

}
