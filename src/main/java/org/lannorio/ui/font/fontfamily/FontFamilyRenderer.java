/*
 * Renders FontFamily values with anti-aliasing enabled, showing each family by its own name. The
 * display text comes from getName() on the family rather than from a value-definition lookup.
 */
package org.lannorio.ui.font.fontfamily;

import org.lannorio.app.context.IContext;
import org.lannorio.font.fontfamily.FontFamily;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

public final class FontFamilyRenderer extends ModelObjectRenderer<FontFamily> {

	private static final long serialVersionUID = 1L;

	// CONSTRUCTORS

	/**
	 * Constructeur pour {@link java.io.Serializable sérialisation}.
	 */
	public FontFamilyRenderer() {
		// NOP
	}

	/**
	 * @param context Contexte applicatif du système.
	 * @throws IllegalArgumentException
	 */
	public FontFamilyRenderer(final IUIContext context) throws IllegalArgumentException {
		super(context, FontFamily.class, false);
	}

	@Override
	public void initInstance(final IContext context) {
		// The parent's initialisation runs first, and anti-aliasing is switched on after it.
		super.initInstance(context);
		setAntiAliasingSupported(true);
	}

	// OVERRIDDEN

	@Override
	public String toText(final Object value) {
		final String result;
		if (value == null) {
			// Null values are left to the parent renderer.
			result = super.toText(value);
		} else {
			// The value must be a FontFamily, or the cast throws ClassCastException.
			result = ((FontFamily)value).getName();
		}
		return result;
	}

}
