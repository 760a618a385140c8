package org.lannorio.ui.faces.control.controls.mapeditor.events;

import java.util.EventListener;

/**
 * Eine Schnittstelle für Map Editor Listener.
 */
public interface IMapEditorListener extends EventListener
{
	/**
	 * Wird aufgerufen, wenn sich die Auswahl im Map Editor ändert.
	 *
	 * @param event
	 * 			Ein {@link MapEditorEvent}, das Ereignis.
	 */
	void changeSelection(MapEditorEvent event);
}
