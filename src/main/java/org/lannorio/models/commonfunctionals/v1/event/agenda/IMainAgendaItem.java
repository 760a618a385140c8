package org.lannorio.models.commonfunctionals.v1.event.agenda;

/**
 * Does not extend IAgendaItem; implementers get the agenda fields by extending AgendaItem.
 */
@Deprecated
/** Implemented by agenda items that have an organisation and a responsible person.
 *
 */
public interface IMainAgendaItem {
	
	/**
	 * Returns the organization this agenda item belongs to.
	 * 
	 * @return The organization.
	 */
	String getOrganisation();
	
	/**
	 * Returns the person which is responsible for this agenda item (e.g. organizer).
	 * 
	 * @return The person responsible.
	 */
	String getPersonResponsible();
}
