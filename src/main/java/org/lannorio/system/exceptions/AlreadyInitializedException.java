/*
 * Runtime notification whose localizable message says that an object is already initialized. The
 * constructor stores the object's runtime class name as the "object" attribute, and the template
 * reads that attribute.
 */
package org.lannorio.system.exceptions;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

@I18N
public final class AlreadyInitializedException
	extends	OasisRuntimeException
{
	private static final long		serialVersionUID				= 1L;

	@I18N_NotificationTemplate
	public static final CslTemplate	NOTIFICATION_TEMPLATE	= InteractionUtilities.toNotificationTemplate(AlreadyInitializedException.class,
																															"The object${(object != null) && (object != '') ? ' ' + object : ''} is already initialized!"
																									);

	public AlreadyInitializedException()
	{
		// Delegates with null, so the message has no object name.
		this(null);
	}

	public AlreadyInitializedException(Object object)
	{
		super(null, NOTIFICATION_TEMPLATE);

		String obejctName;

		if (object == null)
			obejctName = null;
		else
			obejctName = object.getClass().getName();

		addAttribute(new CslAttribute("object", obejctName));
	}
}
