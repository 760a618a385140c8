/*
 * Runtime notification saying that a method is not overridden. The method's full signature is
 * stored as the "method" attribute for the template.
 */
package org.lannorio.system.exceptions;

import java.lang.reflect.Method;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

@I18N
public final class MissingMethodOverridingException
	extends	OasisRuntimeException
{
	private static final long		serialVersionUID				= 1L;

	@I18N_NotificationTemplate
	public static final CslTemplate	NOTIFICATION_TEMPLATE	= InteractionUtilities.toNotificationTemplate(MissingMethodOverridingException.class,
																															"The method${(method != null) && (method != '') ? ' ' + method : ''} is not overridden!"
																									);

	public MissingMethodOverridingException()
	{
		this(null);
	}

	public MissingMethodOverridingException(Method method)
	{
		super(null, NOTIFICATION_TEMPLATE);

		if (method == null)
			addAttribute(new CslAttribute("method", null));
		else
			addAttribute(new CslAttribute("method", method.toString()));
	}
}
