package org.lannorio.model.content.node;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

/**
 * A runtime exception which is thrown when trying to insert more tree nodes into a tree node than
 * available.
 */
@I18N
public final class MaxNumberOfChildrenReachedException
	extends OasisRuntimeException
{
	/** The version UID for serialization. */
	private static final long			serialVersionUID		= 1l;

	/** The interaction template used for notifications of this type. */
	@I18N_NotificationTemplate
	public static final CslTemplate		NOTIFICATION_TEMPLATE	=
		InteractionUtilities.toNotificationTemplate(MaxNumberOfChildrenReachedException.class, "The maximum number ${maxNumber} of children is reached!");


// ######( CONSTRUCTION )#####################################################

	/**
	 * Creates a new exception.
	 * 
	 * @param maxNumber
	 *            The maximum number of children as set for the parent node.
	 */
	public MaxNumberOfChildrenReachedException(final int maxNumber)
	{
		// The ${maxNumber} placeholder in the template is filled by the attribute added below.
		super(null, NOTIFICATION_TEMPLATE);

		// The name must match the placeholder in NOTIFICATION_TEMPLATE; the number is passed as
		// its decimal string.
		addAttribute(new CslAttribute("maxNumber", Integer.toString(maxNumber)));
	}

}
