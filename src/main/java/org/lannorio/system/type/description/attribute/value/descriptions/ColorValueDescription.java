/*
 * Describes a java.awt.Color attribute by passing Color.class to the shared colour-description
 * base. It names ColorValidator as the annotation that validates values of this type.
 */
package org.lannorio.system.type.description.attribute.value.descriptions;

import java.awt.Color;
import java.lang.annotation.Annotation;

import org.lannorio.system.type.definition.attribute.value.annotations.ColorValidator;
import org.lannorio.system.type.description.attribute.value.AbstractColorValueDescription;

public final class ColorValueDescription extends AbstractColorValueDescription {
  private static final long serialVersionUID = 1L;



  public ColorValueDescription() {
    super(Color.class);
  }



  @Override
  public Class<? extends Annotation> getTypeValidatorType() {
    return ColorValidator.class;
  }
}
