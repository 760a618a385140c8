package org.lannorio.models.calendar.v2.scheduler;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.IntegerValidator;

/**
 * Base-class for schedulers generating a series of dates with a regular gap.
 */
@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public abstract class AbstractDateSeriesCalendarScheduler extends PeriodCalendarScheduler implements IDateSeriesCalendarScheduler {

  // type version
  private static final long serialVersionUID = 1L;

  /**
   * The name of the {@link AbstractDateSeriesCalendarScheduler abstract date series calendar scheduler} attribute {@link AbstractDateSeriesCalendarScheduler#getGap()}.
   */
  public static final String PROPERTY_GAP = "gap";

  /**
   * The gap must be at least 1. The monthly scheduler divides by it and multiplies gap counts by
   * it, so a zero gap would never move past the start. In that scheduler, a gap of 2 means every
   * second month.
   */
  @IntegerValidator(minValue = 1)
  @Value(defaultValue = "1", editable = true, nullable = false)
  protected int gap;

  /**
   * {@inheritDoc}
   */
  @Override
  protected void completeClone(Object clone) throws CloneNotSupportedException {

    // clone parent properties
    super.completeClone(clone);

    // clone entity properties
    ((AbstractDateSeriesCalendarScheduler)clone).gap = this.gap;
  }

  /**
   * The gap between each series value.
   * <p>
   * E.g. {@code 1} (= each interval) or {@code 2} (= every second interval).
   * <p>
   * The behavior of this property value strongly depends on the nature of the scheduler; for more details see the particular documentation.
   * 
   * @return The gap.
   */
  public final int getGap() {
    return this.gap;
  }

  /**
   * See {@link AbstractDateSeriesCalendarScheduler#getGap()}
   * 
   * @param value
   *          The new value of the attribute {@link AbstractDateSeriesCalendarScheduler#getGap()}.
   */
  public final void setGap(int value) {
    // The setter does not check the minimum. Because it is final, subclasses cannot add a check
    // here either.
    this.gap = value;
  }

}
