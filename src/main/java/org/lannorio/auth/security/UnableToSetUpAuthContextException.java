package org.lannorio.auth.security;

import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisException;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * That exception is thrown if an error occurs while creating a valid login context.
 */
@I18N
@Secured
public final class UnableToSetUpAuthContextException extends OasisException {
	private static final long serialVersionUID = 1L;
	/** The notification template. */
	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
			UnableToSetUpAuthContextException.class,
			"Unable to set up the auth context!"
			);

	/**
	 * Constructor.
	 */
	@SuppressWarningsReason(reasons = { Reason.Checkstyle_ConstructorWithoutParameter })
	public UnableToSetUpAuthContextException() {
		// Used when there is no underlying failure to report.
		this(null);
	}

	/**
	 * Constructor.
	 * @param rootCause the root cause
	 */
	public UnableToSetUpAuthContextException(final Throwable rootCause) {
		// Every instance uses the shared NOTIFICATION_TEMPLATE, so the message text is always the
		// same. Only the root cause varies.
		super(null, UnableToSetUpAuthContextException.NOTIFICATION_TEMPLATE, rootCause);
	}
}
