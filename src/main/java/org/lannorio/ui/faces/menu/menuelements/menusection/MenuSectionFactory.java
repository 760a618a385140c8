/*
 * Builds MenuSection instances for MenuSectionData. Each child view element created for a section
 * is routed to the section's matching add method by its runtime type.
 */
package org.lannorio.ui.faces.menu.menuelements.menusection;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.action.Action;
import org.lannorio.ui.faces.container.layouter.ILayoutConstraint;
import org.lannorio.ui.faces.controller.IController;
import org.lannorio.ui.faces.menu.AbstractMenuElementFactory;
import org.lannorio.ui.faces.menu.menuelements.menu.Menu;
import org.lannorio.ui.faces.menu.menuelements.menusection.data.MenuSectionData;

public final class MenuSectionFactory
	extends AbstractMenuElementFactory<MenuSection, MenuSectionData> {
	public MenuSectionFactory(IUIContext context) {
		// Binds the base factory to the type definition that the context's type context holds for
		// MenuSectionData.
		super(context, context.getTypeContext().getTypeDefinition(MenuSectionData.class));
	}

	@Override
	protected void addSubElement(
		IController controller,
		MenuSection parent,
		IViewElement element,
		ILayoutConstraint constraint) {
		// The checks run in a fixed order: Action first, then IMenuSection, then Menu. An element
		// matching none of them is handed to the base class.
		if (element instanceof Action)
			parent.addAction((Action) element);
		else if (element instanceof IMenuSection)
			parent.addSection((IMenuSection) element);
		else if (element instanceof Menu)
			parent.addMenu((Menu) element);
		else
			super.addSubElement(controller, parent, element, constraint);
	}

	@Override
	protected MenuSection createInstance(IController controller, IViewElement parent, MenuSectionData data) {
		// The data is not read here. An empty section is returned, and its children arrive later
		// through addSubElement.
		return new MenuSection();
	}
}
