package org.lannorio.io.exceptions;

import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisIOException;

/**
 * The exception that is thrown if a resource is unknown to the application.
 */
@I18N
public final class UnknownResourceException extends OasisIOException {

	/**
	 * The serial version UID of this class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The notification template for the exception.
	 */
	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
			UnknownResourceException.class, "The resource is unknown or not longer available!");

	/**
	 * Initializes a new exception instance.
	 * 
	 * @param cause
	 *            The throwable that caused this exception.
	 */
	public UnknownResourceException(final Throwable cause) {
		// The template has no placeholders, so no attributes are added. Instances differ only by
		// their cause.
		super(null, NOTIFICATION_TEMPLATE, cause);
	}

}
