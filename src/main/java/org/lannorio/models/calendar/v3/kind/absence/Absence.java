package org.lannorio.models.calendar.v3.kind.absence;

import org.lannorio.models.calendar.v3.element.AbstractCalendarElement;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Model describing planned/unplanned absences
 */
@SuppressWarningsReason(reasons =
{ Reason.Checkstyle_MagicNumberInValidationAnnotation })
public final class Absence extends AbstractCalendarElement {
  /**
   * Part of Java serialization stream
   * 
   * @see Serializable
   */
  private static final long serialVersionUID = 1L;

  /**
   * Additional information on the absence
   */
  public static final String PROPERTY_ADDITIONAL_INFORMATION =
   "additionalInformation";

  /**
   * Is this absence planned ?
   */
  public static final String PROPERTY_PLANNED_ABSENT = "plannedAbsent";

  /**
   * Additional information on the absence
   */
  @StringValidator(
   maxLength = 64,
   minLength = 1,
   regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
  @Value(editable = true)
  private String additionalInformation;

  /**
   * Is this absence planned ?
   */
  @Value(defaultValue = "true", editable = true, nullable = false)
  private boolean plannedAbsent;

  /**
   * @see org.lannorio.system.clone.ICloneable#completeClone(java.lang.Object)
   */
  @Override
  protected void completeClone(
   final Object clonedInstance) throws CloneNotSupportedException {
    // Copies both added fields after the parent copy. Any new field must be added here, or clones
    // lose it.
    super.completeClone(clonedInstance);
    ((Absence) clonedInstance).additionalInformation =
     this.additionalInformation;
    ((Absence) clonedInstance).plannedAbsent = this.plannedAbsent;
  }

  /**
   * @return additionalInformation
   */
  public String getAdditionalInformation() {
    return this.additionalInformation;
  }

  /**
   * @return plannedAbsent
   */
  public boolean isPlannedAbsent() {
    // plannedAbsent is a primitive, so it is never null. A plain new Absence starts as false in
    // Java; the annotated default of true only counts where that default is applied.
    return this.plannedAbsent;
  }

  /**
   * @param value sets additionalInformation
   */
  public void setAdditionalInformation(
   final String value) {
    // Null is accepted, since the field is nullable. The annotated 1 to 64 characters with no
    // whitespace at either end is not checked here.
    this.additionalInformation = value;
  }

  /**
   * @param value sets plannedAbsent
   */
  public void setPlannedAbsent(
   final boolean value) {
    this.plannedAbsent = value;
  }
}
