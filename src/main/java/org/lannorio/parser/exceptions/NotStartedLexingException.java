package org.lannorio.parser.exceptions;

import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

/**
 * This exception is thrown if a lexer method is invoked while the lexing is
 * not started.
 */
@I18N
public final class NotStartedLexingException
	extends OasisRuntimeException {

	private static final long serialVersionUID = 1L;

	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE =
		InteractionUtilities.toNotificationTemplate(
			NotStartedLexingException.class,
			"The lexing is not started!");

	/**
	 * Instantiates the exception.
	 */
	public NotStartedLexingException() {
		// No location, cause or attributes. The template has no placeholders, so the message is
		// fixed.
		super(null, NOTIFICATION_TEMPLATE);
	}
}
