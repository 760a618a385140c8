/*
 * Lets AbstractSiteFactory create Swing site windows. Each instance is built from the controller
 * alone, with the default screen configuration.
 */
package org.lannorio.ui.swing.faces.window.windows.site;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.window.windows.site.AbstractSiteFactory;
import org.lannorio.ui.faces.window.windows.site.data.SiteData;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

public final class SwingSiteFactory extends AbstractSiteFactory<SwingSite> {

	public SwingSiteFactory(ISwingContext context) throws IllegalArgumentException {
		super(context);
	}
	
	/* (non-Javadoc)
	 * @see org.lannorio.ui.faces.window.windows.site.AbstractSiteFactory#createInstance(org.lannorio.ui.faces.controller.IController, org.lannorio.ui.faces.IViewElement, org.lannorio.ui.faces.window.windows.site.data.SiteData)
	 */
	@Override
	protected SwingSite createInstance(IController controller, IViewElement parent, SiteData data) {
		// The parent and the site data are not used here. A null graphics configuration selects
		// the default screen.
		return new SwingSite(controller, null);
	}
}
