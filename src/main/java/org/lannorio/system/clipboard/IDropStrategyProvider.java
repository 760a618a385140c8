/*
 * Supplies an optional drop strategy, with hasDropStrategy telling whether one exists.
 */
package org.lannorio.system.clipboard;

public interface IDropStrategyProvider
{
	public boolean hasDropStrategy();

	public IDropStrategy getDropStrategy();
}
