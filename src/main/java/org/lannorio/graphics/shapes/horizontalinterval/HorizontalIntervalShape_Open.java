package org.lannorio.graphics.shapes.horizontalinterval;

import java.awt.geom.Path2D;

public final class HorizontalIntervalShape_Open extends Path2D.Float {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates an open horizontal interval shape.
	 * 
	 * @param x       X coordinate.
	 * @param y       Y coordinate.
	 * @param width   Width.
	 * @param height  Heigth.
	 */
	public HorizontalIntervalShape_Open(
		final float x,
		final float y,
		final float width,
		final float height) {
		
		// Only the centre line, with no end bars; a single unclosed segment, so only stroking
		// shows it.
		moveTo(x, y + height / 2.0f);
		lineTo(x + width, y + height / 2.0f);
	}
	
}
