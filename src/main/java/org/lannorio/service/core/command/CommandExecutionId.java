package org.lannorio.service.core.command;

import java.util.UUID;

import org.lannorio.system.codestyle.Reason;
import org.lannorio.system.codestyle.SuppressWarningsReason;
import org.lannorio.system.type.IUnmodifiable;

/**
 * Id of a {@link CommandExecution}.
 * 
 * @see Command
 * @see CommandExecution
 * @see CommandController
 */
public final class CommandExecutionId implements Comparable<CommandExecutionId>, IUnmodifiable {
    private final UUID id;

    /**
     * Constructor.
     * <p>
     * Generates a random id.
     * 
     * @see UUID#randomUUID()
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_ConstructorWithoutParameter)
    public CommandExecutionId() {
        // A random UUID makes collisions between concurrently created executions practically
        // impossible.
        this(UUID.randomUUID());
    }

    /**
     * Constructor.
     * 
     * @param id
     *            The {@link UUID} id.
     * @throws IllegalArgumentException
     *             If {@code id} is {@code null}.
     */
    public CommandExecutionId(final UUID id) throws IllegalArgumentException {
        if (id == null) {
            throw new IllegalArgumentException("id", new NullPointerException());
        }

        this.id = id;
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarningsReason(reasons = Reason.Checkstyle_UncriticalCloneForUnmodifiableTypes)
    @Override
    public Object clone() {
        // The instance is immutable, so sharing it serves as a copy.
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int compareTo(final CommandExecutionId value) {
        final int result;

        // null sorts below every id and does not throw.
        if (value == null) {
            result = 1;
        } else {
            result = this.id.compareTo(value.id);
        }

        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (!(obj instanceof CommandExecutionId)) {
            return false;
        }

        // Equality follows the UUID order, which stays consistent with hashCode on the same UUID.
        if (this.compareTo((CommandExecutionId) obj) == 0) {
            return true;
        }

        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // This matches equals, so ids work as ConcurrentHashMap keys in the controller.
        return this.id.hashCode();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return "CommandExecutionId(" + this.id + ")";
    }

    /**
     * Returns the {@link UUID}.
     * 
     * @return The {@link UUID}.
     */
    public UUID getId() {
        return this.id;
    }
}
