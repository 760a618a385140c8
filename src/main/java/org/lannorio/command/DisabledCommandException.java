package org.lannorio.command;

import org.lannorio.csl.CslAttribute;
import org.lannorio.csl.syntaxtree.CslTemplate;
import org.lannorio.i18n.I18N;
import org.lannorio.i18n.I18N_NotificationTemplate;
import org.lannorio.interaction.InteractionUtilities;
import org.lannorio.interaction.notification.OasisException;
import org.lannorio.value.Assertions;

/**
 * Raised when a disabled command is invoked. The message includes the command name only when it is
 * non-null and non-empty.
 */
@I18N
public final class DisabledCommandException extends OasisException {

	private static final long serialVersionUID = 1L;

	/**
	 * Notification template.
	 */
	@I18N_NotificationTemplate
	public static final CslTemplate NOTIFICATION_TEMPLATE = InteractionUtilities.toNotificationTemplate(
			DisabledCommandException.class,
			"The command${(name != null) && (name != '') ? ' ' + name : ''} is disabled and cannot be invoked!");

	/**
	 * Instantiates the exception.
	 *
	 * @param command The command.
	 *
	 * @throws IllegalArgumentException if the {@literal command} argument is {@literal null}.
	 */
	public DisabledCommandException(final ICommand command) throws IllegalArgumentException {
		// Delegates with no cause.
		this(command, null);
	}

	/**
	 * Instantiates the exception.
	 *
	 * @param command The command.
	 * @param cause The cause.
	 *
	 * @throws IllegalArgumentException if the {@literal command} argument is {@literal null}.
	 */
	public DisabledCommandException(final ICommand command, final Throwable cause) throws IllegalArgumentException {
		// Java requires the super call first, so the null check runs after the base exception is
		// built.
		super(null, NOTIFICATION_TEMPLATE, cause);

		Assertions.assertNotNull("command", command);

		// Supplies the ${name} attribute used by the template.
		addAttribute(new CslAttribute("name", command.getName()));
	}

}
