/*
 * Notification exception naming the page that failed to parse; the page number is stored as the
 * "page" attribute that fills the ${page} placeholder of NOTIFICATION_TEMPLATE.
 */
package org.lannorio.parser.page;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisException;

@I18N
public final class PageParserException extends OasisException {

	private static final long serialVersionUID = 1L;

	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
			PageParserException.class, "A parse exception occured on page ${page}!");

	public PageParserException(int page) {
		this(page, null);
	}

	public PageParserException(int page, Throwable cause) {
		super(null, NOTIFICATION_TEMPLATE, cause);

		// Added in the two-argument constructor, which the one-argument form delegates to, so both
		// forms carry the page attribute.
		addAttribute(new CslAttribute("page", page));
	}
}
