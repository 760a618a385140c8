package org.lannorio.graphics.shapes.rectangle;

import java.awt.geom.Path2D;

/**
 * A rectangle with square corners, the counterpart of the rounded rectangle shapes.
 */
public final class RectShape extends Path2D.Float {

  private static final long serialVersionUID = 1L;

  public RectShape(float x, float y, float width, float height) {
    moveTo(x, y);
    lineTo(x + width, y);
    lineTo(x + width, y + height);
    lineTo(x, y + height);

    closePath();
  }
}
