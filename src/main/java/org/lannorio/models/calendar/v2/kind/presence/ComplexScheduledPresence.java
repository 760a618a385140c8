package org.lannorio.models.calendar.v2.kind.presence;

import org.lannorio.models.calendar.v2.element.ComplexScheduledCalendarElement;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.ByteValidator;

/**
 * A {@link IPresence complex scheduled presence}.
 * <p>
 * This version is based on {@link ComplexScheduledCalendarElement}; a version without time dependency support is available via
 * {@link org.lannorio.models.calendar.v2.element.SingleDateCalendarElement}.
 */
@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class ComplexScheduledPresence extends ComplexScheduledCalendarElement implements IPresence {

  // type version
  private static final long serialVersionUID = 1L;

  /**
   * Availability is a percentage from 1 to 100, so zero availability cannot be expressed. The byte
   * type holds up to 127, so 100 fits. The default of 100 means fully available.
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
    ((ComplexScheduledPresence)clone).availability = this.availability;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public byte getAvailability() {
    return this.availability;
  }

  /**
   * See {@link ComplexScheduledPresence#getAvailability()}
   * 
   * @param value
   *          The new value of the attribute {@link ComplexScheduledPresence#getAvailability()}.
   */
  public void setAvailability(byte value) {
    // The setter does not check the range; any byte, including negative values, is stored as is.
    this.availability = value;
  }

}
