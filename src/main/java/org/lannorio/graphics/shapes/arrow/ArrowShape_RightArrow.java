package org.lannorio.graphics.shapes.arrow;

import java.awt.geom.Path2D;

public final class ArrowShape_RightArrow extends Path2D.Float {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a right arrow shape.
	 * 
	 * @param x                          X coordinate.
	 * @param y                          Y coordinate.
	 * @param width                      Width.
	 * @param height                     Heigth.
	 * @param arrowheadBoundaryDistance  Vertical inset of the shaft from the top and bottom bounds.
	 */
	public ArrowShape_RightArrow(
		final float x,
		final float y,
		final float width,
		final float height,
		final float arrowheadBoundaryDistance) {
		
		// Head width is half the height, so the tip sits at mid-height with 45-degree edges;
		// height 20 gives a 10-wide head.
		final float arrowheadWidth = height / 2.0f;
		
	    moveTo(x + width, y + arrowheadWidth);
		lineTo(x + width - arrowheadWidth, y);
		lineTo(x + width - arrowheadWidth, y + arrowheadBoundaryDistance);
		// An inset of 0 makes the shaft as tall as the head.
		lineTo(x, y + arrowheadBoundaryDistance);
		lineTo(x, y + height - arrowheadBoundaryDistance);
		lineTo(x + width - arrowheadWidth, y + height - arrowheadBoundaryDistance);
		lineTo(x + width - arrowheadWidth, y + height);
		closePath();
	}
	
}
