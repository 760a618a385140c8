/*
 * Describes a double-valued attribute by an editable minimum and maximum, each a non-nullable
 * @Value defaulting to the extreme finite double. A nested validator bound to maxValue compares
 * the proposed maximum with the stored minimum. It returns a ValueOutOfRangeException when the
 * maximum is lower, and null when it is not or the value is null. completeClone copies both bounds
 * after the base copy, and DoubleValidator is named as the annotation that validates values of
 * this type.
 */
package org.lannorio.system.type.description.attribute.value.descriptions;

import java.lang.annotation.Annotation;

import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.DoubleValidator;
import org.lannorio.system.type.description.attribute.value.AbstractFloatValueDescription;
import org.lannorio.value.validation.ValueOutOfRangeException;

public final class DoubleValueDescription extends AbstractFloatValueDescription {
  private static final long serialVersionUID = 1L;
  public static final String PROPERTY_MAX_VALUE = "maxValue";
  public static final String PROPERTY_MIN_VALUE = "minValue";

  /**
   * The default is the largest finite double, Double.MAX_VALUE, written out as text.
   */
  @Value(alternativesBinding = false, defaultValue = "1.7976931348623157E308", editable = true, nullable = false)
  private double maxValue;

  /**
   * The default minimum is the most negative finite double, as in DoubleValueDefinition.
   */
  @Value(alternativesBinding = false, defaultValue = "-1.7976931348623157E308", editable = true, nullable = false)
  private double minValue;



  /**
   * Bound to maxValue by name; the minimum itself has no validator here.
   */
  @AttributeValidator(attributeName = "maxValue")
  public static final class MaxValueValidator implements IAttributeValidator<DoubleValueDescription> {
    private static final long serialVersionUID = 1L;

  @Override
  public Throwable check(DoubleValueDescription object, IAttributeDefinition<DoubleValueDescription, ?> attributeDefinition, Object value) {
    Throwable result = null;
    if (value != null) {
      double maxValue = (Double) value;
      double minValue = object.getMinValue();
      // Equal bounds pass, and so does a NaN on either side, because every comparison with NaN is
      // false. Example: max -1.0 with min 0.0 is reported with range 0.0..Double.MAX_VALUE.
      if (maxValue < minValue)
        result = new ValueOutOfRangeException(attributeDefinition.getName(), maxValue, minValue, Double.MAX_VALUE);
    }
    return result;
    }
  }



  public DoubleValueDescription() {
    super(Double.class);
  }



  /**
   * Both bounds are primitives, so plain assignment gives the clone independent values.
   */
  @Override
  protected void completeClone(Object clone) throws CloneNotSupportedException {
    super.completeClone(clone);
    ((DoubleValueDescription) clone).maxValue = maxValue;
    ((DoubleValueDescription) clone).minValue = minValue;
  }



  public double getMaxValue() {
    return maxValue;
  }



  public double getMinValue() {
    return minValue;
  }



  @Override
  public Class<? extends Annotation> getTypeValidatorType() {
    return DoubleValidator.class;
  }



  /**
   * Setters store the value as given; ordering against the other bound is left to the validator.
   */
  public void setMaxValue(double value) {
    maxValue = value;
  }



  public void setMinValue(double value) {
    minValue = value;
  }
}
