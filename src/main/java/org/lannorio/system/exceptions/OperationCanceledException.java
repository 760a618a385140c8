/*
 * Runtime notification with a fixed cancellation message that wraps the cause of the cancellation.
 * No attributes are set because the template needs none.
 */
package org.lannorio.system.exceptions;

import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

@I18N
public final class OperationCanceledException
	extends	OasisRuntimeException
{
	private static final long		serialVersionUID	= 1L;

	@I18N_NotificationTemplate
	public static final CslTemplate	NOTIFICATION_TEMPLATE	= InteractionUtilities.toNotificationTemplate(OperationCanceledException.class,
																														"Operation was canceled!"
																									);

	public OperationCanceledException(Throwable cause)
	{
		// Only a cause-taking constructor exists, so every instance carries whatever cause the
		// caller passed.
		super(null, NOTIFICATION_TEMPLATE, cause);
	}
}
