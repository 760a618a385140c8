/*
 * Describes a float-valued attribute by an editable minimum and maximum, each a non-nullable
 * @Value defaulting to the extreme finite float. A nested validator bound to maxValue compares the
 * proposed maximum with the stored minimum. It returns a ValueOutOfRangeException when the maximum
 * is lower, and null when it is not or the value is null. completeClone copies both bounds after
 * the base copy, and FloatValidator is named as the annotation that validates values of this type.
 */
package org.lannorio.system.type.description.attribute.value.descriptions;

import java.lang.annotation.Annotation;

import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.FloatValidator;
import org.lannorio.system.type.description.attribute.value.AbstractFloatValueDescription;
import org.lannorio.value.validation.ValueOutOfRangeException;

public final class FloatValueDescription extends AbstractFloatValueDescription {
  private static final long serialVersionUID = 1L;
  public static final String PROPERTY_MAX_VALUE = "maxValue";
  public static final String PROPERTY_MIN_VALUE = "minValue";

  /**
   * The default is the largest finite float, Float.MAX_VALUE, written out as text.
   */
  @Value(alternativesBinding = false, defaultValue = "3.4028235E38", editable = true, nullable = false)
  private float maxValue;

  /**
   * The default minimum is the most negative finite float, as in FloatValueDefinition.
   */
  @Value(alternativesBinding = false, defaultValue = "-3.4028235E38", editable = true, nullable = false)
  private float minValue;



  /**
   * Bound to maxValue by name; the minimum itself has no validator here.
   */
  @AttributeValidator(attributeName = "maxValue")
  public static final class MaxValueValidator implements IAttributeValidator<FloatValueDescription> {
    private static final long serialVersionUID = 1L;

    @Override
    public Throwable check(FloatValueDescription object, IAttributeDefinition<FloatValueDescription, ?> attributeDefinition, Object value) {
      Throwable result = null;
      if (value != null) {
        float maxValue = (Float) value;
        float minValue = object.getMinValue();
        // Equal bounds pass, and so does a NaN on either side, because every comparison with NaN
        // is false. Example: max -2.5f with min 0f is reported with range 0..Float.MAX_VALUE.
        if (maxValue < minValue)
          result = new ValueOutOfRangeException(attributeDefinition.getName(), maxValue, minValue, Float.MAX_VALUE);
      }
      return result;
    }
  }



  public FloatValueDescription() {
    super(Float.class);
  }



  /**
   * Both bounds are primitives, so plain assignment gives the clone independent values.
   */
  @Override
  protected void completeClone(Object clone) throws CloneNotSupportedException {
    super.completeClone(clone);
    ((FloatValueDescription) clone).maxValue = maxValue;
    ((FloatValueDescription) clone).minValue = minValue;
  }



  public float getMaxValue() {
    return maxValue;
  }



  public float getMinValue() {
    return minValue;
  }



  @Override
  public Class<? extends Annotation> getTypeValidatorType() {
    return FloatValidator.class;
  }



  /**
   * Setters store the value as given; ordering against the other bound is left to the validator.
   */
  public void setMaxValue(float value) {
    maxValue = value;
  }



  public void setMinValue(float value) {
    minValue = value;
  }
}
