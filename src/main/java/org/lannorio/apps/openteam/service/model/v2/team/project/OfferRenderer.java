/*
 * Renders any offer as one translated label for the Offer class, looked up through the UI context
 * given at construction.
 */
package org.lannorio.apps.openteam.service.model.v2.team.project;

import org.lannorio.i18n.translation.TranslationUtilities;
import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.model.modelobject.ModelObjectRenderer;

/**
 * Renderer. Currently, only a text is produced.
 *
 */
@Deprecated
public final class OfferRenderer
	extends ModelObjectRenderer<Offer>
{
	private static final long serialVersionUID = 1L;

	public OfferRenderer()
	{

	}

	public OfferRenderer(
		IUIContext context)
		throws IllegalArgumentException
	{
		super(context, Offer.class, false);
	}

	@Override
	public String toText(
		Object value)
	{
		String result;

		// The value argument is ignored, so two different offers, or null, produce the same text.
		result = TranslationUtilities.getText(this.context, Offer.class);

		return result;
	}
}
