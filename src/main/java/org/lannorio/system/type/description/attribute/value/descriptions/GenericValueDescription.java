/*
 * Describes an attribute whose type is a generic type parameter named by genericType. That name is
 * returned as the wrapping type, so it stands in for a concrete class. No validator annotation is
 * named, and completeClone carries the name over to the clone.
 */
package org.lannorio.system.type.description.attribute.value.descriptions;

import java.lang.annotation.Annotation;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.system.type.description.attribute.value.AbstractValueDescription;

public final class GenericValueDescription extends AbstractValueDescription {
  private static final long serialVersionUID = 1L;
  public static final String PROPERTY_GENERIC_TYPE = "genericType";

  /**
   * Accepts 1 to 254 uppercase letters or underscores, or a single question mark. For example, T,
   * KEY_TYPE and ? pass, while t and T1 fail.
   */
  @StringValidator(minLength = 1, regex = "^([A-Z_]{1,254}|[?])$")
  @Value(alternativesBinding = false, editable = true, nullable = false)
  private String genericType;



  @Override
  protected void completeClone(Object clone) throws CloneNotSupportedException {
    super.completeClone(clone);
    ((GenericValueDescription) clone).genericType = genericType;
  }



  public String getGenericType() {
    return genericType;
  }



  @Override
  public Class<? extends Annotation> getTypeValidatorType() {
    return null;
  }



  /**
   * Returns the type parameter name rather than a class name, so it is null until genericType is
   * set.
   */
  @Override
  public String getWrappingType() {
    return genericType;
  }



  public void setGenericType(String value) {
    genericType = value;
  }
}
