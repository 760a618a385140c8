package org.lannorio.models.calendar.v2.kind.holiday;

import java.awt.Color;

import org.lannorio.models.calendar.v2.element.SingleDateCalendarElement;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * A {@link IHoliday single date holiday}.
 * <p>
 * This version is based on {@link SingleDateCalendarElement}; an extended version with time dependency support is available via
 * {@link org.lannorio.models.calendar.v2.element.ComplexScheduledCalendarElement}.
 */
@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class SingleDateHoliday extends SingleDateCalendarElement implements IHoliday {

  // type version
  private static final long serialVersionUID = 1L;

  /**
   * Unlike name and workday, color carries no nullable = false, and setColor stores whatever it
   * gets, including null.
   */
  @Value(editable = true)
  private Color color;

  /**
   * A name has 1 to 64 characters and must begin and end with a non-whitespace character. A single
   * such character also passes.
   */
  @StringValidator(maxLength = 64, minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
  @Value(editable = true, identifying = true, nullable = false)
  private String name;

  /**
   * <code>true</code> if the holiday day should be treated as a working day, otherwise <code>false</code>.
   */
  @Value(defaultValue = "false", editable = true, nullable = false)
  private boolean workday;

  /**
   * {@inheritDoc}
   */
  @Override
  protected void completeClone(Object clone) throws CloneNotSupportedException {

    // clone parent properties
    super.completeClone(clone);

    // clone entity properties
    ((SingleDateHoliday)clone).color = this.color;
    ((SingleDateHoliday)clone).name = this.name;
    ((SingleDateHoliday)clone).workday = this.workday;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isWorkday() {
    // The default false keeps the date an off day; only true makes it a working day despite the
    // holiday.
    return this.workday;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Color getColor() {
    return this.color;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getName() {
    // The name identifies the holiday, so it is expected to be set and non-null.
    return this.name;
  }

  /**
   * See {@link SingleDateHoliday#getColor()}
   * 
   * @param value
   *          The new value of the attribute {@link SingleDateHoliday#getColor()}.
   */
  public void setColor(Color value) {
    this.color = value;
  }

  /**
   * See {@link SingleDateHoliday#getName()}
   * 
   * @param value
   *          The new value of the attribute {@link SingleDateHoliday#getName()}.
   */
  public void setName(String value) {
    // No validation happens here; a name breaking the length or whitespace rules is stored as is.
    this.name = value;
  }

  /**
   * See {@link SingleDateHoliday#isWorkday()}
   * 
   * @param value
   *          The new value of the attribute {@link SingleDateHoliday#isWorkday()}.
   */
  public void setWorkday(boolean value) {
    this.workday = value;
  }

}
