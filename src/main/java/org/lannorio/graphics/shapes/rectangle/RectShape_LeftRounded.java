/*
 * Builds a closed path for a rectangle whose two left corners are rounded with cubic curves and
 * whose right corners stay square, all in the constructor.
 */
package org.lannorio.graphics.shapes.rectangle;

import java.awt.geom.Path2D;

import org.lannorio.graphics.GraphicsDefaults;

public final class RectShape_LeftRounded extends Path2D.Float {

  private static final long serialVersionUID = 1L;

  public RectShape_LeftRounded(
    float x,
    float y,
    float width,
    float height,
    float radius
  ) {
    double kappa = GraphicsDefaults.KAPPA * radius;

    // With x=0, y=0, width 100, height 40 and radius 10, the path goes from (100,0) to (10,0),
    // curves to (0,10), runs to (0,30), curves to (10,40) and ends at (100,40).
    moveTo(x + width, y);
    lineTo(x + radius, y);

    curveTo(x + radius - kappa, y, x, y + radius - kappa, x, y + radius);

    lineTo(x, y + height - radius);

    curveTo(
      x,
      y + height - radius + kappa,
      x + radius - kappa,
      y + height,
      x + radius,
      y + height
    );

    lineTo(x + width, y + height);

    closePath();
  }
}
