package org.lannorio.models.calendar.v3.event;

import org.lannorio.models.calendar.v3.element.AbstractCalendarElement;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Base model for each event in a calendar
 */
@SuppressWarningsReason(reasons =
{ Reason.Checkstyle_MagicNumberInValidationAnnotation })
public class CalendarEvent extends AbstractCalendarElement {
  /**
   * Part of Java serialization stream
   * 
   * @see Serializable
   */
  private static final long serialVersionUID = 1L;

  /**
   * The optional detailed description of the event
   */
  public static final String PROPERTY_DESCRIPTION = "description";

  /**
   * The kind of event
   */
  public static final String PROPERTY_KIND = "kind";

  /**
   * The mandatory summary of the event
   */
  public static final String PROPERTY_SUMMARY = "summary";

  /**
   * The optional detailed description of the event
   */
  @StringValidator(maxLength = 4096,
   regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
  @Value(editable = true)
  private String description;

  /**
   * The kind of event
   */
  @Relation(
   associationType = AssociationType.Aggregation,
   referenceType = CalendarEventKind.class,
   relationType = RelationType.ManyToOne)
  private CalendarEventKind kind;

  /**
   * The mandatory summary of the event
   */
  @StringValidator(
   maxLength = 256,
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
    // Copies the three fields this class adds after the parent has copied its own. References are
    // shared, so a clone points to the same kind as the original. A field added later must be
    // copied here, or clones lose it.
    super.completeClone(clonedInstance);
    ((CalendarEvent) clonedInstance).description = this.description;
    ((CalendarEvent) clonedInstance).kind = this.kind;
    ((CalendarEvent) clonedInstance).summary = this.summary;

  }

  /**
   * @return the description
   */
  public final String getDescription() {
    return this.description;
  }

  /**
   * @return the kind
   */
  public final CalendarEventKind getKind() {
    return this.kind;
  }

  /**
   * @return the summary
   */
  public final String getSummary() {
    return this.summary;
  }

  /**
   * @param desc the description to set
   */
  public final void setDescription(final String desc) {
    // Null is accepted, since description is optional. The 4096-character limit from the
    // annotation is not checked here.
    this.description = desc;
  }

  /**
   * @param eventKind the kind to set
   */
  public final void setKind(final CalendarEventKind eventKind) {
    // Kind is a many-to-one aggregation, so several events hold the same instance. The reference
    // is stored as given.
    this.kind = eventKind;
  }

  /**
   * @param sum the summary to set
   */
  public final void setSummary(final String sum) {
    // No check happens here. The annotated limits are not applied by this setter: 1 to 256
    // characters, first and last character not whitespace, value not null.
    this.summary = sum;
  }
}
