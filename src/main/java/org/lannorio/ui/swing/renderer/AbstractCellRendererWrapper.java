package org.lannorio.ui.swing.renderer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;

import org.lannorio.structure.ContentAlignment;
import org.lannorio.ui.renderer.IStatelessGuiRenderer;
import org.lannorio.value.Assertions;

/**
 * Base of the cell renderer wrappers. A wrapper is the Swing component that paints one cell: it
 * holds the value of the cell being rendered, paints the cell background and lets the wrapped
 * stateless gui renderer draw the value inside the border of the cell.
 */
abstract class AbstractCellRendererWrapper extends JComponent {

	/** Serial id. */
	private static final long serialVersionUID = 1L;

	/** Alignment of the rendered value within the cell. */
	private static final ContentAlignment ALIGNMENT = ContentAlignment.MiddleLeft;

	/** The wrapped renderer. */
	private final transient IStatelessGuiRenderer renderer;

	/** The value of the cell being rendered, may be <code>null</code>. */
	private transient Object value;

	/**
	 * Constructor.
	 * 
	 * @param renderer
	 *            the stateless gui renderer drawing the cell values
	 * @throws IllegalArgumentException
	 *             thrown if renderer is null
	 */
	protected AbstractCellRendererWrapper(final IStatelessGuiRenderer renderer)
			throws IllegalArgumentException {
		super();
		Assertions.assertNotNull("renderer", renderer);
		this.renderer = renderer;
		this.value = null;
	}

	/**
	 * Prepares this component for painting one cell.
	 * 
	 * @param cellValue
	 *            the value of the cell
	 * @param background
	 *            the background of the cell, <code>null</code> leaves the cell
	 *            transparent
	 * @param foreground
	 *            the foreground of the cell
	 * @param enabled
	 *            whether the owning component is enabled
	 */
	protected final void prepare(final Object cellValue, final Color background,
			final Color foreground, final boolean enabled) {
		this.value = cellValue;
		// A cell without a background of its own shows the one painted by its owner.
		setOpaque(background != null);
		setBackground(background);
		setForeground(foreground);
		setEnabled(enabled);
	}

	@Override
	protected void paintComponent(final Graphics g) {
		if (isOpaque()) {
			g.setColor(getBackground());
			g.fillRect(0, 0, getWidth(), getHeight());
		}
		final Insets insets = getInsets();
		final Rectangle area = new Rectangle(insets.left, insets.top, getWidth()
				- insets.left - insets.right, getHeight() - insets.top
				- insets.bottom);
		// A renderer without a text color or font of its own draws with those of
		// the cell, so a selected cell shows the selection foreground.
		g.setColor(getForeground());
		g.setFont(getFont());
		// The renderer draws nothing into an area without a positive size.
		renderer.render(g, value, area, ALIGNMENT);
	}

	@Override
	public Dimension getPreferredSize() {
		final Dimension size = renderer.getPreferredSize(value);
		// A renderer without a preferred size leaves the sizing to Swing.
		if (size == null) {
			return super.getPreferredSize();
		}
		// An empty value keeps the height of one text line, as with the Swing
		// default cell renderers, so its row does not collapse.
		final int height = (getFont() == null) ? size.height : Math.max(
				size.height, getFontMetrics(getFont()).getHeight());
		final Insets insets = getInsets();
		return new Dimension(size.width + insets.left + insets.right, height
				+ insets.top + insets.bottom);
	}

	/*
	 * Cell renderers are painted by their owner (a list, tree or table) and
	 * never belong to a visible hierarchy, so the invalidation and repaint
	 * requests Swing raises for them are dropped, as the Swing default cell
	 * renderers do.
	 */

	@Override
	public void validate() {
		// not needed for a cell renderer
	}

	@Override
	public void invalidate() {
		// not needed for a cell renderer
	}

	@Override
	public void revalidate() {
		// not needed for a cell renderer
	}

	@Override
	public void repaint(final long tm, final int x, final int y, final int width,
			final int height) {
		// not needed for a cell renderer
	}

	@Override
	public void repaint(final Rectangle r) {
		// not needed for a cell renderer
	}

	@Override
	public void repaint() {
		// not needed for a cell renderer
	}
}
