package org.lannorio.ui.faces.control.controls.menubar;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.container.layouter.ILayoutConstraint;
import org.lannorio.ui.faces.control.AbstractControlFactory;
import org.lannorio.ui.faces.control.controls.menubar.data.MenuBarData;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.menu.menuelements.menu.Menu;

/**
 * Eine Basisklasse für Fabriken, die Menüleisten erzeugen.
 *
 * @param <C>
 *            Der konkrete Typ der Menüleiste.
 */
public abstract class AbstractMenuBarFactory<C extends IMenuBar>
			extends AbstractControlFactory<C, MenuBarData>
{
	/**
	 * Erzeugt eine Fabrik, die Menüleisten erzeugt.
	 *
	 * @param context
	 *            Der Applikationskontext.
	 */
	protected AbstractMenuBarFactory(IUIContext context)
	{
		// Binds the factory to the type definition of MenuBarData, so every menu bar it builds
		// uses that data container.
		super(context, context.getTypeContext().getTypeDefinition(MenuBarData.class));
	}

	@Override
	protected void addSubElement(IController controller, C parent, IViewElement element,
													ILayoutConstraint constraint)
	{
		// Menus are appended through addMenu, so the order of sub-elements becomes the
		// left-to-right menu order. Everything else goes through the default handling.
		if (element instanceof Menu)
		{
			parent.addMenu((Menu)element);
		}
		else
		{
			super.addSubElement(controller, parent, element, constraint);
		}
	}
}
