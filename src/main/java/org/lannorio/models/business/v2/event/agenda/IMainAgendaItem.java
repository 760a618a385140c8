/*
 * Read-only view of who runs an item: organisation and responsible person.
 */
package org.lannorio.models.business.v2.event.agenda;

@Deprecated
public interface IMainAgendaItem {
	public String getOrganisation();
	public String getPersonResponsible();
}
