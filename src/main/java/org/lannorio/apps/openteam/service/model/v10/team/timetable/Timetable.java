/*
 * Holds a calendar sheet value bounded by start and end dates, with a temporal resolution and
 * lists of rows and columns exposed through ICalendarSheetValue. The two nested validators are
 * bound to the start and end attributes by annotation. Together they keep start no later than end,
 * and each lets the check pass when either date is missing. Cloning runs through completeClone,
 * which chains to the superclass before copying this class's own fields.
 */
package org.lannorio.apps.openteam.service.model.v10.team.timetable;

import java.time.LocalDate;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.date.DateUtilities;
import org.lannorio.date.TemporalResolution;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.LocalDateValidator;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.CalendarSheetColumn;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.CalendarSheetRow;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetColumn;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetRow;
import org.lannorio.ui.faces.control.controls.calendarsheet.value.ICalendarSheetValue;
import org.lannorio.value.validation.InvalidValueException;

/**
 * The unchecked cast happens in setColumns and setRows, which narrow a wildcard list to the
 * field's exact element type.
 */
@SuppressWarnings("unchecked")
public final class Timetable
         extends AbstractUuidIdentifiedEntity
         implements ICalendarSheetValue {

  /**
   * This class' version.
   */
  private static final long serialVersionUID = 1L;

  @Relation(referenceType = CalendarSheetColumn.class, relationType = RelationType.OneToMany, editable = true)
  private List<ICalendarSheetColumn> columns;

  @LocalDateValidator(pattern = "dd.MM.yyyy")
  @Value(nullable = false, editable = true)
  private LocalDate end;

  @Relation(referenceType = CalendarSheetRow.class, relationType = RelationType.OneToMany, editable = true)
  private List<ICalendarSheetRow> rows;

  @LocalDateValidator(pattern = "dd.MM.yyyy")
  @Value(nullable = false, editable = true)
  private LocalDate start;

  @Value(nullable = false, editable = true)
  private TemporalResolution temporalResolution;


  /**
   * The empty constructor needed to use this class as a JavaBean.
   */
  public Timetable() {
    super();
  }


  /**
   * {@inheritDoc}
   * 
   * You don't need to call this explicitly, but super.completeClone() of all overridden clone methods MUST be called
   * eventually.
   * 
   * @see AbstractUuidIdentifiedEntity#completeClone(Object)
   */
  @Override
  protected void completeClone(Object clone)
            throws CloneNotSupportedException {

    // Superclass state is copied first. The two lists then go through
    // CollectionUtilities.createClone, while the LocalDate values are immutable and the resolution
    // reference is copied as is.
    super.completeClone(clone);

    ((Timetable) clone).columns = CollectionUtilities.createClone(this.columns);
    ((Timetable) clone).end = this.end;
    ((Timetable) clone).rows = CollectionUtilities.createClone(this.rows);
    ((Timetable) clone).start = this.start;
    ((Timetable) clone).temporalResolution = this.temporalResolution;

  }


  @Override
  public String toString() {
    return DateUtilities.encode(this);
  }


  @Override
  public List<ICalendarSheetColumn> getColumns() {
    return this.columns;
  }


  @Override
  public LocalDate getEnd() {
    return this.end;
  }


  @Override
  public List<ICalendarSheetRow> getRows() {
    return this.rows;
  }


  @Override
  public LocalDate getStart() {
    return this.start;
  }


  @Override
  public TemporalResolution getTemporalResolution() {
    return this.temporalResolution;
  }


  @Override
  public void setColumns(List<? extends ICalendarSheetColumn> value) {
    // Stores the caller's list object itself, so later changes made through that reference show up
    // in this timetable.
    this.columns = (List<ICalendarSheetColumn>) value;
  }


  @Override
  public void setEnd(LocalDate value) {
    this.end = value;
  }


  @Override
  public void setRows(List<? extends ICalendarSheetRow> value) {
    // Same as setColumns: the caller's list is kept by reference and cast to the field's element
    // type.
    this.rows = (List<ICalendarSheetRow>) value;
  }


  @Override
  public void setStart(LocalDate value) {
    this.start = value;
  }


  @Override
  public void setTemporalResolution(TemporalResolution value) {
    this.temporalResolution = value;
  }


  /**
   * Checks a proposed start against the current end and returns the error instead of throwing it.
   */
  @AttributeValidator(attributeName = "start")
  public static final class StartValidator
           implements IAttributeValidator<Timetable> {

    /**
     * This class' version.
     */
    private static final long serialVersionUID = 1L;


    public StartValidator() {
      super();
    }


    @Override
    public Throwable check(Timetable object, IAttributeDefinition<Timetable, ?> attributeDefinition, Object value) {
      Throwable result = null;

      // A null proposed start or an unset end leaves nothing to compare, so the result stays null.
      // Equal dates pass because only isAfter fails.
      if (value != null
               && object.getEnd() != null) {
        // Example: a start on the 10th against an end on the 5th of the same month is after it, so
        // an InvalidValueException carrying the attribute's name is returned.
        if (((LocalDate) value).isAfter(object.getEnd())) {
          result = new InvalidValueException(attributeDefinition.getName());
        }
      }

      return result;
    }
  }


  /**
   * Mirror of StartValidator: checks a proposed end against the current start.
   */
  @AttributeValidator(attributeName = "end")
  public static final class EndValidator
           implements IAttributeValidator<Timetable> {

    /**
     * This class' version.
     */
    private static final long serialVersionUID = 1L;


    public EndValidator() {
      super();
    }


    @Override
    public Throwable check(Timetable object, IAttributeDefinition<Timetable, ?> attributeDefinition, Object value) {
      Throwable result = null;

      // Null on either side means no error. An end equal to start passes because only isBefore
      // fails.
      if (value != null
               && object.getStart() != null) {
        if (((LocalDate) value).isBefore(object.getStart())) {
          result = new InvalidValueException(attributeDefinition.getName());
        }
      }

      return result;
    }
  }

}
