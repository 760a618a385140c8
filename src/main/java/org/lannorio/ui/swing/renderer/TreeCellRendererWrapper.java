package org.lannorio.ui.swing.renderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.tree.TreeCellRenderer;

import org.lannorio.ui.renderer.IStatelessGuiRenderer;
import org.lannorio.ui.swing.ComponentDefaults;

/**
 * Adapts a stateless gui renderer to the Swing tree cell renderer interface.
 * A selected row is painted with the selection background of the tree, any
 * other row shows the tree behind it. The value is drawn by the wrapped
 * renderer, which supplies the icon of the value too.
 */
public final class TreeCellRendererWrapper extends AbstractCellRendererWrapper
		implements TreeCellRenderer {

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
	public TreeCellRendererWrapper(final IStatelessGuiRenderer renderer)
			throws IllegalArgumentException {
		super(renderer);
	}

	@Override
	public Component getTreeCellRendererComponent(final JTree tree,
			final Object value, final boolean selected, final boolean expanded,
			final boolean leaf, final int row, final boolean hasFocus) {
		if (selected) {
			prepare(value, UIManager.getColor("Tree.selectionBackground"),
					UIManager.getColor("Tree.selectionForeground"),
					tree.isEnabled());
		} else {
			prepare(value, null, tree.getForeground(), tree.isEnabled());
		}
		Border border = ComponentDefaults.NO_FOCUS_BORDER;
		if (hasFocus) {
			final Color focusColor = UIManager
					.getColor("Tree.selectionBorderColor");
			if (focusColor != null) {
				border = BorderFactory.createLineBorder(focusColor);
			}
		}
		setBorder(border);
		setFont(tree.getFont());
		return this;
	}
}
