package org.lannorio.graphics.shapes.arrow;

import java.awt.geom.Path2D;

import org.lannorio.graphics.GraphicsDefaults;

public final class ArrowShape_NoArrowhead_LeftRounded extends Path2D.Float {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a no arrowhead arrow shape with rounded left end.
	 * 
	 * @param x                          X coordinate.
	 * @param y                          Y coordinate.
	 * @param width                      Width.
	 * @param height                     Heigth.
	 * @param arrowheadBoundaryDistance  Vertical inset of the shaft from the top and bottom bounds.
	 * @param innerRadius                Corner radius of the rounded end.
	 */
	public ArrowShape_NoArrowhead_LeftRounded(
		final float x,
		final float y,
		final float width,
		final float height,
		final float arrowheadBoundaryDistance,
		final float innerRadius) {
		
		// The usual cubic Bezier factor for a quarter circle; radius 10 puts the control points
		// 5.52 from each curve end.
		final double discKappa = GraphicsDefaults.KAPPA * innerRadius;
		
		// Starting at the square top-right corner lets closePath draw the square right end.
		moveTo(x + width, y + arrowheadBoundaryDistance);
		lineTo(x + innerRadius, y + arrowheadBoundaryDistance);
		curveTo(x + innerRadius - discKappa, y + arrowheadBoundaryDistance, x, y + arrowheadBoundaryDistance + innerRadius - discKappa,
					x, y + arrowheadBoundaryDistance + innerRadius);
		// Both corners fit only while innerRadius is at most half the shaft height, (height - 2 *
		// inset) / 2.
		lineTo(x, y + height - arrowheadBoundaryDistance - innerRadius);
		curveTo(x, y + height - arrowheadBoundaryDistance - innerRadius + discKappa, x + innerRadius - discKappa, y + height - arrowheadBoundaryDistance,
					x + innerRadius, y + height - arrowheadBoundaryDistance);
		lineTo(x + width, y + height - arrowheadBoundaryDistance);
		closePath();
	}

}
