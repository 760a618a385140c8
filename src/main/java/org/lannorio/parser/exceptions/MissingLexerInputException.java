/*
 * Runtime error for a lexer that has no input to read, with a fixed localizable message.
 */
package org.lannorio.parser.exceptions;

import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

@I18N
public final class MissingLexerInputException
	extends OasisRuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * The message has no ${...} placeholders, so no attributes are ever added.
	 */
	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE =
		InteractionUtilities.toNotificationTemplate(
			MissingLexerInputException.class,
			"Missing lexer input!");

	public MissingLexerInputException() {
		// No further information is passed, only the template, so every instance carries the same
		// message.
		super(null, NOTIFICATION_TEMPLATE);
	}
}
