package org.lannorio.ui.swing.faces.control.controls.menubar;

import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.menubar.AbstractMenuBarFactory;
import org.lannorio.ui.faces.control.controls.menubar.data.MenuBarData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.swing.app.client.context.ISwingContext;

/**
 * Control factory for Swing menu bars.
 */
public final class SwingMenuBarFactory
	extends AbstractMenuBarFactory<SwingMenuBar>
{
	/**
	 * Creates a new instance of the {@link SwingMenuBarFactory} class using the provided context.
	 * @param context the context in which the factory-created instances will operate.
	 * @throws IllegalArgumentException if the provided {@code context} is {@code null}.
	 */
	public SwingMenuBarFactory(ISwingContext context)
	{
		// The null check on the context is left to the superclass constructor.
		super(context);
	}

	/**
	 * @param controller the controller to use for the {@link SwingMenuBar} to create.
	 * @param parent the parent of the {@link SwingMenuBar} to create.
	 * @param data the data for the {@link SwingMenuBar} to create.
	 * @return the newly created {@link SwingMenuBar} instance.
	 */
	@Override
	protected SwingMenuBar createInstance(IController controller, IViewElement parent, MenuBarData data)
	{
		// Only the controller reaches the menu bar; parent and data are not used here.
		return new SwingMenuBar(controller);
	}
}
