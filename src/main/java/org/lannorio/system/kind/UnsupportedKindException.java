/*
 * Runtime notification for a kind that is not supported, with its message built from a template
 * filled with a "kind" attribute.
 */
package org.lannorio.system.kind;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;

@I18N
public final class UnsupportedKindException extends OasisRuntimeException
{
	private static final long serialVersionUID = 1L;

	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(UnsupportedKindException.class, "The kind${(kind != null) && (kind != '') ? ' ' + kind : ''} is not supported!");

	public UnsupportedKindException()
	{
		this(null, null);
	}

	public UnsupportedKindException(Kind kind)
	{
		this(kind, null);
	}

	public UnsupportedKindException(Kind kind, Throwable cause)
	{
		super(null, NOTIFICATION_TEMPLATE, cause);

		// The "kind" attribute is added in every case, as null when no kind is given, so the
		// template variable is always set.
		if (kind == null)
		{
			this.addAttribute(new CslAttribute("kind", null));
		}
		else
		{
			this.addAttribute(new CslAttribute("kind", kind.getId()));
		}
	}
}
