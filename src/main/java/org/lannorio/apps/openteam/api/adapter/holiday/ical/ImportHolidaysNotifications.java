/*
 * Holds the notification templates for the holiday import as enum constants. Each constant's
 * source text is compiled once, in the constructor, into a CslTemplate through
 * InteractionUtilities. getNotificationTemplate hands back that stored template. Text placeholders
 * such as ${ticketType} are filled when a notification is raised from the template.
 */
package org.lannorio.apps.openteam.api.adapter.holiday.ical;

import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.INotificationTemplateOwner;

@I18N
public enum ImportHolidaysNotifications implements INotificationTemplateOwner {
	/*****************************************************************************/
	//
	//
	// CONSTANTS
	//
	//
	/*****************************************************************************/
	//
	// FIELDS
	//
	/*****************************************************************************/
	UnknownTicketType("The ticket-type '${ticketType}' is unknown!");
	/****************************************************************************/
	//
	//
	// CONSTRUCTOR
	//
	//
	/*****************************************************************************/
	private ImportHolidaysNotifications(String notificationTemplateSource) {
		// Runs once per constant while the enum class is initialized, so an invalid template
		// source fails at class initialization rather than at first use.
		this.template = InteractionUtilities.toNotificationTemplate(this, notificationTemplateSource);
	}
	/*****************************************************************************/
	//
	//
	// GETTER & SETTER
	//
	//
	/*****************************************************************************/
	//
	// FIELDS
	//
	/*****************************************************************************/
	private CslTemplate	template;
	/*****************************************************************************/
	//
	//
	// METHODS
	//
	//
	/*****************************************************************************/
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final CslTemplate getNotificationTemplate() {
		return template;
	}
}
