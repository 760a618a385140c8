package org.lannorio.ui.faces.control.controls.table;

import org.lannorio.model.content.node.IContentNode;
import org.lannorio.ui.faces.component.ILayoutableUiComponent;
import org.lannorio.ui.faces.control.controls.abstractnavigable.INavigableControl;

/**
 * Represents a navigable control that shows its content as table: one row per entity, one column per attribute (or
 * per column of its {@link TableHeader}).
 */
public interface ITable extends INavigableControl, ILayoutableUiComponent {

	/**
	 * The header property.
	 */
	String PROPERTY_HEADER = "header";

	/**
	 * Position of the given row among the table's rows.
	 *
	 * @param row the row.
	 * @return the index of the row or -1 if not found.
	 */
	int indexOf(IContentNode row);

	/**
	 * Sets the header, which declares the shown columns.
	 *
	 * @param header the header or <code>null</code> to show all attributes.
	 */
	void setHeader(TableHeader header);
}
