package org.lannorio.models.business.v5.event;

import java.sql.Timestamp;
import java.util.List;

import org.lannorio.collection.CollectionUtilities;
import org.lannorio.models.business.v5.event.agenda.AgendaItem;
import org.lannorio.system.type.definition.attribute.relation.Relation;
import org.lannorio.system.type.definition.attribute.relation.RelationType;
import org.lannorio.system.type.definition.attribute.value.Value;
import org.lannorio.system.type.definition.attribute.value.annotations.IntegerValidator;
import org.lannorio.system.type.definition.attribute.value.annotations.StringValidator;

/**
 * An Event with an agenda and registration data; completeClone copies these fields on top of those
 * Event copies.
 */
public class Conference
	extends Event {

	// ====== Public variables ================================================

	public final static String PROPERTY_AGENDA_ITEMS = "agendaItems";
	public final static String PROPERTY_MAXIMUM_NUMBER_OF_PARTICIPANTS = "maximumNumberOfParticipants";
	public final static String PROPERTY_PARTICIPATION_FEE = "participationFee";
	public final static String PROPERTY_REGISTRATION_DEADLINE = "registrationDeadline";

	// ====== Private static variables ========================================

	private static final long serialVersionUID = 1L;

	// ====== Private variables ===============================================

	@Relation(editable = true, relationType = RelationType.OneToMany, referenceType = AgendaItem.class)
	private List<AgendaItem> agendaItems;
	/**
	 * At least one participant, and the value must be set.
	 */
	@IntegerValidator(minValue = 1)
	@Value(editable = true, nullable = false)
	private Integer maximumNumberOfParticipants;
	/**
	 * Signed decimal string with exactly two fraction digits and a comma or dot, at most 10
	 * characters: "12,50" and "-3.00" pass, while "12" and "12.5" fail.
	 */
	@StringValidator(maxLength = 10, minLength = 1, regex = "^([-+]?[0-9]+([,]|[.])[0-9]{2})$")
	@Value(editable = true)
	private String participationFee;
	/**
	 * Required; nothing in this class orders the deadline against the event start or end.
	 */
	@Value(editable = true, nullable = false)
	private Timestamp registrationDeadline;

	// ====== Constructors ====================================================

	public Conference() {

	}

	// ====== Protected methods ===============================================

	@Override
	protected void completeClone(Object clone)
		throws CloneNotSupportedException {

		// Event's fields are copied first. Only the agenda list goes through
		// CollectionUtilities.createClone; the timestamp is assigned as is, so both objects share
		// the same Timestamp instance.
		super.completeClone(clone);

		((Conference) clone).agendaItems =
			CollectionUtilities.createClone(this.agendaItems);
		((Conference) clone).maximumNumberOfParticipants =
			this.maximumNumberOfParticipants;
		((Conference) clone).participationFee = this.participationFee;
		((Conference) clone).registrationDeadline = this.registrationDeadline;
	}

	// ====== Public methods ==================================================

	/**
	 * Returns the agendaItems.
	 * 
	 * @return the agendaItems List<AgendaItem>
	 */
	public final List<AgendaItem> getAgendaItems() {

		// Returns the stored list itself, so changes made through it change this conference's
		// agenda.
		return this.agendaItems;
	}

	/**
	 * Returns the maximumNumberOfParticipants.
	 * 
	 * @return the maximumNumberOfParticipants Integer
	 */
	public final Integer getMaximumNumberOfParticipants() {

		return this.maximumNumberOfParticipants;
	}

	/**
	 * Returns the participationFee.
	 * 
	 * @return the participationFee String
	 */
	public final String getParticipationFee() {

		return this.participationFee;
	}

	/**
	 * Returns the registrationDeadline.
	 * 
	 * @return the registrationDeadline Timestamp
	 */
	public final Timestamp getRegistrationDeadline() {

		return this.registrationDeadline;
	}

	/**
	 * Sets the agendaItems.
	 * 
	 * @param value the agendaItems to be set List<AgendaItem>
	 */
	public final void setAgendaItems(List<AgendaItem> value) {

		this.agendaItems = value;
	}

	/**
	 * Sets the maximumNumberOfParticipants.
	 * 
	 * @param value the maximumNumberOfParticipants to be set Integer
	 */
	public final void setMaximumNumberOfParticipants(Integer value) {

		this.maximumNumberOfParticipants = value;
	}

	/**
	 * Sets the participationFee.
	 * 
	 * @param value the participationFee to be set String
	 */
	public final void setParticipationFee(String value) {

		this.participationFee = value;
	}

	/**
	 * Sets the registrationDeadline.
	 * 
	 * @param value the registrationDeadline to be set Timestamp
	 */
	public final void setRegistrationDeadline(Timestamp value) {

		this.registrationDeadline = value;
	}
}
