package org.lannorio.models.business.v3.planning.plan;

import java.time.LocalDate;

import org.lannorio.date.DateDefaults;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.relation.AssociationType;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.ReferenceValidator;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.validation.ValueOutOfRangeException;

/**
 * Implementation of schedule shift entity.
 */
@Deprecated
@SuppressWarningsReason(reasons = { Reason.Checkstyle_MagicNumberInValidationAnnotation })
public final class ScheduleShift extends AbstractUuidIdentifiedEntity
{
  private static final long serialVersionUID = 1L;
  
  public static final String PROPERTY_ACCEPTED = "accepted";
  public static final String PROPERTY_DESCRIPTION = "description";
  public static final String PROPERTY_NEW_END = "newEnd";
  public static final String PROPERTY_NEW_START = "newStart";
  public static final String PROPERTY_REASON = "reason";
  
  // This is a primitive boolean, so an unset shift reads false, which matches the declared
  // default.
  @Value(
    defaultValue = "false",
    editable = true,
    nullable = false)
  private boolean accepted;
  
  // Optional text of up to 4096 characters, with no leading or trailing whitespace.
  @StringValidator(
    maxLength = 4 * 1024,
    minLength = 1,
    regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
  @Value(editable = true)
  private String description;

  // Both dates are required. NewStartValidator and NewEndValidator below check their order.
  @Value(
    editable = true,
    nullable = false)
  private LocalDate newEnd;

  @Value(
    editable = true,
    nullable = false)
  private LocalDate newStart;
  
  // A shift must always have a ScheduleShiftReason.
  @ReferenceValidator(nullable = false)
  @Relation(
    associationType = AssociationType.Aggregation,
    editable = true,
    referenceType = ScheduleShiftReason.class,
    relationType = RelationType.ManyToOne)
  private ScheduleShiftReason reason;
  
  @Override
  protected void completeClone(final Object clone)
    throws CloneNotSupportedException
  {
    super.completeClone(clone);
    
    ((ScheduleShift) clone).accepted = this.accepted;
    ((ScheduleShift) clone).description = this.description;
    ((ScheduleShift) clone).newEnd = this.newEnd;
    ((ScheduleShift) clone).newStart = this.newStart;
    
    // The reason is a shared many-to-one reference, so the clone refers to the same reason. The
    // null check keeps the reason null in the clone of a shift that has none.
    if (this.reason == null)
    {
      ((ScheduleShift) clone).reason = null;
    }
    else
    {
      ((ScheduleShift) clone).reason = this.reason;
    }
  }

  /**
   * @return {@code true} for accepted, {@code false} otherwise.
   */
  public boolean isAccepted()
  {
    return this.accepted;
  }

  /**
   * @return Descriptive text.
   */
  public String getDescription()
  {
    return this.description;
  }

  /**
   * @return End date.
   */
  public LocalDate getNewEnd()
  {
    return this.newEnd;
  }

  /**
   * @return Start date.
   */
  public LocalDate getNewStart()
  {
    return this.newStart;
  }
  
  /**
   * @return The reason.
   */
  public ScheduleShiftReason getReason()
  {
    return this.reason;
  }

  /**
   * Sets the approval state.
   * 
   * @param value {@code true} for approved, otherwise {@code false}.
   */
  public void setAccepted(boolean value)
  {
    this.accepted = value;
  }

  /**
   * Defines the description, if available. The <i>description</i> is a
   * descriptive text and should be some sentences long.
   *
   * @param value The description.
   */
  public void setDescription(
    String value)
  {
    this.description = value;
  }

  /**
   * Defines the new end date.
   *
   * @param value End date.
   */
  public void setNewEnd(
    LocalDate value)
  {
    this.newEnd = value;
  }

  /**
   * Defines the new start date.
   *
   * @param value Start date.
   */
  public void setNewStart(
    LocalDate value)
  {
    this.newStart = value;
  }

  /**
   * Defines the reason for this schedule shift.
   *
   * @param value The schedule shift reason.
   */
  public void setReason(
    ScheduleShiftReason value)
  {
    this.reason = value;
  }

  // Bound to the newStart attribute through PROPERTY_NEW_START. It returns the problem as a
  // Throwable instead of throwing it, and null means the value is accepted.
  @AttributeValidator(attributeName = PROPERTY_NEW_START)
  public static final class NewStartValidator
    implements IAttributeValidator<ScheduleShift>
  {
    private static final long serialVersionUID = 1L;

    @Override
    public Throwable check(
      ScheduleShift object,
      IAttributeDefinition<ScheduleShift, ? extends Object> attributeDefinition,
      Object value)
    {
      /*
       * Checks that the schedule shift start date is not after the schedule
       * shift end date.
       */
      Throwable result = null;

      // A missing start or end skips the check. Equal dates pass, because only isAfter fails. The
      // allowed range reported runs from DateDefaults.MIN_LOCAL_DATE up to the current newEnd.
      if (    (value != null)
           && (object.newEnd != null)
           && (((LocalDate) value).isAfter(object.newEnd)))
      {
        result =
          new ValueOutOfRangeException(
            attributeDefinition.getName(),
            (LocalDate) value,
            DateDefaults.MIN_LOCAL_DATE,
            object.newEnd);
      }

      return result;
    }
  }

  // Bound to newEnd. It compares the proposed end against the start currently stored on the
  // object.
  @AttributeValidator(attributeName = PROPERTY_NEW_END)
  public static final class NewEndValidator
    implements IAttributeValidator<ScheduleShift>
  {
    private static final long serialVersionUID = 1L;

    @Override
    public Throwable check(
      ScheduleShift object,
      IAttributeDefinition<ScheduleShift, ? extends Object> attributeDefinition,
      Object value)
    {
      /*
       * Checks that the schedule shift end date is not before the schedule
       * shift start date.
       */
      Throwable result = null;

      // This mirrors the start check: an end equal to the start passes. The allowed range reported
      // runs from the current newStart up to DateDefaults.MAX_LOCAL_DATE.
      if (    (value != null)
           && (object.newStart != null)
           && (((LocalDate) value).isBefore(object.newStart)))
      {
        result =
          new ValueOutOfRangeException(
            attributeDefinition.getName(),
            (LocalDate) value,
            object.newStart,
            DateDefaults.MAX_LOCAL_DATE);
      }

      return result;
    }
  }
}
