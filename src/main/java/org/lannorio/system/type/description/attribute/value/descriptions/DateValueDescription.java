/*
 * Describes a java.util.Date attribute by a minimum, a maximum and a format pattern. The pattern
 * is exposed through IDateValueDescription. A nested validator bound to maxValue compares the
 * proposed maximum with the stored minimum by millisecond time. It returns a
 * ValueOutOfRangeException when the maximum is lower, and null otherwise. completeClone gives the
 * clone its own Date copies, while the getters and setters pass the stored Date references
 * straight through.
 */
package org.lannorio.system.type.description.attribute.value.descriptions;

import java.lang.annotation.Annotation;
import java.util.Date;

import org.lannorio.date.DateDefaults;
import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.DateValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.system.type.description.attribute.value.AbstractValueDescription;
import org.lannorio.system.type.description.attribute.value.IDateValueDescription;
import org.lannorio.value.validation.ValueOutOfRangeException;

public final class DateValueDescription extends AbstractValueDescription implements IDateValueDescription {
  private static final long serialVersionUID = 1L;
  public static final String PROPERTY_MAX_VALUE="maxValue";
  public static final String PROPERTY_MIN_VALUE="minValue";

  /**
   * Both bound defaults are written as text in the same year-month-day form as the pattern's
   * default.
   */
  @Value(alternativesBinding = false, defaultValue = "9999-12-31", editable = true, nullable = false)
  private Date maxValue;

  @Value(alternativesBinding = false, defaultValue = "0001-01-01", editable = true, nullable = false)
  private Date minValue;

  /**
   * The pattern must be 1 to 32 characters long and cannot be null.
   */
  @StringValidator(maxLength = 32, minLength = 1)
  @Value(defaultValue = "yyyy-MM-dd", editable = true, nullable = false)
  private String pattern;



  @AttributeValidator(attributeName = "maxValue")
  public static final class MaxValueValidator implements IAttributeValidator<DateValueDescription> {
    private static final long serialVersionUID = 1L;

  @Override
  public Throwable check(DateValueDescription object, IAttributeDefinition<DateValueDescription, ?> attributeDefinition, Object value) {
    Throwable result = null;
    if (value != null) {
      // A null value skips the check; otherwise both bounds are compared as milliseconds from the
      // epoch.
      long maxValue = ((Date) value).getTime();
      // A missing minimum counts as time 0, so any maximum with a negative time value, one before
      // the epoch, is then rejected. The reported range ends at DateDefaults.maxDate().
      long minValue = object.getMinValue() != null ? object.getMinValue().getTime() : 0;
      if (maxValue < minValue)
        result = new ValueOutOfRangeException(attributeDefinition.getName(), maxValue, minValue, DateDefaults.maxDate().getTime());
    }
    return result;
    }
  }



  public DateValueDescription() {
    super(Date.class);
  }



  /**
   * Date objects are mutable and are copied, so the clone and the original hold separate Date
   * objects.
   */
  @Override
  protected void completeClone(Object clone) throws CloneNotSupportedException {
    super.completeClone(clone);
    ((DateValueDescription) clone).maxValue = (maxValue != null) ? (Date) maxValue.clone() : null;
    ((DateValueDescription) clone).minValue = (minValue != null) ? (Date) minValue.clone() : null;
    ((DateValueDescription) clone).pattern = pattern;
  }



  /**
   * Returns the stored Date itself, so a caller who mutates it changes this description; only
   * cloning makes copies.
   */
  public Date getMaxValue() {
    return maxValue;
  }



  public Date getMinValue() {
    return minValue;
  }



  @Override
  public String getPattern() {
    return pattern;
  }



  @Override
  public Class<? extends Annotation> getTypeValidatorType() {
    return DateValidator.class;
  }



  /**
   * Stores the given reference as is; later changes to that Date object show up here.
   */
  public void setMaxValue(Date value) {
    maxValue = value;
  }



  public void setMinValue(Date value) {
    minValue = value;
  }



  @Override
  public void setPattern(String value) {
    pattern = value;
  }
}
