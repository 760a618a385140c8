/*
 * Describes an attribute whose values are Boolean by passing Boolean.class to the shared
 * value-description base. It names no validator annotation, so getTypeValidatorType returns null.
 */
package org.lannorio.system.type.description.attribute.value.descriptions;

import java.lang.annotation.Annotation;

import org.lannorio.system.type.description.attribute.value.AbstractValueDescription;

public final class BooleanValueDescription extends AbstractValueDescription {
  private static final long serialVersionUID = 1L;



  public BooleanValueDescription() {
    super(Boolean.class);
  }



  @Override
  public Class<? extends Annotation> getTypeValidatorType() {
    return null;
  }
}
