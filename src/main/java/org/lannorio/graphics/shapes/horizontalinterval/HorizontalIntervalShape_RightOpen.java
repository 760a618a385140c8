package org.lannorio.graphics.shapes.horizontalinterval;

import java.awt.geom.Path2D;

public final class HorizontalIntervalShape_RightOpen extends Path2D.Float {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a horizontal interval shape open on the right side.
	 * 
	 * @param x       X coordinate.
	 * @param y       Y coordinate.
	 * @param width   Width.
	 * @param height  Heigth.
	 */
	public HorizontalIntervalShape_RightOpen(
		final float x,
		final float y,
		final float width,
		final float height) {
		
		// Only the left end bar and the centre line, with no bar on the right; unclosed, so only
		// stroking shows it.
		moveTo(x, y);
		lineTo(x, y + height);
		
		moveTo(x, y + height / 2.0f);
		lineTo(x + width, y + height / 2.0f);
	}
	
}
