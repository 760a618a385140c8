/*
 * Binds the shared graphical-editor pane to the canvas types (SwingCanvas, CanvasRenderer,
 * LayoutArea, CanvasSettings and collections of ICanvasComponent). It overrides nothing, so all
 * painting and input handling are inherited from AbstractGraphicalEditorPane.
 */
package org.lannorio.ui.swing.faces.control.controls.canvas;

import java.util.Collection;

import org.lannorio.ui.faces.control.controls.canvas.CanvasRenderer;
import org.lannorio.ui.faces.control.controls.canvas.ICanvasComponent;
import org.lannorio.ui.faces.control.controls.canvas.settings.CanvasSettings;
import org.lannorio.ui.swing.faces.control.controls.abstractgraphicaleditor.AbstractGraphicalEditorPane;

/**
 * <code>BackgroundPane</code>
 */
public final class BackgroundPane
	extends	AbstractGraphicalEditorPane<
			SwingCanvas,
			CanvasRenderer,
			LayoutArea,
			CanvasSettings,
			Collection<ICanvasComponent>,
			ICanvasComponent>
{
	private static final long serialVersionUID = 1L;
	

	/**
	 * <code>BackgroundPane</code> instantiation constructor.
	 * @param layoutArea the <code>LayoutArea</code> that is inited
	 * @throws IllegalArgumentException if <code>layoutArea</code> is <code>null</code>
	 */
	public BackgroundPane(LayoutArea layoutArea)
		throws IllegalArgumentException
	{
		// Hands the layout area to the base pane along with a fixed false flag; this constructor
		// makes no null check of its own.
		super(layoutArea, false);
	}

}
