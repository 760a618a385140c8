package org.lannorio.ui.faces.control.controls.table;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.container.layouter.ILayoutConstraint;
import org.lannorio.ui.faces.control.controls.abstractnavigable.AbstractNavigableFactory;
import org.lannorio.ui.faces.control.controls.table.data.TableData;
import org.lannorio.ui.faces.controller.IController;

/**
 * The table component factory base class.
 *
 * @param <C> the element type
 */
public abstract class AbstractTableFactory<C extends ITable>
		extends AbstractNavigableFactory<C, TableData> {
	/**
	 * Binds the factory to the type definition registered for TableData.
	 */
	protected AbstractTableFactory(IUIContext context) {
		super(context, context.getTypeContext().getTypeDefinition(TableData.class));
	}

	/**
	 * A table header becomes the header of the table; any other element goes to the base factory.
	 */
	@Override
	protected void addSubElement(final IController controller, final C parent, final IViewElement element,
			final ILayoutConstraint layoutConstraint) {
		if (element instanceof TableHeader) {
			parent.setHeader((TableHeader) element);
		} else {
			super.addSubElement(controller, parent, element, layoutConstraint);
		}
	}
}
