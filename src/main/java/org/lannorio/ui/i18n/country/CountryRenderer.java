package org.lannorio.ui.i18n.country;

import org.lannorio.i18n.country.Country;
import org.lannorio.image.icon.IconSize;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.renderer.renderers.EnumRenderer;

public final class CountryRenderer extends EnumRenderer<Country> {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructeur pour {@link java.io.Serializable sérialisation}.
	 */
	public CountryRenderer() {
		// NOP
	}

	/**
	 * @param context Contexte applicatif du système.
	 * @throws IllegalArgumentException
	 */
	public CountryRenderer(final IUIContext context) throws IllegalArgumentException {
		// Country constants are shown with extra-small icons. No extra strings are passed to the
		// base renderer.
		super(context, Country.class, IconSize.ExtraSmall, false, new String[0]);
	}

}
