/*
 * Builds a closed path for a rectangle whose two right corners are rounded with cubic curves and
 * whose left corners stay square, all in the constructor.
 */
package org.lannorio.graphics.shapes.rectangle;

import java.awt.geom.Path2D;

import org.lannorio.graphics.GraphicsDefaults;

public final class RectShape_RightRounded extends Path2D.Float {

  private static final long serialVersionUID = 1L;

  public RectShape_RightRounded(
    float x,
    float y,
    float width,
    float height,
    float radius
  ) {
    // Control points sit kappa inside each corner along its edges; radius 0 makes kappa 0, so each
    // curve collapses onto the corner point and the shape is a plain rectangle.
    double kappa = GraphicsDefaults.KAPPA * radius;

    moveTo(x, y);
    lineTo(x + width - radius, y);

    curveTo(
      x + width - radius + kappa,
      y,
      x + width,
      y + radius - kappa,
      x + width,
      y + radius
    );

    lineTo(x + width, y + height - radius);

    curveTo(
      x + width,
      y + height - radius + kappa,
      x + width - radius + kappa,
      y + height,
      x + width - radius,
      y + height
    );

    lineTo(x, y + height);
    // Closing draws the straight left edge back to (x, y).
    closePath();
  }
}
