package org.lannorio.ui.swing.renderer;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

import org.lannorio.ui.renderer.IStatelessGuiRenderer;
import org.lannorio.ui.swing.ComponentDefaults;

/**
 * Adapts a stateless gui renderer to the Swing table cell renderer interface.
 * The cell is painted with the colors of the table and its value is drawn by
 * the wrapped renderer.
 */
public final class TableCellRendererWrapper extends AbstractCellRendererWrapper
		implements TableCellRenderer {

	/** Serial id. */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor.
	 * 
	 * @param renderer
	 *            the stateless gui renderer drawing the cell values
	 * @throws IllegalArgumentException
	 *             thrown if renderer is null
	 */
	public TableCellRendererWrapper(final IStatelessGuiRenderer renderer)
			throws IllegalArgumentException {
		super(renderer);
	}

	@Override
	public Component getTableCellRendererComponent(final JTable table,
			final Object value, final boolean isSelected,
			final boolean hasFocus, final int row, final int column) {
		if (isSelected) {
			prepare(value, table.getSelectionBackground(),
					table.getSelectionForeground(), table.isEnabled());
		} else {
			prepare(value, table.getBackground(), table.getForeground(),
					table.isEnabled());
		}
		Border border = null;
		if (hasFocus) {
			border = UIManager.getBorder("Table.focusCellHighlightBorder");
		}
		if (border == null) {
			border = ComponentDefaults.NO_FOCUS_BORDER;
		}
		setBorder(border);
		setFont(table.getFont());
		return this;
	}
}
