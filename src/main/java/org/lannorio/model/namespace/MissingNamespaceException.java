package org.lannorio.model.namespace;

import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisIOException;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * Exception thrown, if the requested namespace is not defined!
 */
@I18N
public final class MissingNamespaceException extends OasisIOException {

	/** Serial version UID for serializable classes. */
	private static final long serialVersionUID = 1L;


	/** Ready to use exception event related notification template. */
	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
			MissingNamespaceException.class,
			"The namespace is missing!");


	/**
	 * Create a new instance of that exception.
	 */
	@SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
	public MissingNamespaceException() {

		// Delegates with no cause.
		this(null);
	}

	/**
	 * Create a new instance of that exception.
	 * 
	 * @param cause Optional cause of the exception.
	 */
	public MissingNamespaceException(final Throwable cause) {

		// No message is passed; the text always comes from NOTIFICATION_TEMPLATE, which has no
		// attributes, so every instance reports the same fixed text.
		super(null, NOTIFICATION_TEMPLATE, cause);
	}
}
