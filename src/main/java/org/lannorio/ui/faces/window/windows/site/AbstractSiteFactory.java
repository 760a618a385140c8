package org.lannorio.ui.faces.window.windows.site;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.window.AbstractWindowFactory;
import org.lannorio.ui.faces.window.windows.site.data.SiteData;

/** La fabrique de fenêtres de base.
 * 
 * @param <W> Type de fenêtre (site) instanciée par la fabrique.
 */
public abstract class AbstractSiteFactory<W extends ISite> extends AbstractWindowFactory<W, SiteData> {

	// CONSTRUCTORS

	/**
	 * @param context Contexte applicatif du système.
	 */
	protected AbstractSiteFactory(final IUIContext context) {
		// Hands the base factory the SiteData type definition looked up in the context.
		super(context, context.getTypeContext().getTypeDefinition(SiteData.class));
	}

}
