/*
 * Runtime error for asking the lexer for a token when none currently exists; its message is fixed
 * and takes no attributes.
 */
package org.lannorio.parser.exceptions;

import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

/**
 * This exception is thrown if there is a currently non-existent lexer token.
 */
@I18N
public final class MissingTokenException
	extends OasisRuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * Registered as the localizable template; because the text has no ${...} placeholders, the
	 * constructor adds no attributes.
	 */
	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE =
		InteractionUtilities.toNotificationTemplate(
			MissingTokenException.class,
			"There is no lexer token available!");

	/**
	 * Instantiates the exception.
	 */
	public MissingTokenException() {
		// The null argument means no further location information is attached, only the fixed
		// template.
		super(null, NOTIFICATION_TEMPLATE);
	}
}
