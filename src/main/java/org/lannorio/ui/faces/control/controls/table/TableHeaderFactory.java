package org.lannorio.ui.faces.control.controls.table;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.AbstractViewElementFactory;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.container.layouter.ILayoutConstraint;
import org.lannorio.ui.faces.control.controls.table.data.TableHeaderData;
import org.lannorio.ui.faces.controller.IController;

/**
 * Builds {@link TableHeader}s from {@link TableHeaderData} and adds their columns to them.
 */
public final class TableHeaderFactory extends AbstractViewElementFactory<TableHeader, TableHeaderData> {

	public TableHeaderFactory(final IUIContext context) {
		super(context, context.getTypeContext().getTypeDefinition(TableHeaderData.class));
	}

	@Override
	protected void addSubElement(final IController controller, final TableHeader parent, final IViewElement element,
			final ILayoutConstraint layoutConstraint) {
		// Columns are kept in the order of the view; any other element is rejected by the base factory.
		if (element instanceof TableColumn) {
			parent.addColumn((TableColumn) element);
		} else {
			super.addSubElement(controller, parent, element, layoutConstraint);
		}
	}

	@Override
	protected TableHeader createInstance(final IController controller, final IViewElement parent, final TableHeaderData data) {
		return new TableHeader();
	}
}
