package org.lannorio.system.type.provider;

import org.lannorio.model.entity.entities.AbstractStringIdentifiedEntity;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Stellt einen Modell-Objekt-Typ dar.
 */
@SuppressWarningsReason(reasons = { Reason.Checkstyle_MagicNumberInValidationAnnotation })
public final class ModelObjectType extends AbstractStringIdentifiedEntity {

  /**
   * Eindeutige Kennung dieser Klasse für die Serialisierung.
   */
  private static final long serialVersionUID = 1L;

  /** Name der Eigenschaft {@link #name}. */
  public static final String PROPERTY_NAME = "name";

  /** Name der Eigenschaft {@link #type}. */
  public static final String PROPERTY_TYPE = "type";

  /** Name des Modell-Objekt-Typs. */
  @StringValidator(minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
  @Value(editable = true, identifying = true, nullable = false)
  private String name;

  /** Typ der ModelObjekte. */
  @Value(editable = true, nullable = false)
  private Class<?> type;

  /** {@inheritDoc} */
  @Override
  protected void completeClone(final Object clone) throws CloneNotSupportedException {
    // The base class copies its own state first. Name and type are then shared by reference,
    // because String and Class instances cannot be changed.
    super.completeClone(clone);

    ((ModelObjectType)clone).name = name;
    ((ModelObjectType)clone).type = type;
  }

  /**
   * Liefert den Namen des Modell-Objekt-Typs.
   *
   * @return Name des Modell-Objekt-Typs.
   */
  public String getName() {
    return this.name;
  }

  /**
   * Liefert den Typ der ModelObjekte.
   *
   * @return Typ der ModelObjekte.
   */
  public Class<?> getType() {
    return this.type;
  }

  /**
   * Setzt den Namen des Modell-Objekt-Typs.
   *
   * @param value Der Name des Modell-Objekt-Typs.
   */
  public void setName(final String value) {
    // No check is made here. The field annotations declare that the name is required and must have
    // no leading or trailing whitespace.
    this.name = value;
  }

  /**
   * Setzt den Typ der ModelObjekte.
   *
   * @param value Der Typ der ModelObjekte.
   */
  public void setType(final Class<?> value) {
    // No check is made here, although the field is declared non-nullable.
    this.type = value;
  }

}
