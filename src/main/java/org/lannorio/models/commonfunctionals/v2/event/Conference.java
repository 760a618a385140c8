/*
 * Models a deprecated conference as an Event extended with agenda items, a participant limit, a
 * participation fee held as text and a registration deadline. The constraints sit in field
 * annotations, and the setters store values without checking them. Cloning goes through
 * completeClone, which lets Event copy its fields first and then copies this class's fields,
 * passing the agenda list through CollectionUtilities.createClone while the other three are
 * assigned directly.
 */
package org.lannorio.models.commonfunctionals.v2.event;

import java.sql.Timestamp;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.models.commonfunctionals.v2.event.agenda.AgendaItem;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.IntegerValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

@Deprecated
public class Conference extends Event {
    /** ATTRIBUTES **/
    private static final long serialVersionUID = 1L;
    public static final String PROPERTY_AGENDA_ITEMS = "agendaItems";
    public static final String PROPERTY_MAXIMUM_NUMBER_OF_PARTICIPANTS = "maximumNumberOfParticipants";
    public static final String PROPERTY_PARTICIPATION_FEE = "participationFee";
    public static final String PROPERTY_REGISTRATION_DEADLINE = "registrationDeadline";
    /**
     * One-to-many relation to AgendaItem; it stays null until a list is set, since nothing here
     * initialises it.
     */
    @Relation(editable = true, referenceType = AgendaItem.class, relationType = RelationType.OneToMany) private List<AgendaItem> agendaItems;
    /**
     * Must be present and at least 1, so a conference admits one participant or more.
     */
    @IntegerValidator(minValue = 1) @Value(editable = true, nullable = false) private Integer maximumNumberOfParticipants;
    /**
     * Fee as text: an optional sign, then digits, a comma or dot, and exactly two digits, at most
     * ten characters overall; "12,50" passes, "12.5" fails, and "-1000000.00" fails on its eleven
     * characters.
     */
    @StringValidator(maxLength = 10, minLength = 1, regex = "^([-+]?[0-9]+([,]|[.])[0-9]{2})$") @Value(editable = true) private String participationFee;
    @Value(editable = true, nullable = false) private Timestamp registrationDeadline;

    /** CLONING **/
    @Override protected void completeClone(final Object clone) throws CloneNotSupportedException {
        // Runs first so the inherited Event fields are copied into the clone before this class
        // adds its own.
        super.completeClone(clone);
        ((Conference)clone).agendaItems = CollectionUtilities.createClone(this.agendaItems);
        ((Conference)clone).maximumNumberOfParticipants = this.maximumNumberOfParticipants;
        ((Conference)clone).participationFee = this.participationFee;
        ((Conference)clone).registrationDeadline = this.registrationDeadline;
    }

    /** METHODS **/
    /**
     * @return the agendaItems
     */
    public final List<AgendaItem> getAgendaItems() {
        // Returns the stored list itself, so changes the caller makes to it affect this
        // conference.
        return this.agendaItems;
    }

    /**
     * @return the maximumNumberOfParticipants
     */
    public final Integer getMaximumNumberOfParticipants() {
        return this.maximumNumberOfParticipants;
    }

    /**
     * @return the participationFee
     */
    public final String getParticipationFee() {
        return this.participationFee;
    }

    /**
     * @return the registrationDeadline
     */
    public final Timestamp getRegistrationDeadline() {
        return this.registrationDeadline;
    }

    /**
     * @param value the agendaItems to set
     */
    public final void setAgendaItems( final List<AgendaItem> value ) {
        // Keeps the caller's list reference as it is.
        this.agendaItems = value;
    }

    /**
     * @param value the maximumNumberOfParticipants to set
     */
    public final void setMaximumNumberOfParticipants( final Integer value ) {
        this.maximumNumberOfParticipants = value;
    }

    /**
     * @param value the participationFee to set
     */
    public final void setParticipationFee( final String value ) {
        this.participationFee = value;
    }

    /**
     * @param value the registrationDeadline to set
     */
    public final void setRegistrationDeadline( final Timestamp value ) {
        this.registrationDeadline = value;
    }
}
