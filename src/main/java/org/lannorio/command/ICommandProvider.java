package org.lannorio.command;

import java.util.Collection;

import org.lannorio.collection.CollectionUtilities;

/**
 * An operation provider, which performs operations.
 *
 */
public interface ICommandProvider {

	/** Refreshes the states of all commands. */
	default public void refreshCommandStates() {
		// Per its contract, getCommands may return null or an empty collection. It goes through
		// toSafeCollection before iterating.
		for (final ICommand command : CollectionUtilities.toSafeCollection(getCommands())) {
			command.refreshState();
		}
	}

	/**
	 * Sets the state of a command with the according {@code key}.
	 *
	 * This method performs silently without an exception, if the operations with the given {@code key} does not exist.
	 *
	 * @param key The name of the operation.
	 * @param enabled The state.
	 */
	default public void setCommandState(final String key, final boolean enabled) {
		// An unknown key is silently ignored. setEnabled refreshes the state, so an event fires
		// only if the effective state changes.
		ICommand command = getCommand(key);

		if (command != null) {
			command.setEnabled(enabled);
		}
	}

	/**
	 * Returns the command for the given {@code key}.
	 *
	 * @param key The key of the command.
	 *
	 * @return The operation with the given {@code key} or {@code null}, if not found.
	 */
	ICommand getCommand(final String key);

	/**
	 * Returns the commands (might be an empty or even {@code null} collection).
	 *
	 * @return The collection of commands.
	 */
	Collection<? extends ICommand> getCommands();

}
