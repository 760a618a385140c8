package org.lannorio.command;

/**
 * An operation target, which performs operations.
 *
 */
public interface ICommandTarget {

	// empty
}
