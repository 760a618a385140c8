/*
 * A conference is an event with an agenda, a participant limit, an optional fee and a registration
 * deadline. Annotations on the fields declare editability, nullability and validation rules, while
 * the getters and setters only read and store values without checking them. Cloning copies the
 * inherited event fields first and then the four fields of this class.
 */
package org.lannorio.models.business.v4.event;

import java.sql.Timestamp;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.models.business.v4.event.agenda.AgendaItem;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.IntegerValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * Represents a conference.
 */
@Deprecated
public class Conference extends Event {

    private static final long serialVersionUID = 1L;

    /** Property name. */
    public static final String PROPERTY_AGENDA_ITEMS = "agendaItems";

    /** Property name. */
    public static final String PROPERTY_MAXIMUM_NUMBER_OF_PARTICIPANTS = "maximumNumberOfParticipants";

    /** Property name. */
    public static final String PROPERTY_PARTICIPATION_FEE = "participationFee";

    /** Property name. */
    public static final String PROPERTY_REGISTRATION_DEADLINE = "registrationDeadline";

    /**
     * Editable one-to-many relation to agenda items, which may be lectures or sessions since both
     * of those extend AgendaItem.
     */
    @Relation(editable = true, referenceType = AgendaItem.class, relationType = RelationType.OneToMany)
    private List<AgendaItem> agendaItems;

    /**
     * This value is required and must be at least 1, so a limit of 0 fails validation. Because the
     * type is Integer, the field itself can still hold null.
     */
    @IntegerValidator(minValue = 1)
    @Value(editable = true, nullable = false)
    private Integer maximumNumberOfParticipants;

    /**
     * The fee as text with an optional sign and two decimal places, separated
     * by either "," or ".".
     */
    @StringValidator(
        maxLength = 10,
        minLength = 1,
        regex = "^([-+]?[0-9]+([,]|[.])[0-9]{2})$")
    @Value(editable = true)
    private String participationFee;

    @Value(editable = true, nullable = false)
    private Timestamp registrationDeadline;

    @Override
    protected void completeClone(final Object clone) throws CloneNotSupportedException {
        // The Event copy runs first. The agenda list goes through createClone, while the other
        // fields are assigned directly, so both instances share the same Timestamp object.
        super.completeClone(clone);
        ((Conference) clone).agendaItems = CollectionUtilities.createClone(this.agendaItems);
        ((Conference) clone).maximumNumberOfParticipants = this.maximumNumberOfParticipants;
        ((Conference) clone).participationFee = this.participationFee;
        ((Conference) clone).registrationDeadline = this.registrationDeadline;
    }

    // getter and setter

    public final List<AgendaItem> getAgendaItems() {
        return this.agendaItems;
    }

    public final Integer getMaximumNumberOfParticipants() {
        return this.maximumNumberOfParticipants;
    }

    public final String getParticipationFee() {
        return this.participationFee;
    }

    public final Timestamp getRegistrationDeadline() {
        return this.registrationDeadline;
    }

    public final void setAgendaItems(final List<AgendaItem> value) {
        this.agendaItems = value;
    }

    public final void setMaximumNumberOfParticipants(final Integer value) {
        this.maximumNumberOfParticipants = value;
    }

    /**
     * Stores the text as given. The field's validator accepts values such as "-12,50" or "99.00"
     * but rejects "12.5", which has only one decimal, and "1,234.00", which has two separators.
     */
    public final void setParticipationFee(final String value) {
        this.participationFee = value;
    }

    public final void setRegistrationDeadline(final Timestamp value) {
        this.registrationDeadline = value;
    }

}
