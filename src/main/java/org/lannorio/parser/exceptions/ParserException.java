/*
 * Runtime error for a parse failure at a token offset; the offset fills the ${offset} placeholder
 * of a localizable message.
 */
package org.lannorio.parser.exceptions;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

@I18N
public final class ParserException
	extends OasisRuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * The ${offset} placeholder is filled by the "offset" attribute that the two-argument
	 * constructor adds.
	 */
	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE =
		InteractionUtilities.toNotificationTemplate(
			ParserException.class,
			"A parse exception occured at token '${offset}'!");

	public ParserException(int offset) {
		// A null cause means no underlying exception is chained.
		this(offset, null);
	}

	public ParserException(
		int offset,
		Throwable cause) {

		super(null, NOTIFICATION_TEMPLATE, cause);
		// The attribute name must match the template placeholder; for example, offset 7 renders as
		// "token '7'".
		addAttribute(new CslAttribute("offset", Integer.toString(offset)));
	}
}
