package org.lannorio.models.calendar.v2.kind.holiday;

import java.awt.Color;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.collection.IIndexedList;
import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.CollectionValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;
import org.lannorio.value.key.IKey;

/**
 * A named and colored calendar of {@link IHoliday holidays}.
 */
@Deprecated
public final class HolidayCalendar extends AbstractUuidIdentifiedEntity {

  // type version
  private static final long serialVersionUID = 1L;

  /**
   * The name of the {@link HolidayCalendar holiday calendar} attribute {@link HolidayCalendar#getColor()}.
   */
  public static final String PROPERTY_COLOR = "color";

  /**
   * The name of the {@link HolidayCalendar holiday calendar} attribute {@link HolidayCalendar#getEntries()}.
   */
  public static final String PROPERTY_ENTRIES = "entries";

  /**
   * The name of the {@link HolidayCalendar holiday calendar} attribute {@link HolidayCalendar#getName()}.
   */
  public static final String PROPERTY_NAME = "name";

  /**
   * Unlike the holiday color, the calendar color is non-nullable, and the annotation supplies a
   * default when none is given.
   */
  @Value(defaultValue = "#C0C0C0", editable = true, nullable = false)
  private Color color;

  /**
   * A valid calendar holds at least one holiday, so an empty entries list fails validation. The
   * list is keyed by IKey.
   */
  @CollectionValidator(lowerBound = 1)
  @Relation(editable = true, referenceType = IHoliday.class, relationType = RelationType.OneToMany)
  private IIndexedList<IKey, IHoliday> entries;

  /**
   * A name has 1 to 64 characters and must begin and end with a non-whitespace character. It is
   * the identifying attribute of the calendar.
   */
  @StringValidator(maxLength = 64, minLength = 1, regex = "^[\\S]$|^[\\S]([\\w]|[\\W]|^[\\S])*[\\S]$")
  @Value(editable = true, identifying = true, nullable = false)
  private String name;

  /**
   * {@inheritDoc}
   */
  @Override
  protected void completeClone(Object clone) throws CloneNotSupportedException {

    // clone parent properties
    super.completeClone(clone);

    // clone entity properties
    ((HolidayCalendar)clone).color = this.color;
    ((HolidayCalendar)clone).entries = CollectionUtilities.createClone(this.entries);
    ((HolidayCalendar)clone).name = this.name;
  }

  /**
   * See {@link HolidayCalendar#getColor()}
   * 
   * @return The current value of the attribute {@link HolidayCalendar#getColor()}.
   */
  public Color getColor() {
    // Clones share this Color instance, which is harmless because java.awt.Color is immutable.
    return this.color;
  }

  /**
   * See {@link HolidayCalendar#getEntries()}
   * 
   * @return The current value of the attribute {@link HolidayCalendar#getEntries()}.
   */
  public IIndexedList<IKey, IHoliday> getEntries() {
    // This returns the live list rather than a copy, so changes made through it change this
    // calendar directly.
    return this.entries;
  }

  /**
   * See {@link HolidayCalendar#getName()}
   * 
   * @return The current value of the attribute {@link HolidayCalendar#getName()}.
   */
  public String getName() {
    return this.name;
  }

  /**
   * See {@link HolidayCalendar#getColor()}
   * 
   * @param value
   *          The new value of the attribute {@link HolidayCalendar#getColor()}.
   */
  public void setColor(Color value) {
    this.color = value;
  }

  /**
   * See {@link HolidayCalendar#getEntries()}
   * 
   * @param value
   *          The new value of the attribute {@link HolidayCalendar#getEntries()}.
   */
  public void setEntries(IIndexedList<IKey, IHoliday> value) {
    // The caller's list is stored without a copy or a check, so an empty list breaks the lower
    // bound of one.
    this.entries = value;
  }

  /**
   * See {@link HolidayCalendar#getName()}
   * 
   * @param value
   *          The new value of the attribute {@link HolidayCalendar#getName()}.
   */
  public void setName(String value) {
    this.name = value;
  }

}
