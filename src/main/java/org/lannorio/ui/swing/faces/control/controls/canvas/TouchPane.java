package org.lannorio.ui.swing.faces.control.controls.canvas;

import java.awt.Graphics;

/**
 * Swing panel that forms the content pane of the layout area with special
 * respect to touch-functionality.
 * <p>
 * In detail this means that it supports NOT rendering child elements if this is
 * not allowed.
 */
public final class TouchPane extends ContentPane {

	/**
	 * Version for serialization
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Instantiates a new TouchPane
	 *
	 * @param layoutArea
	 *            The layout area this element will be in
	 * @throws IllegalArgumentException
	 *             If a parameter is <code>null</code>
	 */
	public TouchPane(LayoutArea layoutArea)
			throws IllegalArgumentException {
		super(layoutArea, 0);
	}

	/**
	 * @see javax.swing.JComponent#paintChildren(java.awt.Graphics)
	 */
	@Override
	protected void paintChildren(Graphics g) {
		// Only the children are suppressed. JComponent.paint still calls paintComponent and
		// paintBorder for the pane itself.
		if (layoutArea.isTouchPaneVisible()) {
			super.paintChildren(g);
		}
	}
}
