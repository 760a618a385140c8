package org.lannorio.collection.search;

import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

/**
 * Ausnahmezustand, falls bei einer Suche ein Fehler aufgetreten ist.
 *
 */
@I18N
public final class SearchException extends OasisRuntimeException {
	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Benachrichtigungsvorlage.
	 */
	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE =
		InteractionUtilities.toNotificationTemplate(SearchException.class,
			"Any exceptions occured during the search.");

	/**
	 * Erzeugt ein Objekt des Typs <code>SearchException</code>.
	 */
	public SearchException() {
		// The first argument is null. The notification text comes from NOTIFICATION_TEMPLATE and
		// its fixed English message.
		super(null, NOTIFICATION_TEMPLATE);
	}
}
