/*
 * Describes an attribute whose value is a constant of a named enum type. It extends the
 * attribute-description base directly and implements the IValueDescription contract itself. The
 * enum type name doubles as the wrapping type, and the default value is kept as text. Identifying,
 * key-value and nullable flags are editable. Alternatives binding is fixed to true, and primitive
 * type, default alternatives and foreign key type have fixed answers. Their setters, like the
 * alternatives-binding setter, throw UnsupportedOperationException.
 */
package org.lannorio.system.type.description.attribute.value.descriptions;

import java.lang.annotation.Annotation;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.system.type.description.attribute.AbstractAttributeDescription;
import org.lannorio.system.type.description.attribute.value.IValueDescription;

public final class EnumValueDescription extends AbstractAttributeDescription implements IValueDescription {
  private static final long serialVersionUID = 1L;

  /**
   * Nullable and without a default, so an enum attribute may have no default constant.
   */
  @Value(alternativesBinding = false, editable = true)
  private String defaultValue;

  /**
   * Accepts an optional dotted package of lowercase segments followed by a type name of up to 255
   * characters. For example, Mode and org.demo.Mode pass, while Org.demo.Mode fails because
   * package segments must start with a lowercase letter or underscore.
   */
  @StringValidator(minLength = 1, regex = "^(((([a-z_][0-9a-z_]*)([.]([a-z_][0-9a-z_]*))*)[.])?([A-Za-z_$][0-9A-Za-z_$]{0,254}))$")
  @Value(alternativesBinding = false, editable = true, nullable = false)
  private String enumType;

  @Value(alternativesBinding = false, defaultValue = "false", editable = true, nullable = false)
  private boolean identifying;

  @Value(alternativesBinding = false, defaultValue = "false", editable = true, nullable = false)
  private boolean keyValue;

  /**
   * The field initializer and the annotation default both give true, so a new instance is nullable
   * even before defaults are applied.
   */
  @Value(alternativesBinding = false, defaultValue = "true", editable = true, nullable = false)
  private boolean nullable = true;



  @Override
  protected void completeClone(Object clone) throws CloneNotSupportedException {
    // Copies all five fields; strings and booleans need no deep copy.
    super.completeClone(clone);
    ((EnumValueDescription) clone).defaultValue = defaultValue;
    ((EnumValueDescription) clone).enumType = enumType;
    ((EnumValueDescription) clone).identifying = identifying;
    ((EnumValueDescription) clone).keyValue = keyValue;
    ((EnumValueDescription) clone).nullable = nullable;
  }



  /**
   * Always true regardless of any setting; the matching setter refuses changes.
   */
  @Override
  public boolean isAlternativesBinding() {
    return true;
  }



  @Override
  public boolean isIdentifying() {
    return identifying;
  }



  @Override
  public boolean isKeyValue() {
    return keyValue;
  }



  @Override
  public boolean isNullable() {
    return nullable;
  }



  /**
   * An enum value is never a primitive, so setPrimitiveType refuses changes.
   */
  @Override
  public boolean isPrimitiveType() {
    return false;
  }



  @Override
  public String getDefaultAlternatives() {
    return null;
  }



  @Override
  public String getDefaultValue() {
    return defaultValue;
  }



  public String getEnumType() {
    return enumType;
  }



  @Override
  public String getForeignKeyType() {
    return null;
  }



  @Override
  public Class<? extends Annotation> getTypeValidatorType() {
    return null;
  }



  /**
   * The wrapping type is the configured enum class name, so it is null until enumType is set.
   */
  @Override
  public String getWrappingType() {
    return enumType;
  }



  /**
   * Throws so that the fixed alternatives binding cannot be changed.
   */
  @Override
  public void setAlternativesBinding(boolean value) {
    throw new UnsupportedOperationException();
  }



  @Override
  public void setDefaultAlternatives(String value) {
    throw new UnsupportedOperationException();
  }



  @Override
  public void setDefaultValue(String value) {
    defaultValue = value;
  }



  public void setEnumType(String value) {
    enumType = value;
  }



  @Override
  public void setForeignKeyType(String value) {
    throw new UnsupportedOperationException();
  }



  @Override
  public void setIdentifying(boolean value) {
    identifying = value;
  }



  @Override
  public void setKeyValue(boolean value) {
    keyValue = value;
  }



  @Override
  public void setNullable(boolean value) {
    nullable = value;
  }



  @Override
  public void setPrimitiveType(boolean value) {
    throw new UnsupportedOperationException();
  }
}
