package org.lannorio.service.core.command;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;

/**
 * Automatically discovers all {@link ICommandExecutor implementations} and sends commands to all
 * {@link ICommandExecutor executors} until it finds a {@link ICommandExecutor#canExecute(Command)} match.
 * <p>
 * Augmented features:
 * <ul>
 * <li>id-based management of command executions</li>
 * </ul>
 */
@Controller
public final class CommandController {
    /**
     * Optional lets the controller start when no ICommandExecutor bean exists. Every command then
     * ends in UnsupportedOperationException.
     */
    @Autowired
    private Optional<List<ICommandExecutor>> executors;

    private Map<CommandExecutionId, CommandExecution> executions;

    /**
     * Constructor.
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    public CommandController() {
        this.executions = new ConcurrentHashMap<CommandExecutionId, CommandExecution>();
    }

    /**
     * Attempts to execute a command with the first {@link ICommandExecutor executor} that can execute it.
     * 
     * @param command
     *            The {@link Command}.
     * @return The {@link CommandExecutionId execution id}.
     * @throws UnsupportedOperationException
     *             If the {@link Command} is of an unknown type.
     * @throws IllegalArgumentException
     *             If {@code NULL} values are passed as argument to a mandatory parameter. The thrown
     *             {@link IllegalArgumentException} wraps a {@link NullPointerException} for the illegal argument.
     */
    public CommandExecutionId executeCommand(final Command command) throws IllegalArgumentException {
        if (command == null) {
            throw new IllegalArgumentException("command", new NullPointerException());
        }
        final CommandExecution execution = new CommandExecution(command);
        final CommandExecutionId id = execution.getId();

        // List order decides precedence: the first executor whose canExecute returns true gets the
        // command, and later ones are never asked.
        findExecutor: {
            if (this.executors.isPresent()) {
                for (final ICommandExecutor executor : this.executors.get()) {
                    if (executor.canExecute(command)) {
                        // Registered before execute, so progress for the id can be queried while
                        // execute runs. If execute throws, the entry stays and the exception
                        // propagates.
                        this.executions.put(id, execution);
                        executor.execute(execution);
                        break findExecutor;
                    }
                }
            }
        }

        // Map membership is the only "found" signal. The id is a fresh random UUID, so no earlier
        // entry can match it.
        if (!this.executions.containsKey(id)) {
            throw new UnsupportedOperationException("No matching " + ICommandExecutor.class.getSimpleName()
                    + " found for command of type " + command.getType());
        }

        return id;
    }

    /**
     * Retrieves the progress of a {@link CommandExecution}.
     * 
     * @param commandType
     *            The type of command.
     * @param id
     *            The execution id.
     * @return The log or an empty collection.
     * @throws NullPointerException
     *             If {@code id} was {@code NULL}.
     * @throws IllegalStateException
     *             If no {@link CommandExecution} was found for the id and type.
     */
    public List<String> getCommandExecutionProgress(final CommandType commandType, final CommandExecutionId id)
            throws IllegalStateException, NullPointerException {
        if (id == null) {
            throw new NullPointerException("id is mandatory");
        }

        final CommandExecution execution = this.executions.get(id);
        if (execution == null) {
            throw new IllegalStateException("no execution could be found for id " + id.getId());
        }

        // An id that belongs to another command type is reported like an unknown id.
        if (!execution.getCommand().getType().equals(commandType)) {
            throw new IllegalStateException("no execution could be found for type " + commandType + " id " + id.getId());
        }

        // This is a live read-only view that keeps growing as the executor reports progress.
        return execution.getProgressLog();
    }
}
