package org.lannorio.ui.renderer.renderers;

import org.lannorio.ui.app.client.context.IUIContext;

/**
 * Renderer for {@link String}s.
 */
public final class StringRenderer extends AbstractTextRenderer {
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
	public StringRenderer() {
		super();
	}

	/**
	 * Creates a string renderer.
	 * 
	 * @param context
	 *            the context.
	 * @param type
	 *            the type.
	 * @param flavors
	 *            the flavors.
	 * 
	 * @throws IllegalArgumentException
	 *             Thrown if {@code context} is <code>null</code>.
	 */
	public StringRenderer(final IUIContext context, final Class<?> type, final String... flavors) throws IllegalArgumentException {
		// No conversion is added here; text comes from the inherited toText, and initialization
		// runs at once since suspendInit is false.
		super(context, type, false, flavors);
	}
}
