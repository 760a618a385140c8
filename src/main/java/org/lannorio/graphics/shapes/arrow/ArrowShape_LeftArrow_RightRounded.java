package org.lannorio.graphics.shapes.arrow;

import java.awt.geom.Path2D;

import org.lannorio.graphics.GraphicsDefaults;

public final class ArrowShape_LeftArrow_RightRounded extends Path2D.Float {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a left arrow shape with rounded right end.
	 * 
	 * @param x                          X coordinate.
	 * @param y                          Y coordinate.
	 * @param width                      Width.
	 * @param height                     Heigth.
	 * @param arrowheadBoundaryDistance  Vertical inset of the shaft from the top and bottom bounds.
	 * @param innerRadius                Corner radius of the rounded end.
	 */
	public ArrowShape_LeftArrow_RightRounded(
		final float x,
		final float y,
		final float width,
		final float height,
		final float arrowheadBoundaryDistance,
		final float innerRadius) {
		
		final float arrowheadWidth = height / 2.0f;
		// 0.552 is the usual cubic Bezier factor for a quarter circle; radius 10 puts the control
		// points 5.52 from each curve end.
		final double discKappa = GraphicsDefaults.KAPPA * innerRadius;
		
		moveTo(x, y + arrowheadWidth);
		lineTo(x + arrowheadWidth, y);
		lineTo(x + arrowheadWidth, y + arrowheadBoundaryDistance);
		// The shaft stops innerRadius short of the right edge so the corner curve ends exactly on
		// that edge.
		lineTo(x + width - innerRadius, y + arrowheadBoundaryDistance);
		curveTo(x + width - innerRadius + discKappa, y + arrowheadBoundaryDistance, x + width, y + arrowheadBoundaryDistance + innerRadius - discKappa,
					x + width, y + arrowheadBoundaryDistance + innerRadius);
		// Both corners fit only while innerRadius is at most half the shaft height, (height - 2 *
		// inset) / 2.
		lineTo(x + width, y + height - arrowheadBoundaryDistance - innerRadius);
		curveTo(x + width, y + height - arrowheadBoundaryDistance - innerRadius + discKappa, x + width - innerRadius + discKappa, y + height - arrowheadBoundaryDistance,
					x + width - innerRadius, y + height - arrowheadBoundaryDistance);
		lineTo(x + arrowheadWidth, y + height - arrowheadBoundaryDistance);
		lineTo(x + arrowheadWidth, y + height);
		closePath();
	}
	
}
