/*
 * Builds a closed path for a rectangle with all four corners rounded, tracing top-right,
 * bottom-right, bottom-left and then top-left, all in the constructor.
 */
package org.lannorio.graphics.shapes.rectangle;

import java.awt.geom.Path2D;

import org.lannorio.graphics.GraphicsDefaults;

public final class RectShape_Rounded extends Path2D.Float {

  private static final long serialVersionUID = 1L;

  public RectShape_Rounded(
    float x,
    float y,
    float width,
    float height,
    float radius
  ) {
    double kappa = GraphicsDefaults.KAPPA * radius;

    // The path starts just left of the top-right curve, at (x + width - radius, y).
    moveTo(x + width - radius, y);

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

    lineTo(x + radius, y + height);

    curveTo(
      x + radius - kappa,
      y + height,
      x,
      y + height - radius + kappa,
      x,
      y + height - radius
    );

    lineTo(x, y + radius);
    // The top-left curve ends at (x + radius, y). Closing adds the top edge from there back to the
    // start point.
    curveTo(x, y + radius - kappa, x + radius - kappa, y, x + radius, y);

    closePath();
  }
}
