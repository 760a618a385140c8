/*
 * Turns SiteData values into display text by reading their "name" attribute through the type
 * definition.
 */
package org.lannorio.ui.faces.window.windows.site.data;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

public final class SiteDataRenderer extends ModelObjectRenderer<SiteData> {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructeur pour {@link java.io.Serializable sérialisation}.
	 */
	public SiteDataRenderer() {
		// NOP
	}

	/**
	 * @param context Contexte applicatif du système.
	 * @throws IllegalArgumentException
	 */
	public SiteDataRenderer(final IUIContext context) throws IllegalArgumentException {
		super(context, SiteData.class, false);
	}

	// OVERRIDDEN

	@Override
	public String toText(final Object value) {
		final String result;
		if (value == null) {
			// Null is handled by the parent renderer.
			result = super.toText(value);
		} else {
			// Non-null values show the string form of the "name" value definition. The value must
			// be a SiteData, or the cast throws ClassCastException.
			result = typeDefinition.getValueDefinition("name").getValueAsString((SiteData) value);
		}
		return result;
	}

}
