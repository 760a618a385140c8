/*
 * Runtime notification with a fixed, attribute-free message saying that a wrapper was not
 * initialized. Its single constructor takes no arguments and no cause.
 */
package org.lannorio.system.exceptions;

import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

@I18N
public final class UninitializedWrapperException
	extends	OasisRuntimeException
{
	private static final long		serialVersionUID				= 1L;

	@I18N_NotificationTemplate
	public static final CslTemplate	NOTIFICATION_TEMPLATE		= InteractionUtilities.toNotificationTemplate(UninitializedWrapperException.class,
																															"The wrapper was not initialized!"
																									);

	public UninitializedWrapperException()
	{
		// Nothing is added after the base constructor because the template has no placeholders.
		super(null, NOTIFICATION_TEMPLATE);
	}
}
