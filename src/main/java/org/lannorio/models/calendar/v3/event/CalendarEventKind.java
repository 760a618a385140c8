package org.lannorio.models.calendar.v3.event;

import java.awt.Color;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Model describing a kind of calendar event
 */
@SuppressWarningsReason(reasons =
{ Reason.Checkstyle_MagicNumberInValidationAnnotation })
public final class CalendarEventKind extends AbstractUuidIdentifiedEntity {
  /**
   * Part of Java serialization stream
   * 
   * @see Serializable
   */
  private static final long serialVersionUID = 1L;

  /**
   * The color of the event kind
   */
  public static final String PROPERTY_COLOR = "color";

  /**
   * The summary of the event kind
   */
  public static final String PROPERTY_SUMMARY = "summary";
  
  /**
   * The color of the event kind
   */
  @Value(editable = true, nullable = false)
  private Color color;

  /**
   * The summary of the event kind
   */
  @StringValidator(
   maxLength = 64,
   minLength = 1,
   regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
  @Value(editable = true, identifying = true, nullable = false)
  private String summary;

  /**
   * @see org.lannorio.system.clone.ICloneable#completeClone(java.lang.Object)
   */
  @Override
  protected void completeClone(
   final Object clonedInstance) throws CloneNotSupportedException {
    // Copies color and summary after the parent copy. The Color instance is shared between clone
    // and original, which works because java.awt.Color is immutable.
    super.completeClone(clonedInstance);
    ((CalendarEventKind) clonedInstance).color = this.color;
    ((CalendarEventKind) clonedInstance).summary = this.summary;

  }

  /**
   * @return the color
   */
  public Color getColor() {
    return this.color;
  }

  /**
   * @return the summary
   */
  public String getSummary() {
    return this.summary;
  }

  /**
   * @param value the color to set
   */
  public void setColor(final Color value) {
    // Accepts null, although color is declared non-nullable. Nothing is checked here.
    this.color = value;
  }

  /**
   * @param sum the summary to set
   */
  public void setSummary(final String sum) {
    // Accepts null and any length, although the annotation asks for 1 to 64 characters with no
    // whitespace at either end.
    this.summary = sum;
  }
}
