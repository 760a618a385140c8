package org.lannorio.ui.faces.container;

import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;

/**
 * Exception thrown in case a UI container's layouter is already set and another layouter is tried to be set.
 */
@I18N
public final class LayouterAlreadySetException
extends OasisRuntimeException {

	//
	// Constants
	//

	/** The serial version UID. */
	private static final long serialVersionUID = 1L;

	/** Notification template. */
    @I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
	LayouterAlreadySetException.class,
	"The layouter is already set!");

	//
	// Structure methods
	//

	@SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
	public LayouterAlreadySetException() {
		// Every instance carries the same fixed notification template and null as the first
		// argument.
		super(null, NOTIFICATION_TEMPLATE);
	}
}
