/*
 * A lecture entry on an agenda that adds a lecturer and an organisation to the AgendaItem fields.
 * Through IMainAgendaItem it reports the lecturer as the responsible person, so generic code sees
 * the same value as getLecturer.
 */
package org.lannorio.models.business.v1.event.agenda;

import java.sql.Timestamp;

import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * A lecture item of an event.
 *
 */

@Deprecated
public class LectureItem extends AgendaItem implements IMainAgendaItem
{

  private static final long serialVersionUID = 1L;

  public static final String PROPERTY_LECTURER     = "lecturer";
  public static final String PROPERTY_ORGANISATION = "organisation";


  /**
   * The person responsible for this lecture.
   */

  @StringValidator(maxLength = 50, regex = "^[^ ][\\w\\W]*[^ ]$")
  @Value
  private String lecturer;


  /**
   * The name of the organisation executing this item.
   */

  @StringValidator(maxLength = 255, regex = "^[^ ][\\w\\W]*[^ ]$")
  @Value(editable = true)
  private String organisation;





  public LectureItem()
  {
    super();
  }



  /**
   * The first three arguments go to AgendaItem's constructor in its start, title, description
   * order; the last two are stored here.
   */
  public LectureItem(Timestamp start, String title, String description, String lecturer, String organisation)
  {
    super(start, title, description);

    this.lecturer = lecturer;
    this.organisation = organisation;
  }

  @SuppressWarnings("deprecation")
  @Override
  protected void completeClone(Object clone)
    throws CloneNotSupportedException
  {
    // AgendaItem's hook copies the inherited fields first; the two strings are then assigned by
    // reference.
    super.completeClone(clone);
    ((LectureItem)clone).lecturer = this.lecturer;
    ((LectureItem)clone).organisation = this.organisation;
  }

  public final String getLecturer()
  {
    return this.lecturer;
  }





  @Override
  public final String getOrganisation()
  {
    return this.organisation;
  }





  /**
   * Returns the lecturer field itself rather than a separate value, so setLecturer also changes
   * what this method reports.
   */
  @Override
  public final String getPersonResponsible()
  {
    return this.lecturer;
  }





  public final void setLecturer(String value)
  {
    this.lecturer = value;
  }





  public final void setOrganisation(String value)
  {
    this.organisation = value;
  }

}
