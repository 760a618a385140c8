package org.lannorio.ui.renderer.renderers;

import java.awt.Color;

import org.lannorio.ui.app.client.context.IUIContext;

/**
 * Color renderer for {@link Color}s.
 */
public final class ColorRenderer extends AbstractColorRenderer {
	/*
	 * static members.
	 */

	/**
	 * Serial id.
	 */
	private static final long serialVersionUID = 1L;

	/*
	 * construction.
	 */

	/**
	 * For cloneable support.
	 */
	public ColorRenderer() {
		super();
	}

	/**
	 * Creates a color renderer.
	 * 
	 * @param context
	 *            the context.
	 * 
	 * @throws IllegalArgumentException
	 *             Thrown if {@code context} is <code>null</code>.
	 */
	public ColorRenderer(final IUIContext context) throws IllegalArgumentException {
		// Initialization is not suspended, so the superclass completes it during construction for
		// the Color type.
		super(context, Color.class, false);
	}
}
