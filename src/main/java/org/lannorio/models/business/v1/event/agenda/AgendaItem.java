/*
 * Base agenda entry for deprecated events: a titled item with a start time and an optional
 * description, identified by UUID and implementing IAgendaItem. SessionItem and LectureItem extend
 * it. Their clone hooks call this one first, so the three shared fields are copied before the
 * subclass fields.
 */
package org.lannorio.models.business.v1.event.agenda;

import java.sql.Timestamp;

import org.lannorio.model.entity.entities.AbstractUuidIdentifiedEntity;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * An agenda item of an event.
 * <p>
 * Note: Agenda item represents the superclass of the {@link SessionItem} and the {@link LectureItem}. Thus, an agenda item can be a {@link SessionItem} or a
 * {@link LectureItem}.
 *
 */

@Deprecated
public class AgendaItem extends AbstractUuidIdentifiedEntity implements IAgendaItem
{

  private static final long serialVersionUID = 1L;

  public static final String PROPERTY_DESCRIPTION = "description";
  public static final String PROPERTY_START       = "start";
  public static final String PROPERTY_TITLE       = "title";


  /**
   * The regex needs a non-space first and last character, so a description must be at least two
   * characters long; a single character does not match.
   */
  @StringValidator(maxLength = 2048, regex = "^[^ ][\\w\\W]*[^ ]$")
  @Value(editable = true)
  private String description;


  @Value(editable = true, nullable = false)
  private Timestamp start;


  /**
   * The title is identifying and 1 to 255 characters long, with no leading or trailing space;
   * unlike description, a one-character title is accepted.
   */
  @StringValidator(maxLength = 255, minLength = 1, regex = "^[^ ]([\\w\\W]*[^ ])?$")
  @Value(editable = true, identifying = true, nullable = false)
  private String title;





  public AgendaItem()
  {
    super();
  }



  /**
   * The arguments come in start, title, description order, and both subclasses pass them to this
   * constructor in that order.
   */
  public AgendaItem(Timestamp start, String title, String description)
  {
    super();

    this.description = description;
    this.start = start;
    this.title = title;
  }





  @SuppressWarnings("deprecation")
  @Override
  protected void completeClone(Object clone)
    throws CloneNotSupportedException
  {
    super.completeClone(clone);
    ((AgendaItem)clone).description = this.description;
    ((AgendaItem)clone).start = this.start;
    ((AgendaItem)clone).title = this.title;
  }



  @Override
  public final String getDescription()
  {
    return this.description;
  }





  @Override
  public final Timestamp getStart()
  {
    return this.start;
  }





  @Override
  public final String getTitle()
  {
    return this.title;
  }





  public final void setDescription(String value)
  {
    this.description = value;
  }





  public final void setStart(Timestamp value)
  {
    this.start = value;
  }





  public final void setTitle(String value)
  {
    this.title = value;
  }

}
