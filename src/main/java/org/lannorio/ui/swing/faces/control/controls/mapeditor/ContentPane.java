/*
 * Paints the map's squares by looping over the grid cells that touch the clip and handing each one
 * to map.paint, so only the damaged region is redrawn.
 */
package org.lannorio.ui.swing.faces.control.controls.mapeditor;

import java.awt.Graphics;
import java.awt.Rectangle;

import org.lannorio.ui.faces.control.controls.mapeditor.IGridSquare;
import org.lannorio.ui.faces.control.controls.mapeditor.IMap;
import org.lannorio.ui.faces.control.controls.mapeditor.MapRenderer;
import org.lannorio.ui.faces.control.controls.mapeditor.settings.MapEditorSettings;
import org.lannorio.ui.swing.faces.control.controls.abstractgraphicaleditor.AbstractContentPane;

/**
 * {@link JPanel} displaying the items of a {@link SwingMapEditor}.
 */
public final class ContentPane
extends AbstractContentPane<SwingMapEditor, MapRenderer, LayoutArea, MapEditorSettings, IMap, IGridSquare>
{
	private static final long serialVersionUID = 1L;

	/**
	 * Initializes a new instance of the {@code ContentPane} class.
	 * @param layoutArea
	 *            The {@link LayoutArea} displaying the handled {@link IMap}.
	 */
	public ContentPane(final LayoutArea layoutArea)
	throws IllegalArgumentException
	{
		super(layoutArea, 0, false);
	}

	@Override
	protected void paintChildren(final Graphics g)
	{
		final Rectangle clipBounds = g.getClipBounds();
		final int gridSquareSize = this.layoutArea.map.getGridSquareSize();

		// Integer division turns clip pixels into square indexes, and the end index is clamped to
		// the last column or row. With size 32 and a clip at x 40 of width 100, squares 1 to
		// min(width-1, 4) are painted, covering pixels 32 to 159.
		final int startX = clipBounds.x / gridSquareSize;
		final int startY = clipBounds.y / gridSquareSize;
		final int endX = Math.min(this.layoutArea.map.getWidth() - 1, (clipBounds.x + clipBounds.width) / gridSquareSize);
		final int endY = Math.min(this.layoutArea.map.getHeight() - 1, (clipBounds.y + clipBounds.height) / gridSquareSize);

		for (int y = startY; y <= endY; ++y)
			for (int x = startX; x <= endX; ++x)
				this.layoutArea.map.paint(g, x, y);
	}
}
