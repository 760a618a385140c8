/*
 * Carries the start date, end date and temporal resolution that make up generation input, and
 * derives from them a display period through DateUtilities. That period is cached in a transient
 * field. Each setter clears the cache, and so does cloning, so the next getDisplayPeriod call
 * recomputes it from the current values. Cloning builds a fresh instance by reflection and then
 * copies the three stored values. The nested validators read the fields directly and reject a
 * start after the end, or an end before the start, but accept missing dates.
 */
package org.lannorio.apps.openteam.service.model.v10.team.timetable;

import java.lang.reflect.InvocationTargetException;
import java.time.LocalDate;

import org.lannorio.date.DateUtilities;
import org.lannorio.date.TemporalResolution;
import org.lannorio.date.period.IPeriod;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.exceptions.FatalException;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.LocalDateValidator;
import org.lannorio.value.validation.InvalidValueException;

/**
 * Entity transferring data to Timetable generation methods.
 */
public final class TimetableData
         implements ITimetableGenerationData {

  /**
   * This class' version.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Property names equal the field names. START and END are what bind the nested validators to
   * their attributes.
   */
  public static final String PROPERTY_END = "end";
  public static final String PROPERTY_START = "start";
  public static final String PROPERTY_TEMPORAL_RESOLUTION = "temporalResolution";


  /**
   * Lazily computed display period, derived from the temporal resolution, start and end.
   */
  private transient IPeriod<LocalDate> displayPeriod;

  @LocalDateValidator(pattern = "dd.MM.yyyy")
  @Value(nullable = false, editable = true)
  private LocalDate end;

  @LocalDateValidator(pattern = "dd.MM.yyyy")
  @Value(nullable = false, editable = true)
  private LocalDate start;

  /**
   * @see TemporalResolution
   */
  @Value(nullable = false, editable = true)
  private TemporalResolution temporalResolution;


  /**
   * The empty constructor needed to use this class as a JavaBean.
   */
  public TimetableData() {
    super();
  }


  /**
   * Because there is no superclass clone to call, the copy is built through the class's
   * no-argument constructor found by reflection and then filled by completeClone.
   */
  @Override
  @SuppressWarningsReason(reasons = {Reason.Checkstyle_CloneableEntity, Reason.Checkstyle_CloneableEntity})
  public Object clone()
            throws CloneNotSupportedException {

    Object result;
    try {
      result = this.getClass().getDeclaredConstructor().newInstance();

    } catch (IllegalAccessException
             | IllegalArgumentException
             | InstantiationException
             | InvocationTargetException
             | NoSuchMethodException
             | SecurityException exception) {

      // Every reflective failure is rethrown as FatalException rather than as
      // CloneNotSupportedException.
      throw new FatalException(exception);
    }

    this.completeClone(result);

    return result;
  }


  /**
   * Copies this object's state into the given clone; the cached display period is not copied.
   */
  protected void completeClone(Object clone)
            throws CloneNotSupportedException {

    ((TimetableData) clone).displayPeriod = null;

    ((TimetableData) clone).end = this.end;
    ((TimetableData) clone).start = this.start;
    ((TimetableData) clone).temporalResolution = this.temporalResolution;

  }


  @Override
  public String toString() {

    StringBuilder result = new StringBuilder();

    // Example shape of the result: the encoded period, then " => ", then the resolution's name, or
    // "?" when no resolution is set.
    result.append(DateUtilities.encode(this));

    result.append(" => ");

    if (this.temporalResolution != null) {
      result.append(this.temporalResolution.name());

    } else {
      result.append('?');
    }

    return result.toString();
  }


  @Override
  public IPeriod<LocalDate> getDisplayPeriod() {
    // Computed once and cached. The setters clear it, so later changes to start, end or
    // resolution are reflected on the next call. If the computation returns
    // null, it is attempted again on the next call.
    if (this.displayPeriod == null) {
      this.displayPeriod = DateUtilities.toTemporalResolutionPeriod(this.temporalResolution, this.start, this.end);
    }

    return this.displayPeriod;
  }


  @Override
  public LocalDate getEnd() {
    return this.end;
  }


  @Override
  public LocalDate getStart() {
    return this.start;
  }


  @Override
  public TemporalResolution getTemporalResolution() {
    return this.temporalResolution;
  }


  public void setEnd(LocalDate value) {

    // "value" may be null
    this.end = value;
    this.displayPeriod = null;
  }


  public void setStart(LocalDate value) {

    // "value" may be null
    this.start = value;
    this.displayPeriod = null;
  }


  public void setTemporalResolution(TemporalResolution value) {

    // "value" may be null
    this.temporalResolution = value;
    this.displayPeriod = null;
  }


  /**
   * Rejects a start later than the current end; a missing start or end is not treated as an error
   * here.
   */
  @AttributeValidator(attributeName = PROPERTY_START)
  public static final class StartValidator
           implements IAttributeValidator<TimetableData> {

    /**
     * This class' version.
     */
    private static final long serialVersionUID = 1L;


    public StartValidator() {
      super();
    }


    @Override
    public Throwable check(
             TimetableData object,
             IAttributeDefinition<TimetableData, ?> attributeDefinition,
             Object value) {

      Throwable result = null;

      // Reads the end field directly rather than through getEnd. Equal dates pass because only
      // isAfter fails.
      if (value != null
               && object.end != null) {
        if (((LocalDate) value).isAfter(object.end)) {
          // The error is returned, not thrown, and carries the attribute's name.
          result = new InvalidValueException(attributeDefinition.getName());
        }
      }

      return result;
    }
  }


  /**
   * Rejects an end earlier than the current start; a missing start or end is not treated as an
   * error here.
   */
  @AttributeValidator(attributeName = PROPERTY_END)
  public static final class EndValidator
           implements IAttributeValidator<TimetableData> {

    /**
     * This class' version.
     */
    private static final long serialVersionUID = 1L;


    public EndValidator() {
      super();
    }


    @Override
    public Throwable check(
             TimetableData object,
             IAttributeDefinition<TimetableData, ?> attributeDefinition,
             Object value) {

      Throwable result = null;

      // Reads the start field directly. An end equal to start passes because only isBefore fails.
      if (value != null
               && object.start != null) {
        if (((LocalDate) value).isBefore(object.start)) {
          result = new InvalidValueException(attributeDefinition.getName());
        }
      }

      return result;
    }
  }

}
