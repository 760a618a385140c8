/*
 * Base factory for map editor controls. Its only work is to pass the MapEditorData type
 * definition, looked up through the UI context, to the generic control factory.
 */
package org.lannorio.ui.faces.control.controls.mapeditor;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.control.AbstractControlFactory;
import org.lannorio.ui.faces.control.controls.mapeditor.data.MapEditorData;

public abstract class AbstractMapEditorFactory<C extends IMapEditor>
		extends AbstractControlFactory<C, MapEditorData> {
	protected AbstractMapEditorFactory(final IUIContext uiContext) {
		super(
				uiContext,
				uiContext.getTypeContext()
						.getTypeDefinition(MapEditorData.class));
	}
}
