package org.lannorio.io.notifications;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisNotification;
import org.lannorio.value.Assertions;

/** Generic notification with only text and no action buttons to inform on reading of data. */
@I18N
public final class ReadNotification extends OasisNotification {
	/** For serialization purposes. */
	private static final long serialVersionUID = 1L;

	/**
	 * The placeholder names description, plural and source must match the attribute names added in
	 * the constructor.
	 */
	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(ReadNotification.class, "'${description}' ${plural == true ? 'were' : 'was'} read from ${source}.");

	
	/**
	 * Constructor.
	 * @param description the description of the read data, never <code>null</code> or blank.
	 * @param multiplicity the number of read items.
	 * @param source the source of the data, never <code>null</code> or blank.
	 */
	public ReadNotification(final String description, final int multiplicity, final String source) throws IllegalArgumentException {
		// Plain notification with no responses, so it shows text only.
		super(null, NOTIFICATION_TEMPLATE);

		// Parameter checking.
		Assertions.assertHasContent("description", description);
		Assertions.assertHasContent("source", source);
		
		// Setup.
		addAttribute(new CslAttribute("description", description));
		// Any count other than 1 counts as plural: 0 or 3 gives "were", and 1 gives "was".
		addAttribute(new CslAttribute("plural", multiplicity != 1));
		addAttribute(new CslAttribute("source", source));
	}
}
