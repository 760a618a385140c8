package org.lannorio.ui.faces.control.controls.mapeditor.events;

/**
 * Eine Schnittstelle für das Bereitstellen von Ereignissen eines Map Editors.
 */
public interface IMapEditorEvents
{
	/**
	 * Registriert einen Map Editor Listener.
	 *
	 * @param listener
	 *        Ein {@link IMapEditorListener}, das hinzuzufügende Zuhörer.
	 */
	void addMapEditorListener(IMapEditorListener listener);

	/**
	 * Entfernt den angegebenen Map Editor Listener.
	 *
	 * @param listener
	 *        Ein {@link IMapEditorListener}, der zu entfernende Zuhörer.
	 */
	void removeMapEditorListener(IMapEditorListener listener);
}
