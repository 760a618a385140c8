/*
 * Describes a java.io.File attribute by the kind of path it accepts and by whether the path must
 * already exist. Both settings are editable, non-nullable @Value fields with defaults, copied by
 * completeClone after the base copy. FileValidator is named as the annotation that validates
 * values of this type.
 */
package org.lannorio.system.type.description.attribute.value.descriptions;

import java.io.File;
import java.lang.annotation.Annotation;

import org.lannorio.filesystem.PathType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.FileValidator;
import org.lannorio.system.type.description.attribute.value.AbstractValueDescription;

public final class FileValueDescription extends AbstractValueDescription {
  private static final long serialVersionUID = 1L;
  public static final String PROPERTY_ALLOWED_PATH_TYPE = "allowedPathType";
  public static final String PROPERTY_MUST_EXIST = "mustExist";

  /**
   * The default is given as the text File; this field, unlike mustExist, sets no
   * alternativesBinding in its annotation.
   */
  @Value(defaultValue = "File", editable = true, nullable = false)
  private PathType allowedPathType;

  /**
   * False by default, so a path that does not exist is accepted unless this is turned on.
   */
  @Value(alternativesBinding = false, defaultValue = "false", editable = true, nullable = false)
  private boolean mustExist;



  public FileValueDescription() {
    super(File.class);
  }



  /**
   * Both fields are copied by reference or value; PathType is shared between the clone and the
   * original.
   */
  @Override
  protected void completeClone(Object clone) throws CloneNotSupportedException {
    super.completeClone(clone);
    ((FileValueDescription) clone).allowedPathType = allowedPathType;
    ((FileValueDescription) clone).mustExist = mustExist;
  }



  public boolean isMustExist() {
    return this.mustExist;
  }



  public PathType getAllowedPathType() {
    return this.allowedPathType;
  }



  @Override
  public Class<? extends Annotation> getTypeValidatorType() {
    return FileValidator.class;
  }



  public void setAllowedPathType(PathType value) {
    this.allowedPathType = value;
  }



  public void setMustExist(boolean value) {
    this.mustExist = value;
  }
}
