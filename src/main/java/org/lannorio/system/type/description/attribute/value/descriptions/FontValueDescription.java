/*
 * Describes a java.awt.Font attribute by passing Font.class to the shared font-description base.
 * It names FontValidator as the annotation that validates values of this type.
 */
package org.lannorio.system.type.description.attribute.value.descriptions;

import java.awt.Font;
import java.lang.annotation.Annotation;

import org.lannorio.system.type.definition.attribute.value.annotations.FontValidator;
import org.lannorio.system.type.description.attribute.value.AbstractFontValueDescription;

public final class FontValueDescription extends AbstractFontValueDescription {
  private static final long serialVersionUID = 1L;



  public FontValueDescription() {
    super(Font.class);
  }



  @Override
  public Class<? extends Annotation> getTypeValidatorType() {
    return FontValidator.class;
  }
}
