package org.lannorio.ui.faces.control.controls.mapeditor;

import java.awt.Dimension;
import java.awt.Rectangle;

public final class MapUtilities {
	private MapUtilities() {
		// underivable utility class
	}

	/**
	 * Gets the {@link Rectangle} for the grid square at the given indices of
	 * the given <c>map</c>.
	 *
	 * @param map The map to use the data from.
	 * @param x The horizontal grid index.
	 * @param y The vertical grid index.
	 * @return The {@link Rectangle} for the given {@link IMap} and the given
	 *         grid indices.
	 */
	public static Rectangle getBounds(
			final IMap map, final int x, final int y) {
		final int gridSquareSize = map.getGridSquareSize();
		// Grid indices scale by the square size. With size 48, square (2,1) spans x 96 to 143 and
		// y 48 to 95.
		return new Rectangle(
                x * gridSquareSize, y * gridSquareSize,
				gridSquareSize, gridSquareSize);
	}

	/**
	 * Whole-map size is squares times square size, so 3 x 3 squares of 48 give 144 x 144. These
	 * are plain int products, which overflow silently for huge maps.
	 */
	public static Dimension calculateResolution(final IMap map) {
		final int gridSquareSize = map.getGridSquareSize();
		final Dimension result = new Dimension();
		result.width = map.getWidth() * gridSquareSize;
		result.height = map.getHeight() * gridSquareSize;
		return result;
	}
}
