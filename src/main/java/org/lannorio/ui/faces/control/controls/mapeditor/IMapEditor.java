/*
 * Editor contract for a map drawn by a MapRenderer, addressing grid squares either by object or by
 * x and y indices.
 */
package org.lannorio.ui.faces.control.controls.mapeditor;

import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.IGraphicalEditor;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.settings.ILayoutGridPaneSettings;
import org.lannorio.ui.faces.control.controls.mapeditor.settings.MapEditorSettings;

public interface IMapEditor
		extends
			IGraphicalEditor<MapRenderer, MapEditorSettings, IMap, IGridSquare> {
	String COMMAND_TOGGLE_GRID_VISIBLE = "toggleGridVisible";

	void toggleGridVisible();

	void repaintGridSquare(final IGridSquare target)
			throws IllegalArgumentException;

	void repaintGridSquare(final int x, final int y);

	void deselect(final int x, final int y);

	boolean hasMap();

	void select(final int x, final int y);

	IGridSquare getGridSquare(final int x, final int y);

	/**
	 * The map editor settings serve as the layout grid pane settings, so both getters return the
	 * same object.
	 */
	default ILayoutGridPaneSettings getLayoutGridPaneSettings() {
		return getEditorSettings();
	}

	IMap getMap();

	void setMap(IMap value) throws IllegalArgumentException;
}
