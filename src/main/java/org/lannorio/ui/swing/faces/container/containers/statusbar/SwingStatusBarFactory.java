package org.lannorio.ui.swing.faces.container.containers.statusbar;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.container.containers.statusbar.AbstractStatusBarFactory;
import org.lannorio.ui.faces.container.containers.statusbar.data.StatusBarData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

/**
 * Factory responsible for creating swing status bars.
 */
public final class SwingStatusBarFactory
	extends AbstractStatusBarFactory<SwingStatusBar>
{


	/**
	 * Constructor. Creates a new instance that is bound to the specified application context.
	 *
	 * @param context Reference to the application context. Must not be {@code Null}.
	 * @throws IllegalArgumentException Thrown if the specified context reference is {@code Null}.
	 */
	public SwingStatusBarFactory(@SuppressWarnings("hiding") ISwingContext context)
	{
		super(context);
	}


	/**
	 * @see org.lannorio.ui.faces.container.containers.statusbar.AbstractStatusBarFactory#createInstance(org.lannorio.ui.faces.controller
	 * .IController, org.lannorio.ui.faces.IViewElement,
	 * org.lannorio.ui.faces.container.containers.statusbar.data.StatusBarData)
	 */
	@SuppressWarnings("unused")
	@Override
	protected SwingStatusBar createInstance(IController controller, IViewElement parent, StatusBarData data)
	{
		// Only the controller reaches the new status bar. Parent and data are not applied here,
		// and initInstance is not called, so the caller handles any further setup.
		return new SwingStatusBar(controller);
	}


}
