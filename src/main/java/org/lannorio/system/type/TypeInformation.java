package org.lannorio.system.type;

import org.lannorio.model.entity.entities.AbstractStringIdentifiedEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;

/**
 * Entity that pairs a value's type with an optional description.
 */
@SuppressWarningsReason(reasons = Reason.Checkstyle_MagicNumberInValidationAnnotation)
public final class TypeInformation extends AbstractStringIdentifiedEntity {

  private static final long serialVersionUID = 1L;

  /**
   * Name of the property that holds an optional description
   */
  public static final String PROPERTY_DESCRIPTION = "description";

  /**
   * Name of the property that holds the type the takes the value
   */
  public static final String PROPERTY_TYPE = "type";

  /**
   * Describes what the value stands for
   */
  @Value(editable = true)
  private String description;

  /**
   * Describes the type the values takes
   */
  @Value(editable = true, nullable = false)
  private Class<?> type;

  /**
   * Superclass state is copied first. Description and type are then assigned by reference, so the
   * clone shares the same Class object.
   */
  @Override
  protected void completeClone(Object clone) throws CloneNotSupportedException {
    super.completeClone(clone);
    ((TypeInformation) clone).description = description;
    ((TypeInformation) clone).type = type;
  }

  /**
   * @return Optional description for the value
   */
  public String getDescription() {
    return this.description;
  }

  /**
   * @return Class that describes the type the value takes
   */
  public Class<?> getType() {
    return this.type;
  }

  /**
   * Sets the optional description for the value
   * 
   * @param value New description
   */
  public void setDescription(String value) {
    this.description = value;
  }

  /**
   * Sets the type the value takes
   * 
   * @param value New type
   */
  public void setType(Class<?> value) {
    this.type = value;
  }
}
