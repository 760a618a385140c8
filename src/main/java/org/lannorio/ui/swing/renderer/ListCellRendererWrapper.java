package org.lannorio.ui.swing.renderer;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;

import org.lannorio.ui.renderer.IStatelessGuiRenderer;
import org.lannorio.ui.swing.ComponentDefaults;

/**
 * Adapts a stateless gui renderer to the Swing list cell renderer interface. The
 * cell is painted with the colors of the list and its value is drawn by the
 * wrapped renderer.
 */
public final class ListCellRendererWrapper extends AbstractCellRendererWrapper
		implements ListCellRenderer<Object> {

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
	public ListCellRendererWrapper(final IStatelessGuiRenderer renderer)
			throws IllegalArgumentException {
		super(renderer);
	}

	@Override
	public Component getListCellRendererComponent(
			final JList<? extends Object> list, final Object value,
			final int index, final boolean isSelected,
			final boolean cellHasFocus) {
		if (isSelected) {
			prepare(value, list.getSelectionBackground(),
					list.getSelectionForeground(), list.isEnabled());
		} else {
			prepare(value, list.getBackground(), list.getForeground(),
					list.isEnabled());
		}
		Border border = null;
		if (cellHasFocus) {
			border = UIManager.getBorder("List.focusCellHighlightBorder");
		}
		if (border == null) {
			border = ComponentDefaults.NO_FOCUS_BORDER;
		}
		setBorder(border);
		setFont(list.getFont());
		return this;
	}
}
