package org.lannorio.models.calendar.v2.kind.holiday;

import java.awt.Color;

import org.lannorio.models.calendar.v2.element.ComplexScheduledCalendarElement;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * A {@link IHoliday complex scheduled holiday}.
 * <p>
 * This version is based on {@link ComplexScheduledCalendarElement}; a version without time dependency support is available via
 * {@link org.lannorio.models.calendar.v2.element.SingleDateCalendarElement}.
 */
@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class ComplexScheduledHoliday extends ComplexScheduledCalendarElement implements IHoliday {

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
   * non-whitespace character is also valid. Any characters may sit in between.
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
    ((ComplexScheduledHoliday)clone).color = this.color;
    ((ComplexScheduledHoliday)clone).name = this.name;
    ((ComplexScheduledHoliday)clone).workday = this.workday;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isWorkday() {
    // The default false keeps the holiday an off day; only true turns it into a working day.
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
    // The name is the identifying attribute, so two holidays with the same name are seen as the
    // same.
    return this.name;
  }

  /**
   * See {@link ComplexScheduledHoliday#getColor()}
   * 
   * @param value
   *          The new value of the attribute {@link ComplexScheduledHoliday#getColor()}.
   */
  public void setColor(Color value) {
    this.color = value;
  }

  /**
   * See {@link ComplexScheduledHoliday#getName()}
   * 
   * @param value
   *          The new value of the attribute {@link ComplexScheduledHoliday#getName()}.
   */
  public void setName(String value) {
    // The setter does not apply the length or whitespace rules; a breaking value is stored as is.
    this.name = value;
  }

  /**
   * See {@link ComplexScheduledHoliday#isWorkday()}
   * 
   * @param value
   *          The new value of the attribute {@link ComplexScheduledHoliday#isWorkday()}.
   */
  public void setWorkday(boolean value) {
    this.workday = value;
  }

}
