package org.lannorio.models.calendar.v2.kind.holiday;

import java.awt.Color;

import org.lannorio.models.calendar.v2.element.PeriodCalendarElement;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * A {@link IHoliday period holiday}.
 * <p>
 * This version is based on {@link PeriodCalendarElement}.
 */
@Deprecated
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class PeriodHoliday extends PeriodCalendarElement implements IHoliday {

  // type version
  private static final long serialVersionUID = 1L;

  /**
   * Unlike name and workday, color carries no nullable = false, and setColor stores whatever it
   * gets, including null.
   */
  @Value(editable = true)
  private Color color;

  /**
   * A name has 1 to 64 characters and must start and end with a non-whitespace character. A single
   * such character is also valid.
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
    ((PeriodHoliday)clone).color = this.color;
    ((PeriodHoliday)clone).name = this.name;
    ((PeriodHoliday)clone).workday = this.workday;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isWorkday() {
    // The default false treats the period as off days; true makes the days working days.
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
    return this.name;
  }

  /**
   * See {@link PeriodHoliday#getColor()}
   * 
   * @param value
   *          The new value of the attribute {@link PeriodHoliday#getColor()}.
   */
  public void setColor(Color value) {
    this.color = value;
  }

  /**
   * See {@link PeriodHoliday#getName()}
   * 
   * @param value
   *          The new value of the attribute {@link PeriodHoliday#getName()}.
   */
  public void setName(String value) {
    // The length and whitespace rules are not enforced here; the value is stored unchanged.
    this.name = value;
  }

  /**
   * See {@link PeriodHoliday#isWorkday()}
   * 
   * @param value
   *          The new value of the attribute {@link PeriodHoliday#isWorkday()}.
   */
  public void setWorkday(boolean value) {
    this.workday = value;
  }

}
