/*
 * Runtime notification naming an operating system that is not supported. The system's string form
 * becomes the "operationSystem" attribute, which the template quotes.
 */
package org.lannorio.system.exceptions;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.system.OperationSystem;
import org.lannorio.value.Assertions;

@I18N
public final class UnsupportedOperationSystemException
	extends	OasisRuntimeException
{
	private static final long		serialVersionUID	= 1L;

	@I18N_NotificationTemplate
	public static final CslTemplate	NOTIFICATION_TEMPLATE	= InteractionUtilities.toNotificationTemplate(UnsupportedOperationSystemException.class,
																														"The operation system '${operationSystem}' is not supported!"
																									);

	public UnsupportedOperationSystemException()
	{
		// Defaults to the operating system reported as current, so callers can throw it without
		// looking the system up.
		this(OperationSystem.currentOperationSystem());
	}

	public UnsupportedOperationSystemException(OperationSystem operationSystem)
		throws IllegalArgumentException
	{
		super(null, NOTIFICATION_TEMPLATE);

		// The check runs after the base constructor, so a null argument throws
		// IllegalArgumentException before the attribute is added.
		Assertions.assertNotNull("operationSystem", operationSystem);

		// toString supplies the text placed between the quotes in the message.
		addAttribute(new CslAttribute("operationSystem", operationSystem.toString()));
	}
}
