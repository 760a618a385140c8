/*
 * Runtime notification that keeps a cause and says an object could not be initialized. The
 * "object" attribute holds the object's runtime class name.
 */
package org.lannorio.system.exceptions;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

@I18N
public final class CantInitializeException
	extends	OasisRuntimeException
{
	private static final long		serialVersionUID	= 1L;

	@I18N_NotificationTemplate
	public static final CslTemplate	NOTIFICATION_TEMPLATE		= InteractionUtilities.toNotificationTemplate(CantInitializeException.class,
																															"Can't initialize the object${(object != null) && (object != '') ? ' ' + object : ''}!"
																																								);

	public CantInitializeException(Object object, Throwable cause)
	{
		// The cause passes straight through to the base exception before the attribute is added.
		super(null, NOTIFICATION_TEMPLATE, cause);

		String obejctName;

		if (object == null)
			obejctName = null;
		else
			obejctName = object.getClass().getName();

		addAttribute(new CslAttribute("object", obejctName));
	}
}
