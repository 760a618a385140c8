package org.lannorio.ui.swing.faces.control.controls.mapeditor;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.mapeditor.AbstractMapEditorFactory;
import org.lannorio.ui.faces.control.controls.mapeditor.data.MapEditorData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

/**
* Factory for creating Swing MapEditor elements.
*/
public final class SwingMapEditorFactory
	extends AbstractMapEditorFactory<SwingMapEditor>
{

	/**
	 * Creates a new instance of the {@link SwingMapEditorFactory} class using the provided context.
	 * @param context the context in which the factory-created instances will operate.
	 * @throws IllegalArgumentException if the provided {@code context} is {@code null}.
	 */
	public SwingMapEditorFactory(ISwingContext context)
		throws IllegalArgumentException
	{
		// The null check on the context is left to the superclass constructor.
		super(context);
	}

	/**
	 * @param controller the controller to use for the {@link SwingMapEditor} to create.
	 * @param parent the parent of the {@link SwingMapEditor} to create.
	 * @param data the data for the {@link SwingMapEditor} to create.
	 * @return the newly created {@link SwingMapEditor} instance.
	 */
	@Override
	protected SwingMapEditor createInstance(IController controller, IViewElement parent, MapEditorData data)
	{
		// The editor is built from the controller alone. Parent and data are not passed to it
		// here, and a null controller is rejected by the editor's constructor.
		return new SwingMapEditor(controller);
	}
}
