package org.lannorio.service.core.command;

import org.lannorio.csl.CslAttribute;
import org.lannorio.i18n.I18N;
import org.lannorio.interaction.notification.OasisIOException;
import org.lannorio.value.Assertions;

/**
 * Thrown if a command has not been found by any {@link ICommandExecutor executor}.
 */
@I18N
public final class UnknownCommandException extends OasisIOException {
    /** The serial version UID. */
    private static final long serialVersionUID = 1L;
    private final Command command;

    /**
     * Constructor.
     * 
     * @param command
     *            The {@link Command}.
     * @throws IllegalArgumentException
     *             If {@code NULL} values are passed as argument to a mandatory parameter.
     */
    public UnknownCommandException(final Command command) throws IllegalArgumentException {
        // No cause is attached.
        this(command, null);
    }

    /**
     * Constructor.
     * 
     * @param command
     *            The {@link Command}.
     * @param cause
     *            The {@code Throwable} that caused this {@code Throwable} to get thrown.
     * @throws IllegalArgumentException
     *             If {@code NULL} values are passed as argument to a mandatory parameter.
     */
    public UnknownCommandException(final Command command, final Throwable cause) throws IllegalArgumentException {
        // createText runs before super completes. A null command therefore fails with an
        // IllegalArgumentException from its assertion instead of a NullPointerException later.
        // getType() cannot be null, because Command rejects a null type.
        super(null, UnknownCommandException.class, createText(command), cause);

        this.command = command;

        // Attaches the command type name as a structured attribute alongside the message text.
        addAttribute(new CslAttribute("command", command.getType().getName()));
    }

    /**
     * Creates a descriptional string.
     * 
     * @param command
     *            The command.
     * @return The description.
     * @throws IllegalArgumentException
     *             If {@code command} was {@code NULL}.
     */
    private static String createText(final Command command) throws IllegalArgumentException {
        // This is the first use of command, so it is the only null check the constructor performs.
        Assertions.assertNotNull("command", command);

        final StringBuilder result = new StringBuilder();

        result.append("The command '");
        result.append(command.getType().getName());
        result.append("' is unknown!");

        return result.toString();
    }

    /**
     * Returns the {@link Command}.
     * 
     * @return The {@link Command}.
     */
    public Command getCommand() {
        return this.command;
    }
}
