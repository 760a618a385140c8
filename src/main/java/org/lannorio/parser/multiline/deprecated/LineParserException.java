/*
 * Unchecked parse error located by line and column. Each constructor hands a fixed notification
 * template to the parent and stores both numbers as text attributes named line and column,
 * matching the template's ${line} and ${column} placeholders.
 */
package org.lannorio.parser.multiline.deprecated;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

@Deprecated
@I18N
public final class LineParserException extends OasisRuntimeException
{
	private static final long serialVersionUID = 1L;

	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
		LineParserException.class,
		"A parse exception occured in line ${line}, column ${column}!");

	/**
	 * Forwards with a null cause, so no underlying exception is attached.
	 */
	public LineParserException(long line, long column)
	{
		// forwarding
		this(line, column, null);
	}

	public LineParserException(long line, long column, Throwable cause)
	{
		// forwarding
		super(null, NOTIFICATION_TEMPLATE, cause);

		this.addAttribute(new CslAttribute("line", Long.toString(line)));
		this.addAttribute(new CslAttribute("column", Long.toString(column)));
	}
}
