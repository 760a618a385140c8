/*
 * Sub-controller for the main window, built on a Swing view factory.
 */
package org.lannorio.apps.openteam.client;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.controller.AbstractController;
import org.lannorio.ui.faces.include.SubController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;
import org.lannorio.ui.swing.faces.view.factory.SwingViewFactory;

@SubController
public final class MainWindow
		extends AbstractController {



	public MainWindow(IUIContext context)
			throws IllegalArgumentException {
		// The cast requires an ISwingContext; any other IUIContext makes construction fail with a
		// ClassCastException.
		super(context, new SwingViewFactory((ISwingContext) context), null, false);
	}

}
