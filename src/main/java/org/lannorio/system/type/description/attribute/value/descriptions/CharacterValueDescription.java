package org.lannorio.system.type.description.attribute.value.descriptions;

import java.lang.annotation.Annotation;

import org.lannorio.system.type.definition.attribute.IAttributeDefinition;
import org.lannorio.system.type.definition.attribute.validator.AttributeValidator;
import org.lannorio.system.type.definition.attribute.validator.IAttributeValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.CharacterValidator;
import org.lannorio.system.type.description.attribute.value.AbstractValueDescription;
import org.lannorio.value.validation.ValueOutOfRangeException;

public final class CharacterValueDescription extends AbstractValueDescription {
  private static final long serialVersionUID = 1L;
  public static final String PROPERTY_MAX_VALUE = "maxValue";
  public static final String PROPERTY_MIN_VALUE = "minValue";

  @Value(alternativesBinding = false, defaultValue = "\uFFFF", editable = true, nullable = false)
  private char maxValue;

  @Value(alternativesBinding = false, defaultValue = "\u0000", editable = true, nullable = false)
  private char minValue;



  @AttributeValidator(attributeName = "maxValue")
  public static final class MaxValueValidator implements IAttributeValidator<CharacterValueDescription> {
    private static final long serialVersionUID = 1L;

  @Override
  public Throwable check(CharacterValueDescription object, IAttributeDefinition<CharacterValueDescription, ?> attributeDefinition, Object value) {
    Throwable result = null;
    if (value != null) {
      char maxValue = (Character) value;
      char minValue = object.getMinValue();
      if (maxValue < minValue)
        result = new ValueOutOfRangeException(attributeDefinition.getName(), maxValue, minValue, Character.MAX_VALUE);
    }
    return result;
    }
  }



  public CharacterValueDescription() {
    super(Character.class);
  }



  @Override
  protected void completeClone(Object clone) throws CloneNotSupportedException {
    super.completeClone(clone);
    ((CharacterValueDescription) clone).maxValue = maxValue;
    ((CharacterValueDescription) clone).minValue = minValue;
  }



  public char getMaxValue() {
    return maxValue;
  }



  public char getMinValue() {
    return minValue;
  }



  @Override
  public Class<? extends Annotation> getTypeValidatorType() {
    return CharacterValidator.class;
  }



  public void setMaxValue(char value) {
    maxValue = value;
  }



  public void setMinValue(char value) {
    minValue = value;
  }
}
