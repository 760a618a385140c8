package org.lannorio.thread.progress;

import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

/**
 * Exception that should be thrown when a {@link SubProgress} cannot be modified anymore
 * because it's already committed.
 */
@I18N()
public final class AlreadyCommittedProgressInfoException
	extends OasisRuntimeException {

	// constants
	private static final long serialVersionUID = 1L;
	/**
	 * Built once for the class, so every instance carries the same message. SubProgress throws
	 * this once a sub-progress is finished, i.e. its counter has reached its count.
	 */
	@I18N_NotificationTemplate()
	public static final CslTemplate NOTIFICATION_TEMPLATE =
		InteractionUtilities.toNotificationTemplate(
			AlreadyCommittedProgressInfoException.class,
			"The ProgressInfo is already committed!"
		);

	/**
	 * Constructor
	 */
	public AlreadyCommittedProgressInfoException() {
		super(null, NOTIFICATION_TEMPLATE);
	}
}
