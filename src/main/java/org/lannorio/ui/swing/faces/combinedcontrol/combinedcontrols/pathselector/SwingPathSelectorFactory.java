/*
 * Factory that builds SwingPathSelector controls for a Swing context. Only the owning controller
 * reaches the new control; the control group and the PathSelectorData given to createInstance are
 * not used here.
 */
package org.lannorio.ui.swing.faces.combinedcontrol.combinedcontrols.pathselector;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.combinedcontrol.combinedcontrols.pathselector.AbstractPathSelectorFactory;
import org.lannorio.ui.faces.combinedcontrol.combinedcontrols.pathselector.data.PathSelectorData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

public final class SwingPathSelectorFactory extends AbstractPathSelectorFactory<SwingPathSelector> {
	public SwingPathSelectorFactory(ISwingContext context) throws IllegalArgumentException {
		super(context);
	}

	@Override
	protected SwingPathSelector createInstance(IController controller, IViewElement controlGroup, PathSelectorData viewElementData) {
		return new SwingPathSelector(controller);
	}
}
