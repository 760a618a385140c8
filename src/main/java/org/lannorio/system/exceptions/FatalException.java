/*
 * Runtime notification with a fixed message saying that the application must close. It carries an
 * optional cause and no template attributes.
 */
package org.lannorio.system.exceptions;

import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

@I18N
public final class FatalException
	extends	OasisRuntimeException
{
	private static final long	serialVersionUID	= 1L;

	@I18N_NotificationTemplate
	public static final CslTemplate	NOTIFICATION_TEMPLATE		= InteractionUtilities.toNotificationTemplate(FatalException.class,
																															"A severe error occured! The application must be closed!"
																																									);

	public FatalException()
	{
		// Delegates with a null cause for callers that have no underlying error.
		this(null);
	}

	public FatalException(Throwable cause)
	{
		super(null, NOTIFICATION_TEMPLATE, cause);
	}
}
