package org.lannorio.parser.exceptions;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.system.location.ILocation;

/**
 * This class defines a lexer related exceptions.
 */
@I18N
public class LexerException
	extends OasisRuntimeException {

	private static final long serialVersionUID = 1L;

	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE =
		InteractionUtilities.toNotificationTemplate(LexerException.class,
			"A lexer exception occured at position '${position}'!");

	/**
	 * Instantiates the exception.
	 *
	 * @param furtherInformation: Additional information that maybe needed
	 *  to resolve the error.
	 * @param messageTemplate: Optionally adjusts the standard failure message
	 *  by using a custom template.
	 * @param position: Refers to the position the infringement occurred.
	 * @param cause: Refers to the primary exception that caused this
	 *  exception.
	 */
	protected LexerException(
		ILocation furtherInformation,
		CslTemplate messageTemplate,
		long position,
		Throwable cause) {

		super(furtherInformation, messageTemplate, cause);
		// The position is rendered in decimal into ${position}. A subclass passing its own
		// template through this constructor must keep that placeholder.
		addAttribute(new CslAttribute("position", Long.toString(position)));
	}

	/**
	 * Instantiates the exception.
	 *
	 * @param position: Refers to the position the infringement occurred.
	 */
	public LexerException(long position) {

		// No cause.
		this(position, null);
	}

	/**
	 * Instantiates the exception.
	 *
	 * @param position: Refers to the position the infringement occurred.
	 * @param cause: Refers to the primary exception that caused this
	 *  exception.
	 */
	public LexerException(
		long position,
		Throwable cause) {

		// Both public constructors use this class's template. Only subclasses can supply another
		// one.
		this(null, NOTIFICATION_TEMPLATE, position, cause);
	}
}
