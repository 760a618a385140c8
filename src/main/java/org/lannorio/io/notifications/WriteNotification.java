package org.lannorio.io.notifications;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisNotification;
import org.lannorio.value.Assertions;

/** Generic notification with only text and no action buttons to inform on writing of data. */
@I18N
public final class WriteNotification extends OasisNotification {
	/** For serialization purposes. */
	private static final long serialVersionUID = 1L;

	/**
	 * The placeholder names description, plural and destination must match the attribute names
	 * added in the constructor.
	 */
	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(WriteNotification.class, "'${description}' ${plural == true ? 'were' : 'was'} written to ${destination}.");


	/**
	 * Constructor.
	 * @param description the description of the saved data, never <code>null</code> or blank.
	 * @param multiplicity the number of saved items.
	 * @param destination the destination of the data, never <code>null</code> or blank.
	 */
	public WriteNotification(final String description, final int multiplicity, final String destination) throws IllegalArgumentException {
		// Plain notification with no responses, so it shows text only.
		super(null, NOTIFICATION_TEMPLATE);

		// Parameter checking.
		Assertions.assertHasContent("description", description);
		Assertions.assertHasContent("destination", destination);
		
		// Setup.
		addAttribute(new CslAttribute("description", description));
		addAttribute(new CslAttribute("destination", destination));
		// Any count other than 1 counts as plural: 0 or 5 gives "were", and 1 gives "was".
		addAttribute(new CslAttribute("plural", multiplicity != 1));
	}
}
