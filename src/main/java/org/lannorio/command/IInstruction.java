package org.lannorio.command;

/**
 * An instruction is a self contained instance of an action, which can be invoked to perform the action.
 *
 */
public interface IInstruction extends ICommand {

	// empty
}
