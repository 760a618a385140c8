/*
 * A session on an agenda that groups lecture items under a chair and an organisation, on top of
 * the AgendaItem fields. The lecture list is annotated to require at least one entry, and
 * getPersonResponsible answers with the chair. The clone hook copies the inherited fields through
 * AgendaItem first. It then assigns the chair and organisation directly and passes the lecture
 * list through CollectionUtilities.createClone.
 */
package org.lannorio.models.business.v1.event.agenda;

import java.sql.Timestamp;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.relation.annotation.CollectionValidator;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * A session item of an event.
 *
 */

@Deprecated
public final class SessionItem extends AgendaItem implements IMainAgendaItem
{

  private static final long serialVersionUID = 1L;

  public static final String PROPERTY_CHAIR         = "chair";
  public static final String PROPERTY_LECTURE_ITEMS = "lectureItems";
  public static final String PROPERTY_ORGANISATION  = "organisation";


  /**
   * The person leading this session.
   */

  @StringValidator(maxLength = 50, regex = "^[^ ][\\w\\W]*[^ ]$")
  @Value
  private String                  chair;


  /**
   * Should have at least one lecture.
   */

  @CollectionValidator(lowerBound = 1)
  @Relation(editable = true, referenceType = LectureItem.class, relationType = RelationType.OneToMany)
  private List<LectureItem>       lectureItems;


  /**
   * The name of the organisation executing this item.
   */

  @StringValidator(maxLength = 255, regex = "^[^ ][\\w\\W]*[^ ]$")
  @Value(editable = true)
  private String                  organisation;





  public SessionItem()
  {
    super();
  }



  /**
   * The lecture list is kept as the very reference the caller passes, so later changes to that
   * list show up in this session.
   */
  public SessionItem(Timestamp start, String title, String description, String chair,
      String organisation, List<LectureItem> lectureItems)
  {
    super(start, title, description);
    this.chair = chair;
    this.lectureItems = lectureItems;
    this.organisation = organisation;
  }

  @SuppressWarnings("deprecation")
  @Override
  protected void completeClone(Object clone)
    throws CloneNotSupportedException
  {
    super.completeClone(clone);
    ((SessionItem)clone).chair = this.chair;
    ((SessionItem)clone).lectureItems = CollectionUtilities.createClone(this.lectureItems);
    ((SessionItem)clone).organisation = this.organisation;
  }

  public String getChair()
  {
    return this.chair;
  }





  /**
   * Returns the stored list itself, so edits made through it change this session's lectures.
   */
  public List<LectureItem> getLectureItems()
  {
    return this.lectureItems;
  }





  @Override
  public String getOrganisation()
  {
    return this.organisation;
  }





  /**
   * Reports the chair, so for a session the responsible person and getChair always agree.
   */
  @Override
  public String getPersonResponsible()
  {
    return this.chair;
  }





  public void setChair(String value)
  {
    this.chair = value;
  }





  /**
   * Replaces the list reference as given; the at-least-one rule from the annotation is not checked
   * in this setter.
   */
  public void setLectureItems(List<LectureItem> value)
  {
    this.lectureItems = value;
  }





  public void setOrganisation(String value)
  {
    this.organisation = value;
  }

}
