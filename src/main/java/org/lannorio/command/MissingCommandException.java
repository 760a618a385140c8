package org.lannorio.command;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisException;
import org.lannorio.value.Assertions;

/**
 * Raised when the target's class has no public method matching the command name and argument
 * types.
 */
@I18N
public final class MissingCommandException extends OasisException {

	private static final long serialVersionUID = 1L;

	/**
	 * Notification template.
	 */
	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(MissingCommandException.class,
			"The command${(name != null) && (name != '') ? ' ' + name : ''} is not a method of '${target}'!");

	/**
	 * Instantiates the exception.
	 *
	 * @param name The name.
	 * @param target The target.
	 *
	 * @throws IllegalArgumentException if the {@literal target} argument is {@literal null}.
	 */
	public MissingCommandException(final String name, final Object target) throws IllegalArgumentException {
		// Delegates with no cause.
		this(name, target, null);
	}

	/**
	 * Instantiates the exception.
	 *
	 * @param name The name.
	 * @param target The target.
	 * @param cause The cause.
	 *
	 * @throws IllegalArgumentException if the {@literal target} argument is {@literal null}.
	 */
	public MissingCommandException(final String name, final Object target, final Throwable cause) throws IllegalArgumentException {
		// Java requires the super call first, so the null check runs after the base exception is
		// built.
		super(null, NOTIFICATION_TEMPLATE, cause);

		Assertions.assertNotNull("target", target);

		// The name may be null or empty, and the template then leaves it out.
		addAttribute(new CslAttribute("name", name));
		// Records the target's class name rather than the target, so the message shows its type.
		addAttribute(new CslAttribute("target", target.getClass().getName()));
	}

}
