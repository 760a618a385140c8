package org.lannorio.models.calendar.v3.kind.presence;

import org.lannorio.models.calendar.v3.element.AbstractCalendarElement;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.ByteValidator;

/**
 * Defines a calendar element kind to record a presence together with its availability.
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class Presence extends AbstractCalendarElement {

  private static final long serialVersionUID = 1L;

  /** The name of the property of availability. */
  public static final String PROPERTY_AVAILABILITY = "availability";


  /** The availability in percent (integer). */
  @ByteValidator(maxValue = 100, minValue = 1, stepSize = 10)
  @Value(defaultValue = "100", editable = true, nullable = false)
  private byte availability;


  /**
   * Copies availability after the superclass has copied its state, so a cloned presence keeps the
   * same percentage.
   */
  @Override
  protected void completeClone(final Object clone) throws CloneNotSupportedException {
    super.completeClone(clone);

    ((Presence)clone).availability = this.availability;
  }


  /** @return The availability in percent (integer). */
  public byte getAvailability() {
    return this.availability;
  }


  /**
   * Sets the availability in percent.
   *
   * @param value The availability in percent.
   */
  public void setAvailability(final byte value) {
    // Stores any byte. The range of 1 to 100 in steps of 10 is declared on the field, not checked
    // here.
    this.availability = value;
  }

}
