/*
 * Builds TableColumn view elements from TableColumnData: createInstance returns an empty column,
 * and setProperties copies the attribute, header text and width from the data onto it.
 */
package org.lannorio.ui.faces.control.controls.table;

import org.lannorio.ui.app.client.context.IUIContext;
import org.lannorio.ui.faces.AbstractViewElementFactory;
import org.lannorio.ui.faces.IViewElement;
import org.lannorio.ui.faces.control.controls.table.data.TableColumnData;
import org.lannorio.ui.faces.controller.IController;

/**
 * Builds {@link TableColumn}s from {@link TableColumnData}.
 */
public final class TableColumnFactory extends AbstractViewElementFactory<TableColumn, TableColumnData> {

	public TableColumnFactory(final IUIContext context) {
		super(context, context.getTypeContext().getTypeDefinition(TableColumnData.class));
	}

	@Override
	protected TableColumn createInstance(final IController controller, final IViewElement parent, final TableColumnData data) {
		return new TableColumn();
	}

	@Override
	protected void setProperties(final IController controller, final IViewElement parent, final TableColumnData data,
			final TableColumn element) {
		super.setProperties(controller, parent, data, element);

		// A null or empty attribute is passed on as is; TableColumn.getAttribute then falls back
		// to the column id.
		element.setAttribute(data.getAttribute());
		element.setText(data.getText());
		// A null width on a column whose width is still unset fires no property update.
		element.setWidth(data.getWidth());
	}
}
