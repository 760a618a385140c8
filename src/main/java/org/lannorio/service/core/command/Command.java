package org.lannorio.service.core.command;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/**
 * Command.
 * 
 * @see CommandType
 */
public final class Command {
    private CommandType type;
    private Map<String, Object> parameters;

    /**
     * Constructor.
     * 
     * @param type
     *            The {@link CommandType}.
     * @param parameters
     *            The command parameters or {@code NULL}.
     * @throws IllegalArgumentException
     *             If {@code NULL} values are passed as argument to a mandatory parameter. The thrown
     *             {@link IllegalArgumentException} wraps a {@link NullPointerException} for the illegal argument.
     */
    public Command(final CommandType type, final Map<String, ?> parameters) throws IllegalArgumentException {
        if (type == null) {
            throw new IllegalArgumentException("type", new NullPointerException());
        }

        this.type = type;

        // Null stays null rather than becoming an empty map, so callers of getParameters must
        // handle null.
        if (parameters == null) {
            this.parameters = null;
        } else {
            // The copy detaches from the caller's map, so later changes there do not show. It also
            // sorts keys by String order. The wrapper blocks changes through getParameters.
            this.parameters = Collections.unmodifiableMap(new TreeMap<String, Object>(parameters));
        }
    }

    /**
     * Returns the name of the {@link CommandType}.
     * 
     * @return The name of the {@link CommandType}.
     */
    @Override
    public String toString() {
        // The type is never null here because the constructor rejects it.
        return this.type.getName();
    }

    /**
     * Returns the {@link Command} parameters.
     * 
     * @return The parameters or {@code NULL}.
     */
    public Map<String, ?> getParameters() {
        return this.parameters;
    }

    /**
     * Returns the {@link CommandType}.
     * 
     * @return The {@link CommandType}.
     */
    public CommandType getType() {
        return this.type;
    }
}
