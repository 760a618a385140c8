package org.lannorio.ui.renderer.renderers;

import org.lannorio.color.ColorUtilities;
import org.lannorio.color.PaletteColor;
import org.lannorio.ui.app.client.context.IUIContext;

/**
 * Color renderer for {@link PaletteColor}s.
 */
public final class PaletteColorRenderer extends AbstractColorRenderer {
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
	public PaletteColorRenderer() {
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
	public PaletteColorRenderer(final IUIContext context) throws IllegalArgumentException {
		super(context, PaletteColor.class, false);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toText(final Object value) {
		String result;

		if (value == null) {
			result = super.toText(value);
		} else {
			// A keyed palette color is shown by its key, otherwise by its HTML form; null goes to
			// the superclass.
			if (((PaletteColor) value).hasKey()) {
				result = ((PaletteColor) value).getKey();
			} else {
				result = ColorUtilities.toHtml((PaletteColor) value);
			}
		}

		return result;
	}
}
