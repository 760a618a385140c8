package org.lannorio.graphics.shapes.arrow;

import java.awt.geom.Path2D;

import org.lannorio.graphics.GraphicsDefaults;

public final class ArrowShape_RightArrow_LeftRounded extends Path2D.Float {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a right arrow shape with rounded left end.
	 * 
	 * @param x                          X coordinate.
	 * @param y                          Y coordinate.
	 * @param width                      Width.
	 * @param height                     Heigth.
	 * @param arrowheadBoundaryDistance  Vertical inset of the shaft from the top and bottom bounds.
	 * @param innerRadius                Corner radius of the rounded end.
	 */
	public ArrowShape_RightArrow_LeftRounded(
		final float x,
		final float y,
		final float width,
		final float height,
		final float arrowheadBoundaryDistance,
		final float innerRadius) {
		
		final float arrowheadWidth = height / 2.0f;
		// The usual cubic Bezier factor for a quarter circle; radius 10 puts the control points
		// 5.52 from each curve end.
		final double discKappa = GraphicsDefaults.KAPPA * innerRadius;
		
		moveTo(x + width, y + arrowheadWidth);
		lineTo(x + width - arrowheadWidth, y);
		lineTo(x + width - arrowheadWidth, y + arrowheadBoundaryDistance);
		// The shaft stops innerRadius short of x so the corner curve ends exactly on the left
		// edge.
		lineTo(x + innerRadius, y + arrowheadBoundaryDistance);
		curveTo(x + innerRadius - discKappa, y + arrowheadBoundaryDistance, x, y + arrowheadBoundaryDistance + innerRadius - discKappa,
					x, y + arrowheadBoundaryDistance + innerRadius);
		// Both corners fit only while innerRadius is at most half the shaft height, (height - 2 *
		// inset) / 2.
		lineTo(x, y + height - arrowheadBoundaryDistance - innerRadius);
		curveTo(x, y + height - arrowheadBoundaryDistance - innerRadius + discKappa, x + innerRadius - discKappa, y + height - arrowheadBoundaryDistance,
					x + innerRadius, y + height - arrowheadBoundaryDistance);
		lineTo(x + width - arrowheadWidth, y + height - arrowheadBoundaryDistance);
		lineTo(x + width - arrowheadWidth, y + height);
		closePath();
	}
	
}
