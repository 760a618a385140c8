package org.lannorio.parser.exceptions;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;

/**
 * This class defines a multiline lexer related exceptions.
 */
@I18N
public final class MultilineLexerException
	extends LexerException {

	private static final long serialVersionUID = 1L;

	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE =
		InteractionUtilities.toNotificationTemplate(
			MultilineLexerException.class,
			"A lexer exception occured in line ${line}, column ${column} at " +
			"position '${position}'!");

	/**
	 * Instantiates the exception.
	 *
	 * @param position: Refers to the position the infringement occurred.
	 * @param line: Stores the line number the infringement occurred.
	 * @param column: Refers to the column the infringement occurred.
	 */
	public MultilineLexerException(
		long position,
		long line,
		long column) {

		// No cause.
		this(position, line, column, null);
	}

	/**
	 * Instantiates the exception.
	 *
	 * @param position: Refers to the position the infringement occurred.
	 * @param line: Stores the line number the infringement occurred.
	 * @param column: Refers to the column the infringement occurred.
	 * @param cause: Refers to the primary exception that caused this
	 *  exception.
	 */
	public MultilineLexerException(
		long position,
		long line,
		long column,
		Throwable cause) {

		// Passes its own template to the protected constructor, which adds position. Line and
		// column follow so all three placeholders are filled. E.g. 42, 3, 7 renders as "line 3,
		// column 7 at position '42'".
		super(null, NOTIFICATION_TEMPLATE, position, cause);
		addAttribute(new CslAttribute("line", Long.toString(line)));
		addAttribute(new CslAttribute("column", Long.toString(column)));
	}
}
