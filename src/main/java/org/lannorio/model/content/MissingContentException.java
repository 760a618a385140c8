package org.lannorio.model.content;

import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

/**
 * 'Missing content' exception thrown when the content is not set.
 */
@I18N
public final class MissingContentException extends OasisRuntimeException {

	// Attributes
	/**
	 * The serial version UID.
	 */
	private static final long serialVersionUID = 1L;

	// Associations
	/**
	 * The notification template.
	 */
	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
			MissingContentException.class, "Missing content!");

	// Operations
	/**
	 * Constructor.
	 */
	public MissingContentException() {
		// The cause is passed as null, so the message comes only from the notification template,
		// which is built once per class and shared.
		super(null, NOTIFICATION_TEMPLATE);
	}
}
