/*
 * Defines the warnings the Jira import raises, each with an English message template. The ${...}
 * placeholders are filled from the CslAttribute names the mapper passes, such as employee and
 * team, so those names must match.
 */
package org.lannorio.apps.openteam.api.adapter.project.jira.v6.export;

import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotificationTemplateOwner;

@I18N
public enum ImportTicketsNotifications
implements INotificationTemplateOwner
{
	AlreadyClosedTicket("The ticket '${ticket}' is already closed and will not be imported."),
	EmployeeNameIsNotUniqueWithinTheTeam("The name of the employee '${employee}' is not unique within the team '${team}'!"),
	InvalidEpicLink("The epic-link '${epicLink}' of the ticket is invalid!"),
	MissingEpicLink("The epic-link of the ticket is missing!"),
	MissingTrackingSystemId("There is no tracking-system-id for the project-task '${projectTask}' available!"),
	UnknownProjectTask("The project-task for the epic-link '${epicLink}' is unknown!"),
	UnknownTicketStatus("The ticket-status '${ticketStatus}' is unknown!"),
	UnknownTicketType("The ticket-type '${ticketType}' is unknown!");

	/**
	 * Compiled once per constant by its constructor and returned unchanged by
	 * getNotificationTemplate.
	 */
	private CslTemplate template;

	private ImportTicketsNotifications(final String notificationTemplateSource)
	{
		template = InteractionUtilities.toNotificationTemplate(this, notificationTemplateSource);
	}

	@Override
	public final CslTemplate getNotificationTemplate()
	{
		return template;
	}
}
