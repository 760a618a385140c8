/*
 * Exception for an unsupported character encoding, built from a notification template whose text
 * is filled from one attribute. Every constructor leads to the two-argument one, which passes the
 * template and the cause to the superclass and attaches the encoding name as the characterEncoding
 * attribute.
 */
package org.lannorio.string;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisException;

@I18N
public final class UnsupportedCharacterEncodingException extends OasisException {
	private static final long											serialVersionUID				= 1L;

	/**
	 * The template adds a space and the name only when the name is neither null nor empty.
	 */
	@I18N_NotificationTemplate
	public static final CslTemplate										NOTIFICATION_TEMPLATE			= InteractionUtilities.toNotificationTemplate(UnsupportedCharacterEncodingException.class, "The character-encoding ${(characterEncoding != null) && (characterEncoding != '') ? ' ' + characterEncoding : ''} is not supported!");

	public UnsupportedCharacterEncodingException() {
		this(null, null);
	}

	public UnsupportedCharacterEncodingException(final String characterEncoding) {
		this(characterEncoding, null);
	}

	public UnsupportedCharacterEncodingException(final String characterEncoding, final Throwable cause) {
		super(null, NOTIFICATION_TEMPLATE, cause);

		addAttribute(new CslAttribute("characterEncoding", characterEncoding));
	}

}
