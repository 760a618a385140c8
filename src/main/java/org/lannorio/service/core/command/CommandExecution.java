package org.lannorio.service.core.command;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.lannorio.string.StringUtilities;

/**
 * {@link Command} execution.
 * 
 * @see Command
 */
public final class CommandExecution {
    private final Command command;
    private final CommandExecutionId id;
    private final List<String> progressLog;
    private final List<String> unmodifiableProgressLog;

    /**
     * Constructor.
     * 
     * @param command
     *            The {@link Command} that should be executed.
     * @throws IllegalArgumentException
     *             If {@code command} was {@code NULL}.
     */
    public CommandExecution(final Command command) throws IllegalArgumentException {
        if (command == null) {
            throw new IllegalArgumentException("command", new NullPointerException());
        }

        this.command = command;
        // Each execution gets a fresh random id, which the controller uses as its map key.
        this.id = new CommandExecutionId();
        // Copy-on-write lets an executor append while other threads read, and iteration sees a
        // stable snapshot.
        this.progressLog = new CopyOnWriteArrayList<String>();
        // The view wraps the live list, so readers see later entries but cannot add or remove any.
        this.unmodifiableProgressLog = Collections.unmodifiableList(this.progressLog);
    }

    /**
     * Reports the progress of a command.
     * 
     * @param value
     *            The value to add. Must neither be {@code NULL} nor empty.
     * @throws IllegalArgumentException
     *             If {@code value} is {@code NULL} or empty.
     */
    public void reportProgress(final String value) throws IllegalArgumentException {
        // Null and content-less values are rejected, so the log holds only entries with content.
        if (!StringUtilities.hasContent(value)) {
            throw new IllegalArgumentException("value");
        }

        this.progressLog.add(value);
    }

    /**
     * Returns the command.
     * 
     * @return The {@link Command}.
     */
    public Command getCommand() {
        return this.command;
    }

    /**
     * Returns the {@link CommandExecutionId}.
     * 
     * @return The {@link CommandExecutionId}.
     */
    public CommandExecutionId getId() {
        return this.id;
    }

    /**
     * Returns the progress log.
     * 
     * @return The unmodifiable {@link List} of {@link String log values}.
     */
    public List<String> getProgressLog() {
        return this.unmodifiableProgressLog;
    }
}
