package org.lannorio.ui.faces.control.controls.table;

import java.util.ArrayList;
import java.util.List;

import org.lannorio.ui.faces.AbstractViewElement;
import org.lannorio.value.Assertions;

/**
 * The header of an {@link ITable}: the declared columns, in the order they are shown.
 */
public class TableHeader extends AbstractViewElement {

	/** The columns. */
	private final List<TableColumn> columns = new ArrayList<>();

	/**
	 * Adds a column after the existing ones.
	 *
	 * @param column the column.
	 * @throws IllegalArgumentException if {@code column} is <code>null</code>.
	 */
	public void addColumn(final TableColumn column) throws IllegalArgumentException {
		Assertions.assertNotNull("column", column);

		this.columns.add(column);
	}

	/**
	 * @param index the index of the column.
	 * @return the column at {@code index}.
	 * @throws IndexOutOfBoundsException if there is no column at {@code index}.
	 */
	public TableColumn getColumn(final int index) throws IndexOutOfBoundsException {
		return this.columns.get(index);
	}

	/**
	 * @return the number of columns.
	 */
	public int getColumnCount() {
		return this.columns.size();
	}

	@Override
	public void dispose() {
		for (final TableColumn column : this.columns) {
			column.dispose();
		}
		this.columns.clear();
		super.dispose();
	}
}
