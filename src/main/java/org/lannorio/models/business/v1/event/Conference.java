/*
 * Models a conference as an event with an agenda, a participant cap, an optional fee kept as text
 * and a registration deadline. The validation rules live in the field annotations, and the setters
 * store values as given. The clone hook extends Event's hook with the conference fields.
 */
package org.lannorio.models.business.v1.event;

import java.sql.Timestamp;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.models.business.v1.event.agenda.AgendaItem;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.IntegerValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Data: A conference.
 *
 *
 */

@Deprecated
public class Conference extends Event
{

  private static final long serialVersionUID = 1L;

  public static final String PROPERTY_AGENDA_ITEMS = "agendaItems";
  public static final String PROPERTY_MAXIMUM_NUMBER_OF_PARTICIPANTS = "maximumNumberOfParticipants";
  public static final String PROPERTY_PARTICIPATION_FEE = "participationFee";
  public static final String PROPERTY_REGISTRATION_DEADLINE = "registrationDeadline";


  /**
   * The list is typed to AgendaItem, so it may also hold SessionItem or LectureItem entries.
   */
  @Relation(editable = true, referenceType = AgendaItem.class, relationType = RelationType.OneToMany)
  private List<AgendaItem>  agendaItems;


  /**
   * Must be present and at least 1; because the field is an Integer, it can still be null in
   * memory until validation runs.
   */
  @IntegerValidator(minValue = 1)
  @Value(editable = true, nullable = false)
  private Integer           maximumNumberOfParticipants;


  /**
   * Accepts an optional sign, digits, a comma or point, then exactly two decimals, in 1 to 10
   * characters: "+12,50" and "99.00" match, while "12.5" and "12" do not.
   */
  @StringValidator(maxLength = 10, minLength = 1, regex = "^([-+]?[0-9]+([,]|[.])[0-9]{2})$")
  @Value(editable = true)
  private String            participationFee;


  @Value(editable = true, nullable = false)
  private Timestamp         registrationDeadline;





  @SuppressWarnings("deprecation")
  @Override
  protected void completeClone(Object clone)
    throws CloneNotSupportedException
  {
    // Once Event's hook has copied the shared fields, the agenda list goes through
    // CollectionUtilities.createClone. The other fields are assigned directly, so the clone refers
    // to the same Timestamp and String objects as the original.
    super.completeClone(clone);
    ((Conference)clone).agendaItems = CollectionUtilities.createClone(this.agendaItems);
    ((Conference)clone).maximumNumberOfParticipants = this.maximumNumberOfParticipants;
    ((Conference)clone).participationFee = this.participationFee;
    ((Conference)clone).registrationDeadline = this.registrationDeadline;
  }

  public final List<AgendaItem> getAgendaItems()
  {
    return this.agendaItems;
  }





  public final Integer getMaximumNumberOfParticipants()
  {
    return this.maximumNumberOfParticipants;
  }





  public final String getParticipationFee()
  {
    return this.participationFee;
  }





  public final Timestamp getRegistrationDeadline()
  {
    return this.registrationDeadline;
  }





  public final void setAgendaItems(List<AgendaItem> value)
  {
    this.agendaItems = value;
  }





  public final void setMaximumNumberOfParticipants(Integer value)
  {
    this.maximumNumberOfParticipants = value;
  }





  public final void setParticipationFee(String value)
  {
    this.participationFee = value;
  }





  public final void setRegistrationDeadline(Timestamp value)
  {
    this.registrationDeadline = value;
  }

}
