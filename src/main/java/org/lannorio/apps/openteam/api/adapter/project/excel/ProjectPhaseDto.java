/*
 * Holds one project phase as read from a spreadsheet: planned start, planned end and a summary.
 * The annotations on the fields declare validation rules and alternate names. ProjectPhaseDto is
 * the intermediate type between the Excel deserializer and the mapper that builds ProjectPhase.
 */
package org.lannorio.apps.openteam.api.adapter.project.excel;

import java.lang.reflect.InvocationTargetException;
import java.time.LocalDate;

import org.lannorio.model.modelobject.IModelObject;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.LocalDateValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class ProjectPhaseDto implements IModelObject {
  private final static long serialVersionUID = 1L;
  public final static String PROPERTY_PLANNED_END = "plannedEnd";
  public final static String PROPERTY_PLANNED_START = "plannedStart";
  public final static String PROPERTY_SUMMARY = "summary";

  /**
   * Dates are validated against the pattern M/d/yy: month, then day, then a two-digit year,
   * separated by slashes. Month and day may have one digit.
   */
  @LocalDateValidator(pattern = "M/d/yy")
  @Value(alternateName = "Ende", nullable = false)
  private LocalDate plannedEnd;

  @LocalDateValidator(pattern = "M/d/yy")
  @Value(alternateName = "Start", editable = true, nullable = false)
  private LocalDate plannedStart;

  /**
   * The summary must be 1 to 255 characters and must start and end with a non-whitespace
   * character. For example, "a" and "a b" match, but " a" fails the first check in each
   * alternative.
   */
  @StringValidator(maxLength = 255, minLength = 1,
      regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
  @Value(alternateName = "Name", nullable = false)
  private String summary;

  @Override
  @SuppressWarningsReason(reasons = {Reason.Checkstyle_CloneableEntity,
    Reason.Checkstyle_CloneableEntity})
  public Object clone() throws CloneNotSupportedException {
    Object result;

    try {
      // The copy is built through the public no-argument constructor found by reflection. Any
      // reflective failure is wrapped in a FatalException rather than reported as
      // CloneNotSupportedException.
      result = getClass().getDeclaredConstructor().newInstance();
    } catch (IllegalAccessException | IllegalArgumentException | InstantiationException
        | InvocationTargetException | NoSuchMethodException | SecurityException exception) {
      throw new FatalException(exception);
    }
    // The three fields are copied by reference. LocalDate and String are immutable, so the clone
    // shares no mutable state with the original.
    completeClone(result);
    return result;
  }

  protected void completeClone(Object clone) throws CloneNotSupportedException {
    ((ProjectPhaseDto) clone).plannedEnd = plannedEnd;
    ((ProjectPhaseDto) clone).plannedStart = plannedStart;
    ((ProjectPhaseDto) clone).summary = summary;
  }

  public LocalDate getPlannedEnd() {
    return plannedEnd;
  }

  public LocalDate getPlannedStart() {
    return plannedStart;
  }

  public String getSummary() {
    return summary;
  }

  public void setPlannedEnd(LocalDate value) {
    plannedEnd = value;
  }

  public void setPlannedStart(LocalDate value) {
    plannedStart = value;
  }

  public void setSummary(String value) {
    summary = value;
  }
}
