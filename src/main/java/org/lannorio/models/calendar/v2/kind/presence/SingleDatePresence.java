package org.lannorio.models.calendar.v2.kind.presence;

import org.lannorio.models.calendar.v2.element.SingleDateCalendarElement;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.ByteValidator;

/**
 * A {@link IPresence single date presence}.
 * <p>
 * This version is based on {@link SingleDateCalendarElement}; an extended version with time dependency support is available via
 * {@link org.lannorio.models.calendar.v2.element.ComplexScheduledCalendarElement}.
 */
@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class SingleDatePresence extends SingleDateCalendarElement implements IPresence {

  // type version
  private static final long serialVersionUID = 1L;

  /**
   * Availability is a percentage from 1 to 100, so zero is not allowed. The default of 100 means
   * fully available. The value fits a signed byte, whose maximum is 127.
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
    ((SingleDatePresence)clone).availability = this.availability;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public byte getAvailability() {
    return this.availability;
  }

  /**
   * See {@link SingleDatePresence#getAvailability()}
   * 
   * @param value
   *          The new value of the attribute {@link SingleDatePresence#getAvailability()}.
   */
  public void setAvailability(byte value) {
    // This stores any byte without checking the 1 to 100 range.
    this.availability = value;
  }

}
