/*
 * Describes a byte-valued attribute by a minimum, a maximum and a step size, each an editable,
 * non-nullable @Value with a default. Two nested validators are bound by attribute name through
 * @AttributeValidator. They check a proposed stepSize or maxValue against the other bounds, which
 * they read from the description's getters. Each returns a ValueOutOfRangeException rather than
 * throwing it, or null when the value passes. completeClone copies all three fields after the base
 * copy, and ByteValidator is named as the annotation that validates this type's values.
 */
package org.lannorio.system.type.description.attribute.value.descriptions;

import java.lang.annotation.Annotation;

import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.ByteValidator;
import org.lannorio.system.type.description.attribute.value.AbstractNumberValueDescription;
import org.lannorio.value.validation.ValueOutOfRangeException;

public final class ByteValueDescription extends AbstractNumberValueDescription {
  private static final long serialVersionUID = 1L;
  public static final String PROPERTY_MAX_VALUE = "maxValue";
  public static final String PROPERTY_MIN_VALUE = "minValue";
  public static final String PROPERTY_STEP_SIZE = "stepSize";

  @Value(alternativesBinding = false, defaultValue = "127", editable = true, nullable = false)
  private byte maxValue;

  @Value(alternativesBinding = false, defaultValue = "-128", editable = true, nullable = false)
  private byte minValue;

  /**
   * The annotation's lower bound of 0 keeps the step from being negative; StepSizeValidator
   * separately limits it from above by the width of the range.
   */
  @ByteValidator(minValue = 0)
  @Value(alternativesBinding = false, defaultValue = "1", editable = true, nullable = false)
  private byte stepSize;

  /**
   * Bound to stepSize by name, so it is used when that attribute receives a value; the current
   * minValue and maxValue come from the description itself.
   */
  @AttributeValidator(attributeName = "stepSize")
  public static final class StepSizeValidator implements IAttributeValidator<ByteValueDescription> {
    private static final long serialVersionUID = 1L;

    @Override
    public Throwable check(ByteValueDescription object, IAttributeDefinition<ByteValueDescription, ?> attributeDefinition, Object value) {
      Throwable result = null;
      // A null value skips every check and yields null, meaning no error.
      if (value != null) {
        byte maxValue = object.getMaxValue();
        byte minValue = object.getMinValue();
        byte stepSize = (Byte) value;
        // The width is checked only when the range is ordered and fits in a byte; otherwise no
        // byte step could exceed it. Example: min -10 and max 10 give width 20, so step 25 fails
        // with allowed range 0..20. Min -128 and max 127 give width 255, which is above
        // Byte.MAX_VALUE, so the step is not checked.
        if (minValue <= maxValue && (long) maxValue - minValue <= Byte.MAX_VALUE && stepSize > maxValue - minValue)
          result = new ValueOutOfRangeException(attributeDefinition.getName(), stepSize, 0, maxValue - minValue);
      }
      return result;
    }
  }


  @AttributeValidator(attributeName = "maxValue")
  public static final class MaxValueValidator implements IAttributeValidator<ByteValueDescription> {
    private static final long serialVersionUID = 1L;

  @Override
  public Throwable check(ByteValueDescription object, IAttributeDefinition<ByteValueDescription, ?> attributeDefinition, Object value) {
    Throwable result = null;
    if (value != null) {
      byte maxValue = (Byte) value;
      byte minValue = object.getMinValue();
      // Equal bounds pass. A maximum below the current minimum is reported with the allowed range
      // running from that minimum to Byte.MAX_VALUE.
      if (maxValue < minValue)
        result = new ValueOutOfRangeException(attributeDefinition.getName(), maxValue, minValue, Byte.MAX_VALUE);
    }
    return result;
    }
  }



  public ByteValueDescription() {
    super(Byte.class);
  }



  /**
   * Runs after the base class has copied its own state; a new field needs its own line here to
   * reach the clone.
   */
  @Override
  protected void completeClone(Object clone) throws CloneNotSupportedException {
    super.completeClone(clone);
    ((ByteValueDescription) clone).maxValue = maxValue;
    ((ByteValueDescription) clone).minValue = minValue;
    ((ByteValueDescription) clone).stepSize = stepSize;
  }



  public byte getMaxValue() {
    return maxValue;
  }



  public byte getMinValue() {
    return minValue;
  }



  public byte getStepSize() {
    return stepSize;
  }



  @Override
  public Class<? extends Annotation> getTypeValidatorType() {
    return ByteValidator.class;
  }



  public void setMaxValue(byte value) {
    maxValue = value;
  }



  public void setMinValue(byte value) {
    minValue = value;
  }



  public void setStepSize(byte value) {
    stepSize = value;
  }
}
