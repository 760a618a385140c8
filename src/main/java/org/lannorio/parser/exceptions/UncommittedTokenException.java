/*
 * Runtime error for a newly created lexer token that has not yet been committed, with a fixed
 * localizable message.
 */
package org.lannorio.parser.exceptions;

import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

@I18N
public final class UncommittedTokenException
	extends OasisRuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * Registered as the localizable template; because the text has no ${...} placeholders, no
	 * attributes are needed.
	 */
	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE =
		InteractionUtilities.toNotificationTemplate(
			UncommittedTokenException.class,
			"The recently created lexer token was not yet committed!");

	public UncommittedTokenException() {
		// No further information or cause is passed, so every instance carries the same message.
		super(null, NOTIFICATION_TEMPLATE);
	}
}
