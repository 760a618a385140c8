package org.lannorio.graphics.shapes.arrow;

import java.awt.geom.Path2D;

import org.lannorio.graphics.GraphicsDefaults;

public final class ArrowShape_NoArrowhead_Rounded extends Path2D.Float {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a no arrowhead arrow shape with rounded ends.
	 * 
	 * @param x                          X coordinate.
	 * @param y                          Y coordinate.
	 * @param width                      Width.
	 * @param height                     Heigth.
	 * @param arrowheadBoundaryDistance  Vertical inset of the shaft from the top and bottom bounds.
	 * @param innerRadius                Corner radius of the rounded ends.
	 */
	public ArrowShape_NoArrowhead_Rounded(
		final float x,
		final float y,
		final float width,
		final float height,
		final float arrowheadBoundaryDistance,
		final float innerRadius) {
		
		// The usual cubic Bezier factor for a quarter circle; radius 10 puts the control points
		// 5.52 from each curve end.
		final double discKappa = GraphicsDefaults.KAPPA * innerRadius;
		
		// Starts where the top-right corner begins, so closePath draws the straight top edge back
		// from the last curve's end at x + innerRadius.
		moveTo(x + width - innerRadius, y + arrowheadBoundaryDistance);
		curveTo(x + width - innerRadius + discKappa, y + arrowheadBoundaryDistance, x + width, y + arrowheadBoundaryDistance + innerRadius - discKappa,
					x + width, y + arrowheadBoundaryDistance + innerRadius);
		lineTo(x + width, y + height - arrowheadBoundaryDistance - innerRadius);
		curveTo(x + width, y + height - arrowheadBoundaryDistance - innerRadius + discKappa, x + width - innerRadius + discKappa, y + height - arrowheadBoundaryDistance,
					x + width - innerRadius, y + height - arrowheadBoundaryDistance);
		lineTo(x + innerRadius, y + height - arrowheadBoundaryDistance);
		curveTo(x + innerRadius - discKappa, y + height - arrowheadBoundaryDistance, x, y + height - arrowheadBoundaryDistance - innerRadius + discKappa,
					x, y + height - arrowheadBoundaryDistance - innerRadius);
		// innerRadius must not exceed half the shaft height or half the width; exactly half the
		// shaft height gives fully semicircular ends.
		lineTo(x, y + arrowheadBoundaryDistance + innerRadius);
		curveTo(x, y + arrowheadBoundaryDistance + innerRadius - discKappa, x + innerRadius - discKappa, y + arrowheadBoundaryDistance, 
					x + innerRadius, y + arrowheadBoundaryDistance);
		closePath();
	}

	
}
