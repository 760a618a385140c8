package org.lannorio.models.commonfunctionals.v1.event;

import java.sql.Timestamp;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.models.commonfunctionals.v1.event.agenda.AgendaItem;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.IntegerValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * <b>Deprecated</b><br />
 *
 * The Class Conference.
 *
 * @category Entity
 * @version 1
 */
@Deprecated
public class Conference extends Event
{

    //
    // CONSTANTS
    //

    /** The name of the property agenda items. */
    public static final String PROPERTY_AGENDA_ITEMS = "agendaItems";

    /** The name of the property maximum number of participants. */
    public static final String PROPERTY_MAXIMUM_NUMBER_OF_PARTICIPANTS = "maximumNumberOfParticipants";

    /** The name of the property participation fee. */
    public static final String PROPERTY_PARTICIPATION_FEE = "participationFee";

    /** The name of the property registration deadline. */
    public static final String PROPERTY_REGISTRATION_DEADLINE = "registrationDeadline";

    /** The serial version UID of this class. Needed for deserialization. */
    private static final long serialVersionUID = 1L;

    //
    // INSTANCE FIELD ATTRIBUTES
    //

    /** The agenda items associated with the conference. */
    @Relation(relationType = RelationType.OneToMany, editable = true, referenceType = AgendaItem.class)
    private List<AgendaItem> agendaItems;

    /** The maximum number of participants. */
    @Value(editable = true, nullable = false)
    @IntegerValidator(minValue = 1)
    private Integer maximumNumberOfParticipants;

    /** The participation fee. */
    @Value(editable = true)
    @StringValidator(regex = "^([-+]?[0-9]+([,]|[.])[0-9]{2})$", minLength = 1, maxLength = 10)
    private String participationFee;

    /** The registration deadline. */
    @Value(editable = true, nullable = false)
    private Timestamp registrationDeadline;

    //
    // OVERRIDDEN METHODS
    //

    /*
     * (non-Javadoc)
     *
     * @see
     * org.lannorio.models.commonfunctionals.v1.event.Event#completeClone(java.lang.Object)
     */
    @Override
    protected void completeClone(Object clone) throws CloneNotSupportedException
    {
        //
        // invoking overridden method of super class
        //
        super.completeClone(clone);

        //
        // add specific information
        //
        ((Conference) clone).agendaItems = CollectionUtilities.createClone(agendaItems);
        ((Conference) clone).maximumNumberOfParticipants = maximumNumberOfParticipants;
        ((Conference) clone).participationFee = participationFee;
        ((Conference) clone).registrationDeadline = registrationDeadline;
    }

    //
    // GET/SET
    //

    /**
     * Final getter for the list of agenda items.
     *
     * @return  the list of agenda items
     */
    public final List<AgendaItem> getAgendaItems()
    {
        // The stored list itself is returned, not a copy, and it is null until setAgendaItems is
        // called.
        return agendaItems;
    }

    /**
     * Final getter for the maximum number of participants.
     *
     * @return  the maximum number of participants
     */
    public final Integer getMaximumNumberOfParticipants()
    {
        // This may be null despite nullable = false, since the field has no initializer.
        return maximumNumberOfParticipants;
    }

    /**
     * Final getter for the participation fee.
     *
     * @return  the participation fee
     */
    public final String getParticipationFee()
    {
        // The fee is text with an optional sign, at least one digit, a comma or dot, then exactly
        // two digits, up to 10 characters in all. "12,50" and "-3.00" match; "12.5" and "12" do
        // not.
        return participationFee;
    }

    /**
     * Final getter for the registration deadline.
     *
     * @return  the registration deadline
     */
    public final Timestamp getRegistrationDeadline()
    {
        return registrationDeadline;
    }

    /**
     * Final setter for the list of agenda items.
     *
     * @param value  the list of agenda items to set
     */
    public final void setAgendaItems(List<AgendaItem> value)
    {
        // The caller's list reference is kept, so later additions to it change this conference's
        // agenda.
        agendaItems = value;
    }

    /**
     * Final setter for the maximum number of participants.
     *
     * @param value  the maximum number of participants to set
     */
    public final void setMaximumNumberOfParticipants(final Integer value)
    {
        // 0 and negative values are stored here. The minValue of 1 is not applied by the setter.
        maximumNumberOfParticipants = value;
    }

    /**
     * Final setter for the participation fee.
     *
     * @param value  the participation fee to set
     */
    public final void setParticipationFee(String value)
    {
        // The value is not checked against the fee pattern when set.
        participationFee = value;
    }

    /**
     * Final setter for the registration deadline.
     *
     * @param value  the registration deadline to set
     */
    public final void setRegistrationDeadline(final Timestamp value)
    {
        // No check ties the deadline to the event start or end.
        registrationDeadline = value;
    }

}
