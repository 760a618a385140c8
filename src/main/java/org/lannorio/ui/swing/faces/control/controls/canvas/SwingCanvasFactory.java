package org.lannorio.ui.swing.faces.control.controls.canvas;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.canvas.AbstractCanvasFactory;
import org.lannorio.ui.faces.control.controls.canvas.data.CanvasData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

/**
 * Factory for creating {@link SwingCanvas} instances.
 */
public final class SwingCanvasFactory extends AbstractCanvasFactory<SwingCanvas> {

	/**
	 * Instantiates a new SwingCanvasFactory
	 *
	 * @param context
	 *            The Swing context
	 * @throws IllegalArgumentException
	 *             If a parameter is <code>null</code>
	 */
	public SwingCanvasFactory(ISwingContext context)
			throws IllegalArgumentException {
		// The Swing context goes to the base factory. According to the Javadoc, a null context
		// throws IllegalArgumentException.
		super(context);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.lannorio.ui.faces.control.controls.canvas.AbstractCanvasFactory#
	 * createInstance(org.lannorio.ui.faces.controller.IController,
	 * org.lannorio.ui.faces.IViewElement,
	 * org.lannorio.ui.faces.control.controls.canvas.data.CanvasData)
	 */
	@Override
	protected SwingCanvas createInstance(IController controller,
			IViewElement parent, CanvasData data) {
		// The parent element and the canvas data are not passed on. Only the controller goes into
		// the new canvas.
		return new SwingCanvas(controller);
	}

}
