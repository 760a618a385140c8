/*
 * Renders IMap values through the stateful GUI renderer base and also takes on the graphical
 * editor renderer contract for MapEditorSettings. That contract is what lets IMapEditor name it as
 * its renderer type.
 */
package org.lannorio.ui.faces.control.controls.mapeditor;

import org.lannorio.system.NotImplementedMethodException;
import org.lannorio.ui.faces.control.controls.abstractgraphicaleditor.IGraphicalEditorRenderer;
import org.lannorio.ui.faces.control.controls.mapeditor.settings.MapEditorSettings;
import org.lannorio.ui.renderer.AbstractStatefulGuiRenderer;

public final class MapRenderer extends AbstractStatefulGuiRenderer<IMap>
		implements IGraphicalEditorRenderer<MapEditorSettings, IMap> {
	private static final long serialVersionUID = 1L;

	@Override
	public MapEditorSettings getEditorSettings() {
		throw new NotImplementedMethodException(MapRenderer.class,
				"getEditorSettings()");
	}

	@Override
	public void setEditorSettings(final MapEditorSettings value)
			throws IllegalArgumentException {
		throw new NotImplementedMethodException(MapRenderer.class,
				" setEditorSettings(CanvasSettings)");
	}
}
