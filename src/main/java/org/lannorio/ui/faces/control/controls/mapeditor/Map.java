/*
 * A fixed map of 3 by 3 squares of size 48 on a white background, which paints each square's
 * coordinates as centered black text. Nothing is stored, so getGridSquare builds a new GridSquare
 * on every call.
 */
package org.lannorio.ui.faces.control.controls.mapeditor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import org.lannorio.structure.ContentAlignment;
import org.lannorio.ui.system.UiUtilities;

public final class Map implements IMap {
	@Override
	public void paint(final Graphics g, final int x, final int y) {
		// For x 2 and y 1, the bounds start at 96, 48 with a side of 48, and the text reads 2x1.
		final Rectangle bounds = MapUtilities.getBounds(this, x, y);
		g.setColor(java.awt.Color.BLACK);
		UiUtilities.drawAlignedText(g, bounds,
                Integer.toString(x) + "x" + Integer.toString(y),
				ContentAlignment.MiddleCenter);
	}

	@Override
	public Color getBackground() {
		return DEFAULT_BACKGROUND;
	}

	@Override
	public IGridSquare getGridSquare(final int x, final int y) {
		return new GridSquare(x, y);
	}

	@Override
	public int getGridSquareSize() {
		return DEFAULT_GRID_SQUARE_SIZE;
	}

	@Override
	public int getHeight() {
		return DEFAULT_WIDTH_AND_HEIGHT;
	}

	@Override
	public Dimension getSize() {
		return new Dimension(
                DEFAULT_WIDTH_AND_HEIGHT, DEFAULT_WIDTH_AND_HEIGHT);
	}

	@Override
	public int getWidth() {
		return DEFAULT_WIDTH_AND_HEIGHT;
	}
}
