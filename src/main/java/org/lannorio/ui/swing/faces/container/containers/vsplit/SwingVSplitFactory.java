/*
 * Builds SwingVSplit instances for AbstractVSplitFactory. setProperties fixes the pane to
 * HORIZONTAL_SPLIT, so the children sit side by side with a vertical divider, before the base
 * class applies its own properties.
 */
package org.lannorio.ui.swing.faces.container.containers.vsplit;

import javax.swing.JSplitPane;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.container.containers.vsplit.AbstractVSplitFactory;
import org.lannorio.ui.faces.container.containers.vsplit.data.VSplitData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

/**
 * Factory creating {@link SwingVSplit} elements.
 * 
 * @see SwingVSplit
 */
public final class SwingVSplitFactory extends AbstractVSplitFactory<SwingVSplit> {

	public SwingVSplitFactory(ISwingContext context) {
		super(context);
	}


	//
	// ****** Abstract template methods ******
	//

	@Override
	protected SwingVSplit createInstance(IController controller, IViewElement parent, VSplitData data) {
		// createInstance uses neither the parent nor the data; it only constructs the pane.
		return new SwingVSplit(controller);
	}


	@Override
	protected void setProperties(IController controller, IViewElement parent, VSplitData data, SwingVSplit splitPane) {
		// Set before the base properties are applied; SwingVSplit measures the divider along the
		// width, which fits only this side-by-side orientation.
		splitPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
		super.setProperties(controller, parent, data, splitPane);
	}

}
