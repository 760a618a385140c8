/*
 * Runtime notification exception that reports that no key builder exists for a given class. Its
 * shared template holds a ${type} placeholder, which the constructor fills through an attribute
 * carrying the class's fully qualified name.
 */
package org.lannorio.value.key.keybuilder;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisRuntimeException;
import org.lannorio.value.Assertions;

/**
 * Thrown if a key builder is missing.
 */
@I18N
public final class MissingKeyBuilderException extends OasisRuntimeException
{
	private static final long serialVersionUID = 1L;

	/**
	 * Notification template of this exception.
	 */
	@I18N_NotificationTemplate
	public final static CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(MissingKeyBuilderException.class, "Missing key-builder for ${type}!");

	/**
	 * @see OasisRuntimeException#OasisRuntimeException(Throwable, CslTemplate, CslAttribute...)
	 */
	public MissingKeyBuilderException(final Class<?> type)
	{
		// No cause is passed, and the template is handed over unfilled, since ${type} is only
		// bound by the addAttribute call below.
		super(null, NOTIFICATION_TEMPLATE);
		// A null type is rejected here, before type.getName() is reached on the next line.
		Assertions.assertNotNull("type", type);
		addAttribute(new CslAttribute("type", type.getName()));
	}
}
