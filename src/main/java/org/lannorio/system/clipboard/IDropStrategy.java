/*
 * Decides, for a drag event, whether a drop target accepts it and with which drop actions.
 */
package org.lannorio.system.clipboard;

import java.awt.dnd.DropTargetDragEvent;

public interface IDropStrategy
{
	public boolean canImport(DropTargetDragEvent dragEvent);

	public int getAcceptedDropActions(DropTargetDragEvent dragEvent);
}
