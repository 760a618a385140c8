package org.lannorio.graphics.shapes.arrow;

import java.awt.geom.Path2D;

public final class ArrowShape_LeftArrow extends Path2D.Float {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a left arrow shape.
	 * 
	 * @param x                          X coordinate.
	 * @param y                          Y coordinate.
	 * @param width                      Width.
	 * @param height                     Heigth.
	 * @param arrowheadBoundaryDistance  Vertical inset of the shaft from the top and bottom bounds.
	 */
	public ArrowShape_LeftArrow(
		final float x,
		final float y,
		final float width,
		final float height,
		final float arrowheadBoundaryDistance) {
		
		// Head width is half the height, so the tip sits at mid-height with 45-degree edges;
		// height 20 gives a 10-wide head.
		final float arrowheadWidth = height / 2.0f;
		
		moveTo(x, y + arrowheadWidth);
		lineTo(x + arrowheadWidth, y);
		// An inset of 0 makes the shaft as tall as the head.
		lineTo(x + arrowheadWidth, y + arrowheadBoundaryDistance);
		lineTo(x + width, y + arrowheadBoundaryDistance);
		lineTo(x + width, y + height - arrowheadBoundaryDistance);
		lineTo(x + arrowheadWidth, y + height - arrowheadBoundaryDistance);
		lineTo(x + arrowheadWidth, y + height);
		closePath();
	}
	
}
