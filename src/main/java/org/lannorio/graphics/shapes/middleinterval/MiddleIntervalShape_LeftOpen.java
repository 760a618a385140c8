package org.lannorio.graphics.shapes.middleinterval;

import java.awt.geom.Path2D;

public final class MiddleIntervalShape_LeftOpen extends Path2D.Float {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a middle interval shape open on the left side.
	 * 
	 * @param x          X coordinate.
	 * @param y          Y coordinate.
	 * @param width      Width.
	 * @param height     Heigth.
	 * @param lineWidth  Border width.
	 */
	public MiddleIntervalShape_LeftOpen(
		final float x,
		final float y,
		final float width,
		final float height,
		final float lineWidth) {
		
		// Centres a band lineWidth thick, floored to a whole offset from y; height 20 with
		// lineWidth 3 gives 8.
		final float midY = y + (float)Math.floor(((height - lineWidth) / 2));
		
	    moveTo(x, midY);
		lineTo(x + width, midY);
		lineTo(x + width, midY + 4f * lineWidth);
		lineTo(x + width - 3f * lineWidth, midY + lineWidth);
		// The left end stays square at band thickness; only the right end hooks down.
		lineTo(x, midY + lineWidth);
		closePath();
	}
	
}
