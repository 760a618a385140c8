package org.lannorio.graphics.shapes.horizontalinterval;

import java.awt.geom.Path2D;

public final class HorizontalIntervalShape_LeftOpen extends Path2D.Float {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a horizontal interval shape open on the left side.
	 * 
	 * @param x       X coordinate.
	 * @param y       Y coordinate.
	 * @param width   Width.
	 * @param height  Heigth.
	 */
	public HorizontalIntervalShape_LeftOpen(
		final float x,
		final float y,
		final float width,
		final float height) {
		
		// Only the right end bar and the centre line, with no bar on the left; unclosed, so only
		// stroking shows it.
		moveTo(x + width, y);
		lineTo(x + width, y + height);
	
		moveTo(x + width, y + height / 2.0f);
		lineTo(x, y + height / 2.0f);
	}
	
}
