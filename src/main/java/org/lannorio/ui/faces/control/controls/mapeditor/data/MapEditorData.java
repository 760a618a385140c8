package org.lannorio.ui.faces.control.controls.mapeditor.data;

import org.lannorio.ui.faces.control.data.AbstractControlData;

/**
 * Ein Datencontainer für einen Map Editor.
 */
public final class MapEditorData extends AbstractControlData
{
	/**
	 * Fixed serialization version; change it only when the serialized form stops being compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Erzeugt einen neuen Datencontainer für einen Map Editor.
	 */
	public MapEditorData()
	{
		super();
	}
}
