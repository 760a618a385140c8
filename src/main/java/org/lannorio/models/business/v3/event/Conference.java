package org.lannorio.models.business.v3.event;

import java.sql.Timestamp;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.models.business.v3.event.agenda.AgendaItem;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.IntegerValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * A documented <code>Conference</code> with participable audience and an agenda.
 * 
 * @internal
 */
@Deprecated
public class Conference
      extends Event {

   /**
    * Class version identifier for serialisation.
    */
   private static final long serialVersionUID = 1L;
   /**
    * Property key for: <i>agendaItems</i>.
    */
   public static final String PROPERTY_AGENDA_ITEMS = "agendaItems";
   /**
    * Property key for: <i>maximumNumberOfParticipants</i>.
    */
   public static final String PROPERTY_MAXIMUM_NUMBER_OF_PARTICIPANTS = "maximumNumberOfParticipants";
   /**
    * Property key for: <i>participationFee</i>.
    */
   public static final String PROPERTY_PARTICIPATION_FEE = "participationFee";
   /**
    * Property key for: <i>registrationDeadline</i>.
    */
   public static final String PROPERTY_REGISTRATION_DEADLINE = "registrationDeadline";
   /**
    * Agendas of the <code>Conference</code>.
    */
   @Relation( editable = true, referenceType = AgendaItem.class, relationType = RelationType.OneToMany )
   private List< AgendaItem > agendaItems;
   /**
    * Maximum number of participants at the <code>Conference</code>.
    */
   @IntegerValidator( minValue = 1 )
   @Value( editable = true, nullable = false )
   private Integer maximumNumberOfParticipants;
   /**
    * Participation fee of the <code>Conference</code>.
    */
   @StringValidator( maxLength = 10, minLength = 1, regex = "^([-+]?[0-9]+([,]|[.])[0-9]{2})$" )
   @Value( editable = true )
   private String participationFee;
   /**
    * Point in time until registrations are stil possible.
    */
   @Value( editable = true, nullable = false )
   private Timestamp registrationDeadline;


   /**
    * Clones a specific object.
    * 
    * @param clone
    *           to clone
    * @throws CloneNotSupportedException
    *            if the clone could not be created
    * @internal
    */
   @Override
   protected void completeClone( final Object clone ) throws CloneNotSupportedException {

      // Event and the UUID base complete their fields first. The agenda list passes through
      // createClone. The count, fee and deadline are assigned directly, so both objects share the
      // same Timestamp instance.
      super.completeClone( clone );

      ( ( Conference )clone ).agendaItems = CollectionUtilities.createClone( this.agendaItems );
      ( ( Conference )clone ).maximumNumberOfParticipants = this.maximumNumberOfParticipants;
      ( ( Conference )clone ).participationFee = this.participationFee;
      ( ( Conference )clone ).registrationDeadline = this.registrationDeadline;
   }

   /**
    * Agendas of the <code>Conference</code>.
    * 
    * @return agendaItems
    * @internal
    */
   public final List< AgendaItem > getAgendaItems() {

      // The stored list itself is returned, so edits through it change this conference's agenda.
      return this.agendaItems;
   }

   /**
    * Maximum number of participants at the <code>Conference</code>.
    * 
    * @return maximumNumberOfParticipants
    * @internal
    */
   public final Integer getMaximumNumberOfParticipants() {

      return this.maximumNumberOfParticipants;
   }

   /**
    * Participation fee of the <code>Conference</code>.
    * 
    * @return participationFee
    * @internal
    */
   public final String getParticipationFee() {

      return this.participationFee;
   }

   /**
    * Point in time until registrations are stil possible.
    * 
    * @return registrationDeadline
    * @internal
    */
   public final Timestamp getRegistrationDeadline() {

      return this.registrationDeadline;
   }

   /**
    * Agendas of the <code>Conference</code>.
    * 
    * @param value
    *           agendaItems
    * @internal
    */
   public final void setAgendaItems( final List< AgendaItem > value ) {

      // Kept as given, without a copy.
      this.agendaItems = value;
   }

   /**
    * Maximum number of participants at the <code>Conference</code>.
    * 
    * @param value
    *           maximumNumberOfParticipants
    * @internal
    */
   public final void setMaximumNumberOfParticipants( final Integer value ) {

      // Stored unchecked. The validator expects a non-null count of at least 1, so 0 or a negative
      // number does not meet its minimum.
      this.maximumNumberOfParticipants = value;
   }

   /**
    * Participation fee of the <code>Conference</code>.
    * 
    * @param value
    *           participationFee
    * @internal
    */
   public final void setParticipationFee( final String value ) {

      // Kept as a string. The pattern needs an optional sign, digits, a comma or dot, and exactly
      // two decimals. "12,50" and "-3.00" match, but "12.5" and "12" do not; at most 10 characters
      // in all.
      this.participationFee = value;
   }

   /**
    * Point in time until registrations are stil possible.
    * 
    * @param value
    *           registrationDeadline
    * @internal
    */
   public final void setRegistrationDeadline( final Timestamp value ) {

      // The deadline must be non-null. Its relation to the event's start or end is not checked
      // here.
      this.registrationDeadline = value;
   }

}
