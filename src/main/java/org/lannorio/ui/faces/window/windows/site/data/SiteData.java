package org.lannorio.ui.faces.window.windows.site.data;

import org.lannorio.ui.faces.window.data.AbstractWindowData;

/** La description d'un site (fenêtre racine).
 * 
 */
public final class SiteData extends AbstractWindowData {

	/**
	 * Declares no fields, so cloning copies only the window attributes.
	 */
	private static final long serialVersionUID = 1L;

}
