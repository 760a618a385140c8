/*
 * A map counts its width and height in grid squares. MapUtilities scales them by
 * getGridSquareSize, so the defaults of 3 and 48 give an area of 144 by 144.
 */
package org.lannorio.ui.faces.control.controls.mapeditor;

import java.awt.Color;
import java.awt.Graphics;

import org.lannorio.structure.IDimension;

public interface IMap extends IDimension {
	Color DEFAULT_BACKGROUND = Color.WHITE;
	int DEFAULT_GRID_SQUARE_SIZE = 48;
	int DEFAULT_WIDTH_AND_HEIGHT = 3;
	String PROPERTY_BACKGROUND = "background";
	String PROPERTY_GRID_SQUARE_SIZE = "gridSquareSize";

	void paint(
			final Graphics g,
			final int x,
			final int y);

	Color getBackground();

	IGridSquare getGridSquare(final int x, final int y);

	int getGridSquareSize();
}
