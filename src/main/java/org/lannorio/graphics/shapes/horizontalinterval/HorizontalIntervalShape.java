package org.lannorio.graphics.shapes.horizontalinterval;

import java.awt.geom.Path2D;

public final class HorizontalIntervalShape extends Path2D.Float {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a horizontal interval shape.
	 * 
	 * @param x       X coordinate.
	 * @param y       Y coordinate.
	 * @param width   Width.
	 * @param height  Heigth.
	 */
	public HorizontalIntervalShape(
		final float x,
		final float y,
		final float width,
		final float height) {
		
		// Three unclosed subpaths: end bars at both sides and a centre line; they enclose no area,
		// so only stroking shows them.
		moveTo(x, y);
		lineTo(x, y + height);
		
		moveTo(x + width, y);
		lineTo(x + width, y + height);
		
		moveTo(x, y + height / 2.0f);
		lineTo(x + width, y + height / 2.0f);
	}
	
}
