package org.lannorio.graphics.shapes.middleinterval;

import java.awt.geom.Path2D;

public final class MiddleIntervalShape_Open extends Path2D.Float {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates an open middle interval shape.
	 * 
	 * @param x          X coordinate.
	 * @param y          Y coordinate.
	 * @param width      Width.
	 * @param height     Heigth.
	 * @param lineWidth  Border width.
	 */
	public MiddleIntervalShape_Open(
		final float x,
		final float y,
		final float width,
		final float height,
		final float lineWidth) {
		
		// A plain band lineWidth thick with no hooks, centred and floored to a whole offset from
		// y; height 20 with lineWidth 3 gives 8.
		final float midY = y + (float)Math.floor(((height - lineWidth) / 2));
		
	    moveTo(x, midY);
		lineTo(x + width, midY);
		lineTo(x + width, midY + lineWidth);
		lineTo(x, midY + lineWidth);
		closePath();
	}
	
}
