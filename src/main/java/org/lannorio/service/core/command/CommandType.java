package org.lannorio.service.core.command;

/**
 * Type of a {@link Command}, identified by its name.
 * 
 * @see Command
 * @see CommandController
 */
public final class CommandType {
    private final String name;

    /**
     * Constructor.
     * 
     * @param name
     *            The name of the command type.
     * @throws IllegalArgumentException
     *             If {@code name} is {@code NULL}.
     */
    public CommandType(final String name) throws IllegalArgumentException {
        if (name == null) {
            throw new IllegalArgumentException("name", new NullPointerException());
        }

        this.name = name;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof CommandType)) {
            return false;
        }

        // Two types are the same if their names are.
        return this.name.equals(((CommandType) obj).name);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        return this.name.hashCode();
    }

    /**
     * Returns the name.
     * 
     * @return The name.
     */
    @Override
    public String toString() {
        return this.name;
    }

    /**
     * Returns the name of the command type.
     * 
     * @return The name.
     */
    public String getName() {
        return this.name;
    }
}
