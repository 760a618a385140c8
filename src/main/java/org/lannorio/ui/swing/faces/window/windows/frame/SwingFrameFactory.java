/*
 * Creates SwingFrame instances for the generic frame factory and sends menu bars to the frame's
 * menu bar slot instead of its content.
 */
package org.lannorio.ui.swing.faces.window.windows.frame;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.container.layouter.ILayoutConstraint;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.window.windows.frame.AbstractFrameFactory;
import org.lannorio.ui.faces.window.windows.frame.data.FrameData;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.control.controls.menubar.SwingMenuBar;

/** 
 * Swing implementation of a {@link AbstractFrameFactory}.
 */
public final class SwingFrameFactory extends AbstractFrameFactory<SwingFrame> {

	/**
	 * Creates a new instance.
	 * 
	 * @param context The Swing client context.
	 */
	public SwingFrameFactory(ISwingContext context) {
		super(context);
	}

	/** {@inheritDoc} */
	@Override
	protected void addSubElement(
		IController controller, SwingFrame container, IViewElement subElement,
		ILayoutConstraint constraint) {

		// A SwingMenuBar becomes the JMenuBar, outside the content pane, so it is not counted
		// among sub-components; every other element goes through the base handling.
		if (subElement instanceof SwingMenuBar)
			container.setJMenuBar((SwingMenuBar) subElement);
		else
			super.addSubElement(controller, container, subElement, constraint);
	}
	
	/** {@inheritDoc} */
	@Override
	protected SwingFrame createInstance(IController controller,	IViewElement parent, FrameData data) {
		// The parent and frame data are not used here; the null graphics configuration places the
		// frame on the default screen.
		return new SwingFrame(controller, null);
	}
}
