/*
 * Lets callers read an organisation and a responsible person uniformly.
 */
package org.lannorio.models.business.v5.event.agenda;

public interface IMainAgendaItem {

	public abstract String getOrganisation();
	
	public abstract String getPersonResponsible();
}
