package org.lannorio.graphics.shapes.arrow;

import java.awt.geom.Path2D;

public final class ArrowShape_NoArrowhead extends Path2D.Float {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a no arrowhead arrow shape.
	 * 
	 * @param x                          X coordinate.
	 * @param y                          Y coordinate.
	 * @param width                      Width.
	 * @param height                     Heigth.
	 * @param arrowheadBoundaryDistance  Vertical inset of the shaft from the top and bottom bounds.
	 */
	public ArrowShape_NoArrowhead(
		final float x,
		final float y,
		final float width,
		final float height,
		final float arrowheadBoundaryDistance) {
		
		// A plain rectangle across the full width, inset from the top and bottom bounds; height 20
		// with inset 5 leaves a shaft 10 tall.
		moveTo(x, y + arrowheadBoundaryDistance);
		lineTo(x + width, y + arrowheadBoundaryDistance);
		lineTo(x + width, y + height - arrowheadBoundaryDistance);
		lineTo(x, y + height - arrowheadBoundaryDistance);
		closePath();
	}
	
}
