package org.lannorio.models.calendar.v2.kind.presence;

import org.lannorio.models.calendar.v2.element.PeriodCalendarElement;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.ByteValidator;

/**
 * A {@link IPresence period presence}.
 * <p>
 * This version is based on {@link PeriodCalendarElement}.
 */
@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class PeriodPresence extends PeriodCalendarElement implements IPresence {

  // type version
  private static final long serialVersionUID = 1L;

  /**
   * Availability is a percentage from 1 to 100 and defaults to 100, meaning fully available. A
   * signed byte holds up to 127, so the maximum fits.
   */
  @ByteValidator(maxValue = 100, minValue = 1, stepSize = 10)
  @Value(defaultValue = "100", editable = true, nullable = false)
  private byte availability;

  /**
   * {@inheritDoc}
   */
  @Override
  protected void completeClone(Object clone) throws CloneNotSupportedException {

    // clone parent properties
    super.completeClone(clone);

    // clone entity properties
    ((PeriodPresence)clone).availability = this.availability;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public byte getAvailability() {
    return this.availability;
  }

  /**
   * See {@link PeriodPresence#getAvailability()}
   * 
   * @param value
   *          The new value of the attribute {@link PeriodPresence#getAvailability()}.
   */
  public void setAvailability(byte value) {
    // There is no range check here; values outside 1 to 100 are stored and only fail validation.
    this.availability = value;
  }

}
