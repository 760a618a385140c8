package org.lannorio.command;

/**
 * A callback ICommand, for which the target can be retrieved.
 *
 */
public interface ICallbackCommand extends ICommand {

	/**
	 * Returns the target for the command.
	 *
	 * @return The target.
	 */
	Object getTarget();

}
