package org.lannorio.models.business.v2.event;

import java.sql.Timestamp;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.models.business.v2.event.agenda.AgendaItem;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.IntegerValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * A conference is an event with an agenda, a participant cap, a participation fee and a
 * registration deadline.
 */
@Deprecated
public class Conference extends Event {
	private static final long serialVersionUID = 1L;

	public final static String PROPERTY_AGENDA_ITEMS = "agendaItems";
	public final static String PROPERTY_MAXIMUM_NUMBER_OF_PARTICIPANTS =
		"maximumNumberOfParticipants";
	public final static String PROPERTY_PARTICIPATION_FEE = "participationFee";
	public final static String PROPERTY_REGISTRATION_DEADLINE = "registrationDeadline";
	
	@Relation(editable = true, referenceType = AgendaItem.class,
		relationType = RelationType.OneToMany)
	private List<AgendaItem> agendaItems;
	
	/**
	 * At least one participant must be allowed, and the cap may not be null.
	 */
	@IntegerValidator(minValue = 1)
	@Value(editable = true, nullable = false)
	private Integer maximumNumberOfParticipants;
	
	/**
	 * The fee is text: an optional sign, digits, a comma or dot, then exactly two decimals, at
	 * most 10 characters. "25,00" and "+7.50" pass, "25" fails.
	 */
	@StringValidator(maxLength = 10, minLength = 1,
		regex = "^([-+]?[0-9]+([,]|[.])[0-9]{2})$")
	@Value(editable = true)
	private String participationFee;
	
	@Value(editable = true, nullable = false)
	private Timestamp registrationDeadline;
	
	/**
	 * Creates a copy.
	 * 
	 * @param clone					the copy to be completed
	 * @throws CloneNotSupportedException	if cloning fails
	 */
	protected void completeClone(final Object clone) throws CloneNotSupportedException {
		// Event fields are copied first. The agenda list goes through
		// CollectionUtilities.createClone, while the deadline Timestamp is shared with the
		// original.
		super.completeClone(clone);
		
		((Conference)clone).agendaItems =
			CollectionUtilities.createClone(this.agendaItems);
		((Conference)clone).maximumNumberOfParticipants = this.maximumNumberOfParticipants;
		((Conference)clone).participationFee = this.participationFee;
		((Conference)clone).registrationDeadline = this.registrationDeadline;
	}

	/**
	 * Gets the agenda items.
	 *
	 * @return Returns the agendaItems.
	 */
	public final List<AgendaItem> getAgendaItems() {
		return this.agendaItems;
	}

	/**
	 * Gets the maximumNumberOfParticipants.
	 *
	 * @return Returns the maximumNumberOfParticipants.
	 */
	public final Integer getMaximumNumberOfParticipants() {
		return this.maximumNumberOfParticipants;
	}

	/**
	 * Gets the participationFee.
	 *
	 * @return Returns the participationFee.
	 */
	public final String getParticipationFee() {
		return this.participationFee;
	}

	/**
	 * Gets the registrationDeadline.
	 *
	 * @return Returns the registrationDeadline.
	 */
	public final Timestamp getRegistrationDeadline() {
		return this.registrationDeadline;
	}

	/**
	 * Sets the agenda items.
	 *
	 * @param value	The agendaItems to set.
	 */
	public final void setAgendaItems(final List<AgendaItem> value) {
		// Stores the caller's list itself, so later changes to that list show up here.
		this.agendaItems = value;
	}

	/**
	 * Sets the maximumNumberOfParticipants.
	 *
	 * @param value	The maximumNumberOfParticipants to set.
	 */
	public final void setMaximumNumberOfParticipants(final Integer value) {
		this.maximumNumberOfParticipants = value;
	}

	/**
	 * Sets the participationFee.
	 *
	 * @param value	The participationFee to set.
	 */
	public final void setParticipationFee(final String value) {
		this.participationFee = value;
	}

	/**
	 * Sets the registrationDeadline.
	 *
	 * @param value	The registrationDeadline to set.
	 */
	public final void setRegistrationDeadline(final Timestamp value) {
		this.registrationDeadline = value;
	}
}
