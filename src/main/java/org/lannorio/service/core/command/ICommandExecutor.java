package org.lannorio.service.core.command;

/**
 * Command executor.
 */
public interface ICommandExecutor {
    /**
     * Checks whether this instance can execute the specified {@link Command}.
     * 
     * @param command
     *            The {@link Command}.
     * @return {@code true} if there is a chance that {@link #execute(CommandExecution)} will succeed for the
     *         {@link Command}.
     * @throws IllegalArgumentException
     *             If {@code NULL} values are passed as argument to a mandatory parameter. The thrown
     *             {@link IllegalArgumentException} wraps a {@link NullPointerException} for the illegal argument.
     */
    public boolean canExecute(final Command command) throws IllegalArgumentException;

    /**
     * Processes the defined {@link CommandExecution execution}.
     * 
     * @param execution
     *            The {@link CommandExecution}.
     */
    public void execute(CommandExecution execution);
}
