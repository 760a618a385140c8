/*
 * Read access to the organisation and the responsible person of an agenda entry.
 */
package org.lannorio.models.commonfunctionals.v2.event.agenda;

@Deprecated
public interface IMainAgendaItem
{
	String getOrganisation();

	String getPersonResponsible();
}
