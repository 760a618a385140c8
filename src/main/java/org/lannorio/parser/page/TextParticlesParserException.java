/*
 * Exception that locates a parse failure by line and text-particle number, with an optional
 * description; the three values are stored as attributes that NOTIFICATION_TEMPLATE reads by name.
 */
package org.lannorio.parser.page;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

@I18N
public final class TextParticlesParserException extends OasisRuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * The description is quoted into the message only when it is neither null nor empty, so the
	 * two-argument constructor gives a message without one.
	 */
	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
			TextParticlesParserException.class,
			"The parse exception${(description != null) && (description != '') ? ' \"' + description + '\"': ''} " //
					+ "occured in line ${line}, text particle ${textParticle}!");

	public TextParticlesParserException(long line, long textParticle) {
		this(line, textParticle, null);
	}

	public TextParticlesParserException(long line, long textParticle, String description) {
		super(null, NOTIFICATION_TEMPLATE);

		// Line and particle numbers are stored as strings, unlike the int page attribute of
		// PageParserException.
		addAttribute(new CslAttribute("line", Long.toString(line)));
		addAttribute(new CslAttribute("textParticle", Long.toString(textParticle)));
		addAttribute(new CslAttribute("description", description));
	}
}
