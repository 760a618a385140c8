/*
 * Builds SwingTabView instances for AbstractTabViewFactory; createInstance only constructs the
 * pane around the given controller and uses neither the parent nor the data.
 */
package org.lannorio.ui.swing.faces.container.containers.tabview;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.container.containers.tabview.AbstractTabViewFactory;
import org.lannorio.ui.faces.container.containers.tabview.data.TabViewData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

/**
 * Factory creating {@link SwingTabView} elements.
 * 
 * @see SwingTabView
 */
public final class SwingTabViewFactory extends AbstractTabViewFactory<SwingTabView> {

	public SwingTabViewFactory(ISwingContext context) {
		super(context);
	}


	//
	// ****** Abstract template methods ******
	//

	@Override
	protected SwingTabView createInstance(IController controller, IViewElement parent, TabViewData data) {
		// Initialization beyond the constructor's attribute setup is not done in this method.
		return new SwingTabView(controller);
	}

}
