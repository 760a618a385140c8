/*
 * Renders Language enum values with an extra-small icon and translated text. The icon is the one
 * for the language's country when it has one, and otherwise the one named after the language
 * constant. The text comes from TranslationUtilities.
 */
package org.lannorio.ui.i18n.language;

import javax.swing.ImageIcon;

import org.lannorio.i18n.country.Country;
import org.lannorio.i18n.language.Language;
import org.lannorio.i18n.translation.TranslationUtilities;
import org.lannorio.image.MissingResourceException;
import org.lannorio.image.icon.IconSize;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.renderer.renderers.EnumRenderer;

public final class LanguageRenderer extends EnumRenderer<Language> {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructeur pour {@link java.io.Serializable sérialisation}.
	 */
	public LanguageRenderer() {
		// NOP
	}

	/**
	 * @param context Contexte applicatif du système.
	 * @throws IllegalArgumentException
	 */
	public LanguageRenderer(final IUIContext context) throws IllegalArgumentException {
		super(context, Language.class, IconSize.ExtraSmall, false, new String[0]);
	}

	// OVERRIDDEN

	@Override
	protected ImageIcon createIcon(final Object value, final IconSize size) throws MissingResourceException {
		// Missing icon resources surface as MissingResourceException from loadIcon.
		final Country country = ((Language) value).getCountry();
		final ImageIcon result;
		if (country != null) {
			// The icon is looked up under the Country type and the country constant's name, so
			// every language with the same country shows the same icon.
			result = context.getResourcesContext().loadIcon(Country.class, country.name(), iconSize);
		} else {
			// Without a country, the icon is looked up under the Language type and the language
			// constant's own name.
			result = context.getResourcesContext().loadIcon(type, ((Language) value).name(), iconSize);
		}
		return result;
	}

	@Override
	public String toText(final Object value) {
		final String result;
		if (value == null) {
			// Null is shown as the literal text "null" instead of being passed to the parent
			// renderer.
			result = "null";
		} else {
			// The language value and its getName() are both passed to
			// TranslationUtilities.getText, which produces the displayed text.
			result = TranslationUtilities.getText(context, (Language) value, ((Language) value).getName());
		}
		return result;
	}

}
